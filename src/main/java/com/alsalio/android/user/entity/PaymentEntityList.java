/*
 * Holds the payment options offered and the selected one. select starts at 0, the first entry, and
 * the list starts empty; each option keeps its own isSelect flag and available amount.
 */
package com.alsalio.android.user.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多种支付方式列表
 */

public class PaymentEntityList implements Serializable{
    public int select;//当前选择的支付方式
    public List<PaymentEntity> paymentEntities;
    public PaymentEntityList(){
        select = 0;
        paymentEntities = new ArrayList<>();
    }
    public static class PaymentEntity implements Serializable{
        public String title = ""; // 支付方式
        public String content;// 内容说明
        public int iconRes; // 图片ID
        public int source; // 支付方式编号
        public boolean isSelect;//支付方式是否选中
        public int amount ; //可支付额度

    }

}
