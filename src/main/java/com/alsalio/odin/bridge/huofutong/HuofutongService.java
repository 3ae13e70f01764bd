/*
 * Declares settlement calls for summary totals, a page of settlement tables, and a payment prompt
 * for one table.
 */
package com.alsalio.odin.bridge.huofutong;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.huofutong.dto.SettlementCountResponseDTO;
import com.alsalio.odin.bridge.huofutong.dto.SettlementTablesResponseDTO;

import java.util.List;

public interface HuofutongService {

    /**
     * 获取代付统计
     */
    SettlementCountResponseDTO getSettlementCount();

    /**
     * 获取代付列表
     */
    List<SettlementTablesResponseDTO> getSettlementTables(int pageNo, int pageSize);

    /**
     * Takes a tableNumber as listed in SettlementTablesResponseDTO and returns RpcResponse instead
     * of a DTO.
     */
    RpcResponse promptToPay(String tableNumber);
}
