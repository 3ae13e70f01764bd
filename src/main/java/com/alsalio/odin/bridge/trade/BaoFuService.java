/*
 * Declares BaoFu calls with typed results rather than RpcResponse: orders by user and status, an
 * account, a boolean repay by id, and a String.
 */
package com.alsalio.odin.bridge.trade;

import com.alsalio.odin.bridge.trade.dto.BaoFuOrderDTO;
import com.alsalio.odin.bridge.trade.dto.response.BaoFuAccountDTO;

import java.util.List;

public interface BaoFuService {

    List<BaoFuOrderDTO> getUserBaoFuOrders(Integer userId, Integer status);

    BaoFuAccountDTO getUserBaoFuAccount();

    boolean baofuRepay(Integer id);

    String isBaoFuOverdraftAmtAndFrozen();
}
