package com.alsalio.odin.bridge.order;

import com.alsalio.odin.bridge.order.dto.TmsOrderIndexDTO;
import com.alsalio.odin.bridge.order.dto.request.TmsOrderListRequestDTO;

import java.util.List;

/**
 * 开放在TMS服务上的接口。
 * 去中枢获取订单信息
 *
 *
 */
public interface TmsOrderService {

    /**
     * 查询TMS订单列表
     *
     *
     * @return
     */

    List <TmsOrderIndexDTO> queryAllOrder(TmsOrderListRequestDTO dto);
}
