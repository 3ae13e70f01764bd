/*
 * Maps a numeric error code to a user-facing message, returning an empty string for code 100 and
 * for any code not listed.
 */
package com.alsalio.normandie.utils;

public class ErrorMessages {

    public static String getErrorMessage(int errCode) {
        String msg = "";
        switch (errCode) {
            case 100: msg = "";
                break;
            case 101: msg = "服务器无法连接，请检查您的网络是否正常！";
                break;
            // Codes 102 and 400 share the parameter-format message, just as 500 and 502 share one
            // below.
            case 102:
            case 400: msg = "参数格式不正确";
                break;
            case 103: msg = "service不是服务器的实例";
                break;
            case 301: msg = "该服务已经暂停使用,请更新至最新版本";
                break;
            case 403: msg = "请先登录！";
                break;
            case 404: msg = "服务器未响应";
                break;
            case 500:
            case 502: msg = "服务器无法连接，请稍后再试";
                break;
            default: msg = "";
        }
        return msg;
    }
}
