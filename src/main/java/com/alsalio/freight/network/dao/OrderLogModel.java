/*
 * Serializable order log entry parsed from the data array that service order.log.query returns.
 */
package com.alsalio.freight.network.dao;

import java.io.Serializable;

public class OrderLogModel  implements Serializable {

    /**
     * Fixed so serialized entries keep a stable class version.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 编号
     */
    public int id;
    /**
     * 创建时间
     */
    public long created;
    /**
     * 更新时间
     */
    public long updated;
    /**
     * 删除标记位
     */
    public boolean deleted;
    /**
     * 取消标记位
     */
    public boolean disabled;
    /**
     * 客户ID
     */
    public int cid;
    /**
     * 公司ID
     */
    public int oid;
    /**
     * 分部ID
     */
    public int eid;
    /**
     * 日志内容
     */
    public String content;
    /**
     * 订单ID
     */
    public int orderId;
    /**
     * 用户ID（erp用户ID或客户ID）
     */
    public int updatedBy;
    /**
     * 日志类别：0：erp端 1：客户端
     */
    public int type;

}
