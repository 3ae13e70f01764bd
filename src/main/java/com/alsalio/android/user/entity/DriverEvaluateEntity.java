package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * 司机评价汇总: the driver's average score.
 */
public class DriverEvaluateEntity implements Serializable {

    private double score;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
