package com.alsalio.service.user.api.entities;

import java.io.Serializable;

/**
 * An order's evaluation of its driver: status "1" evaluated, "0" not yet; score (1 to 5), the words
 * and when it was written (seconds).
 */
public class EvaluateInfo implements Serializable {

    private String status;
    private double score;
    private String content;
    private int created;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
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
