/*
 * Holds one stored evaluation: its text, status code, score and creation time.
 */
package com.alsalio.odin.bridge.evaluate.dto.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class EvaluateEntity implements Serializable {

    /**
     * An explicit version keeps deserialization working across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 评价内容
     */
    private String content;
    /**
     * 评价状态
     */
    private int status;
    /**
     * 评分
     */
    private double score;
    /**
     * 评价时间
     */
    private int created;
}
