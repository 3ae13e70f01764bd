package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * An order note the user wrote, kept for reuse; created is in seconds.
 */
public class NoteEntity implements Serializable {

    private Long id;
    private String content;
    private int created;

    public NoteEntity() {
    }

    public NoteEntity(Long id) {
        this.id = id;
    }

    public NoteEntity(Long id, String content, int created) {
        this.id = id;
        this.content = content;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

}
