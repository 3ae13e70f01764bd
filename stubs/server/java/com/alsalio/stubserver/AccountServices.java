package com.alsalio.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/** The account calls of sign-in, password and version jobs that Services.java does not serve. */
final class AccountServices {

    private AccountServices() {
    }

    /** REST /v2/user/find_password {userid, authcode, password (Base64), type}: a new password by SMS code. */
    static String findPassword(Store store, Map<String, String> params) {
        String password;
        try {
            password = new String(Base64.getDecoder().decode(params.getOrDefault("password", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Rest.answer(400, "密码格式不正确", null);
        }
        if (password.isEmpty()) {
            return Rest.answer(400, "密码不能为空", null);
        }
        Services.Accounts accounts = new Services.Accounts(store);
        com.alsalio.odin.bridge.RpcResponse answer = accounts.findPassword(params.get("userid"),
                Rest.parseInt(params.get("type")), params.get("authcode"), password);
        return Rest.answer(answer.getStatus() == 200 ? 0 : answer.getStatus(),
                answer.getMessage() == null ? "" : answer.getMessage(), null);
    }

    /** A new release (version, info, urls, forceUpdate) becomes the one getAppVersion answers. */
    static boolean release(Store store, Map<String, String> params) {
        String version = params.get("version");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        com.alibaba.fastjson.JSONObject current = store.seed.getJSONObject("appVersion");
        synchronized (store) {
            current.put("version", version);
            current.put("info", params.getOrDefault("info", ""));
            current.put("urls", params.getOrDefault("urls", ""));
            current.put("forceUpdate", Boolean.parseBoolean(params.get("forceUpdate")));
        }
        return true;
    }
}
