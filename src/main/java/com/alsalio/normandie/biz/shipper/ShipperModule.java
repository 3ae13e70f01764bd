package com.alsalio.normandie.biz.shipper;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.intercity.IntercityEventListener;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.dedicated.DedicatedService;
import com.alsalio.odin.bridge.shipper.ShipperService;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO;

/**
 * 货主模块: the shipper (merchant) profile used by the special line business.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class ShipperModule {

    /** Operation of request: the shop card to share (SpecialLineCardResponseDTO). */
    public static final int OP_SHOP_CARD = 0;
    /** Operation of request: the account with today's income and order counts. */
    public static final int OP_ACCOUNT = 1;

    /** The signed-in shipper as last read from the server; null before the first answer. */
    private volatile ShipperEntity shipper;

    /** The shipper as last read; a refresh is asked with request/refreshShipper. */
    public ShipperEntity getShipper() {
        return shipper;
    }

    public ShipperEntity getShipperEntity() {
        return shipper;
    }

    void setShipper(ShipperEntity shipper) {
        this.shipper = shipper;
    }

    /**
     * Asks the server for one thing of the shop, by operation: OP_SHOP_CARD the shop card,
     * OP_ACCOUNT the account and today's figures; any other operation re-reads the shipper
     * (kept for getShipper). The answer goes to the host's onRequestSuccess / onRequestFailed
     * under the operation; the host may be null.
     */
    public void request(BaseActivityNoTitle host, int operation) {
        ServiceCallTask call;
        if (operation == OP_SHOP_CARD) {
            call = new ServiceCallTask("getMyShopCard", DedicatedService.class, new Object[0]);
        } else if (operation == OP_ACCOUNT) {
            call = new ServiceCallTask("getMyAccountWithCount", ShipperService.class, new Object[0]);
        } else {
            call = new ServiceCallTask("getMyself", ShipperService.class, new Object[0]);
        }
        new BizSubmitTask(call, new ShipperResultListener(this, host)).submit(operation);
    }

    /** Re-reads the shipper; the answer goes to the host (may be null) under the code. */
    public void refreshShipper(BaseActivityNoTitle host, int requestCode) {
        ServiceCallTask call = new ServiceCallTask("getMyself", ShipperService.class, new Object[0]);
        new BizSubmitTask(call, new ShipperResultListener(this, host)).submit(requestCode);
    }

    /**
     * Sends the special line authentication (name, description, address, licences, photos); the
     * answer goes to the screen's onLoading / onSuccess / onError under requestCode.
     */
    public void authenticate(Object screen, AuthenticateRequestDTO request, int requestCode) {
        ServiceCallTask call = new ServiceCallTask("authenticate", ShipperService.class, new Object[]{request});
        new BizSubmitTask(call, new IntercityEventListener(screen)).submit(requestCode);
    }
}
