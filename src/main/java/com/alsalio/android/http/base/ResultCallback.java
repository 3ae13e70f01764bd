package com.alsalio.android.http.base;

import com.alsalio.normandie.network.callback.RequestListener;

/**
 * Receives both the answer and the failure of one request, as the order detail hands it to the
 * module calls (receipt complaint, rate, payment ...).
 */
public interface ResultCallback extends RequestListener {
}
