/*
 * Serializable carrier pairing a status code with a list of recharge entries, exposed through
 * hand-written getters and setters.
 */
package com.alsalio.pay.dto;

import com.alsalio.service.trade.recharge.dto.RechargeDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 活动充值信息DTO
 */
public class RechargeActivityDTO implements Serializable{
    private static final long serialVersionUID = 1564833216987320330L;
    private int status;// 远程接口返回码
    private List<RechargeDTO> rechargeList;// 充值活动

    /**
     * Accessors are named remoteStatus, not status, so bean introspection sees a property named
     * remoteStatus.
     */
    public void setRemoteStatus(final int status) {
        this.status = status;
    }

    public int getRemoteStatus() {
        return status;
    }

    public List<RechargeDTO> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(final List<RechargeDTO> rechargeList) {
        this.rechargeList = rechargeList;
    }

}
