package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * A received message. groupId is "0" for system messages, "100" for shared groups, another
 * number for a group invitation, else an order number; state 1 means read; created is in seconds.
 */
public class MessageEntity implements Serializable {

    private Long id;
    private String groupId;
    private String content;
    private int type;
    private int state;
    private int created;

    public MessageEntity() {
    }

    public MessageEntity(Long id) {
        this.id = id;
    }

    public MessageEntity(Long id, String groupId, String content, int type, int state, int created) {
        this.id = id;
        this.groupId = groupId;
        this.content = content;
        this.type = type;
        this.state = state;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

}
