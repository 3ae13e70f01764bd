/*
 * Carries what a caller passes to EvaluateService.publish: order id, a score that may be
 * fractional, content and a reason.
 */
package com.alsalio.odin.bridge.evaluate.dto.request;

import lombok.Data;

import java.io.Serializable;

/**
 * 订单评价
 */
@Data
public class EvaluatePublishRequestDTO implements Serializable {

    /**
     * A fixed version keeps serialized requests compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单id
     */
    private String orderId;
    /**
     * 评分，可为小数
     */
    private double score;
    /**
     * 评价内容
     */
    private String content;
    /**
     * 拒绝理由
     */
    private String reason;
}
