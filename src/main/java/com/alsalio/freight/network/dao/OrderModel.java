/*
 * Holds an order's header fields and produces a change description by comparing with an earlier
 * copy. compare sends a fixed set of station, party, receipt, salesman and comment fields through
 * ModifyLogUtil, always passing the argument's value before this object's. It then handles
 * waitDelivery itself. Fields outside that set, such as status, station ids and cargoNumber, never
 * appear in the description.
 */
package com.alsalio.freight.network.dao;

import com.alsalio.freight.convert.ModifyLogUtil;

/**
 * 订单实体类
 *
 */
public class OrderModel {
    /**
     * 客户类型 0:包含公司员工类型 1:散户 2.公司
     */

    public int clientType= 2;
    /**
     * 编号
     */
    public int id;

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
    public String ename;
    /**
     * 0:正常
     * 1:重发订单
     * 2:退件
     * 3:中转件交货
     * 4:收货
     */
    public int status;
    /**
     * 订单状态值
     */
    public String statusName;
    /**
     * 订单编号（用于对外）
     */
    public String number;
    /**
     * 订单备注
     */
    public String comments;
    /**
     * 不允许等通知放货，默认0,  1为不允许
     */
    public int waitDelivery;
    /**
     * 取消标记位
     */
    public Boolean canceled;
    /**
     * 创建时间
     */
    public Long created;
    /**
     * 目的地
     */
    public String targetStation;
    /**
     * 途经地
     */
    public String routeStation;
    /**
     * 来源地
     */
    public String sourceStation;
    /**
     * 始发运转 targetstation为目的地 sourcestation为始发
     * 中转运转 targetstation为下一站 sourcestation为本部
     * 到达提货 targetstation为提货站 sourcestation为始发
     */
    public int transDirection;
    /**
     * 下单日期
     */
    public String publishDate;
    public String cargoNumber;//货物名（多件货物使用‘/’分隔）



    /**
     * 发货人ID
     */
    public int consignerId;
    /**
     * 发货人姓名
     */
    public String consignerName;
    /**
     * 发货人电话
     */
    public String consignerPhone;
    /**
     * 发货人地址（街道地址或者小区）
     */
    public String consignerAddress;

    /**
     * 收货人ID
     */
    public int consigneeId;
    /**
     * 收货人姓名
     */
    public String consigneeName;
    /**
     * 收货人电话
     */
    public String consigneePhone;
    /**
     * 收货人地址（街道地址或者小区）
     */
    public String consigneeAddress;
    /**
     * 目的站点ID
     */
    public int targetStationId;
    /**
     * 途经站点ID
     */
    public Integer routeStationId;
    /**
     * 来源站点ID
     */
    public int sourceStationId;
    /**
     * 回单数量
     */
    public Integer receiptNumber;

    /**
     * 业务员编号
     */
    public Integer salesmanId;
    /**
     * 业务员
     */
    public String salesmanName;

    //目的站点使用以下字段，供user-android客户端使用
    public String targetStationArea;   //所在区域
    /**
     * Like targetStationArea above, these target station details are carried as data only; compare
     * ignores them.
     */
    public String targetStationAddr;       //地址
    public String targetStationManagerName;//负责人名字
    public String targetStationPhone;      //联系电话

    /**
     * builder is only appended to, never cleared, so the same builder can also collect
     * CargoModel.compare output.
     */
    public void compare(OrderModel model, StringBuilder builder) {

        // A null earlier copy leaves builder untouched instead of reporting every field as new.
        if (model == null) return;
        ModifyLogUtil.appendStringChange(model.targetStation, this.targetStation, builder, "到站");
        ModifyLogUtil.appendStringChange(model.routeStation, this.routeStation, builder, "经由");
        ModifyLogUtil.appendStringChange(model.consignerName, this.consignerName, builder, "发货人姓名");
        ModifyLogUtil.appendStringChange(model.consignerPhone, this.consignerPhone, builder, "发货人电话");
        ModifyLogUtil.appendStringChange(model.consignerAddress, this.consignerAddress, builder, "发货人地址");
        ModifyLogUtil.appendStringChange(model.consigneeName, this.consigneeName, builder, "收货人姓名");
        ModifyLogUtil.appendStringChange(model.consigneePhone, this.consigneePhone, builder, "收货人电话");
        ModifyLogUtil.appendStringChange(model.consigneeAddress, this.consigneeAddress, builder, "收货人地址");
        // receiptNumber is an Integer, so the Integer variant is used and either side may be null.
        ModifyLogUtil.appendIntegerChange(model.receiptNumber, this.receiptNumber, builder, "回单数量");
        ModifyLogUtil.appendStringChange(model.salesmanName, this.salesmanName, builder, "业务员名称");
        ModifyLogUtil.appendStringChange(model.comments, this.comments, builder, "备注");
        if(this.waitDelivery != model.waitDelivery){
            // Only the new values 1 and 0 produce text; a change to any other value, say 2, is
            // detected but appends nothing.
            if(this.waitDelivery == 1)
                builder.append("等通知放货修改为需要,");
            else if(this.waitDelivery == 0)
                builder.append("等通知放货修改为不需要,");
        }
    }

}
