/*
 * Builds a selectable payment-method list from available payment type DTOs. Type 0 gets the
 * balance-first text and icon, and type 1 gets the credit-period-first text and icon. Any
 * exception during conversion, including a failed cast, is caught and returns null, the same
 * result as empty input.
 */
package com.alsalio.freight.convert;

import com.alsalio.android.user.entity.PaymentEntityList;
import com.alsalio.freight.R;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;

import java.util.List;

/**
 * 支付方式转换对象
 */
public class PaymentListConverter {


	@SuppressWarnings("unchecked")
    public static PaymentEntityList toPaymentList(Object entity) {

        PaymentEntityList paymentEntityList = null;

        try {
            List<AvailPaymentTypeDTO> dto = (List<AvailPaymentTypeDTO>) entity;

            if (dto == null || dto.size() == 0) return null;

            paymentEntityList = new PaymentEntityList();
            
            for (int i = 0, size = dto.size(); i < size; i++) {

                AvailPaymentTypeDTO availPaymentTypeDTO = dto.get(i);

                PaymentEntityList.PaymentEntity paymentEntity = new PaymentEntityList.PaymentEntity();

                // Types other than 0 and 1 still get a row, but no title, content or icon is set
                // here.
                if (availPaymentTypeDTO.getType() == 0) {
                    paymentEntity.title = "优先使用余额支付";
                    paymentEntity.content = "余额不足自动使用账期金额支付";
                    paymentEntity.iconRes = R.drawable.icon_yue;
                } else if (availPaymentTypeDTO.getType() == 1) {
                    paymentEntity.title = "优先使用账期金额支付";
                    paymentEntity.content = "账期金额不足时自动使用余额支付";
                    paymentEntity.iconRes = R.drawable.zhangqijine;
                }

                // isSelect mirrors availability, not a choice the user has made.
                paymentEntity.isSelect = availPaymentTypeDTO.isAvailable();
                paymentEntity.source = availPaymentTypeDTO.getType();
                paymentEntity.amount = availPaymentTypeDTO.getAmount();

                paymentEntityList.paymentEntities.add(paymentEntity);
            }
            // The selection starts at index 0 whatever the availability of that first row.
            paymentEntityList.select = 0;
        } catch (Exception e) {
            paymentEntityList = null;
        }
        return paymentEntityList;
    }
}
