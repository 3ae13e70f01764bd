package com.alsalio.biz.trade.freight.dto;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 等待计费: the waiting fee of an order and how much of it is paid (fen). What is still owed is
 * their difference.
 */
public class WaitAmtDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int waitAmt;

    private int payAmt;

    /** From the "data" object of the wait-fee query: keys waitAmt and payAmt. */
    public WaitAmtDTO(JSONObject data) {
        this.waitAmt = data.optInt("waitAmt");
        this.payAmt = data.optInt("payAmt");
    }

    public int getWaitAmt() {
        return waitAmt;
    }

    public int getPayAmt() {
        return payAmt;
    }
}
