package com.alsalio.normandie.biz.contact;

import com.alsalio.android.user.util.SharedPreferenceUtil;

/**
 * The state of each arrival-contact bind request the user answered (2: declined, 3: accepted),
 * kept by bind id.
 */
public class BindStore {

    private static final String KEY_PREFIX = "bind.status.";

    public void updateBindStatus(String bindId, String status) {
        SharedPreferenceUtil.putString(KEY_PREFIX + bindId, status);
    }

    public String getBindStatus(String bindId) {
        return SharedPreferenceUtil.getString(KEY_PREFIX + bindId);
    }
}
