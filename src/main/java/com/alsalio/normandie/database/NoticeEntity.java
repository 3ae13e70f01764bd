package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * A notice (公告) kept locally. Type 0 shows the notice page of noticeId, other types open
 * content as a URL; created is in seconds and the newest one starts the next incremental query.
 */
public class NoticeEntity implements Serializable {

    private Long id;
    private String noticeId;
    private String title;
    private int type;
    private String content;
    private int created;

    public NoticeEntity() {
    }

    public NoticeEntity(Long id) {
        this.id = id;
    }

    public NoticeEntity(Long id, String noticeId, String title, int type, String content, int created) {
        this.id = id;
        this.noticeId = noticeId;
        this.title = title;
        this.type = type;
        this.content = content;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
