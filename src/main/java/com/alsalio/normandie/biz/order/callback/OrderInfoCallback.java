package com.alsalio.normandie.biz.order.callback;

import com.alsalio.normandie.network.callback.RequestListener;

/**
 * Hears the answer of the order info request (get_order_info): the JSON answer, or the failure.
 */
public interface OrderInfoCallback extends RequestListener {
}
