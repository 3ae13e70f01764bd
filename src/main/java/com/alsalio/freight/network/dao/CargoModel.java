/*
 * Holds one cargo line of an order and writes a change description against an earlier copy of
 * itself. Nullable numbers are read through double2Int, which maps null to 0 and truncates toward
 * zero.
 */
package com.alsalio.freight.network.dao;

import com.alsalio.freight.convert.ModifyLogUtil;

public class CargoModel {
    public int oid;
    public int cid;
    public Integer id;
    public Integer orderId;
    public String name;
    public Integer quantity;
    public Double weight;
    public Double volume;
    public Double unitPrice;
    public int unitValue;
    public String overpack;
    public Integer consignerId;
    public Integer consigneeId;
    /**
     * 重量取整，空值为0
     */
    public int intWeight() {
        return double2Int(weight);
    }

    /**
     * 体积取整，空值为0
     */
    public int intVolume() {
        return double2Int(volume);
    }

    /**
     * 商品单价取整，空值为0
     */
    public int intUnitPrice() {
        return double2Int(unitPrice);
    }
    /**
     * For each labeled field, passes the argument's value first and this object's value second;
     * ids, unitValue and party ids are never compared.
     */
    public void compare(CargoModel model, StringBuilder builder){

        if(model == null) return;
        ModifyLogUtil.appendStringChange(model.name, this.name, builder, "货物名称");
        // A null quantity on either side is passed as 0.
        ModifyLogUtil.appendIntChange(model.quantity == null ? 0 : model.quantity.intValue(), this.quantity == null ? 0 : this.quantity.intValue(), builder, "件数");
        ModifyLogUtil.appendDoubleChange(model.weight, this.weight, builder, "重量");
        ModifyLogUtil.appendDoubleChange(model.volume, this.volume, builder,"体积");
        ModifyLogUtil.appendDoubleChange(model.unitPrice, this.unitPrice, builder,"商品单价");
        ModifyLogUtil.appendStringChange(model.overpack, this.overpack, builder,"包装");
    }


    private int double2Int(Double d) {
        // Casting truncates: 2.9 gives 2, -1.5 gives -1.
        return (int) (d == null ? 0.0 : d);
    }
}
