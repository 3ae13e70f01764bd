package com.alsalio.normandie.database;

import java.io.Serializable;

/**
 * One recorded statistics event: its id, its value and when it happened (seconds).
 */
public class LogEventEntity implements Serializable {

    private Long id;
    private String eventId;
    private String value;
    private long created;

    public LogEventEntity() {
    }

    public LogEventEntity(Long id) {
        this.id = id;
    }

    public LogEventEntity(Long id, String eventId, String value, long created) {
        this.id = id;
        this.eventId = eventId;
        this.value = value;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

}
