/*
 * Serializable wrapper around one list of recharge entries; the getter returns the stored list
 * reference as set, and the setter replaces it.
 */
package com.alsalio.service.activity.recharge.dto;

import com.alsalio.service.trade.recharge.dto.RechargeDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 活动充值信息DTO
 */
public class RechargeActivityDTO implements Serializable{
    private static final long serialVersionUID = 4202534743991804594L;
    private List<RechargeDTO> rechargeList;// 充值活动

    public List<RechargeDTO> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(final List<RechargeDTO> rechargeList) {
        this.rechargeList = rechargeList;
    }

}
