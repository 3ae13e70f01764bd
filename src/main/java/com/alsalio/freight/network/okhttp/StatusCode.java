/*
 * Holds the integer codes that AsynEventException carries in the OkHttp layer, together with a
 * lookup from code to a user-facing Chinese message. Some codes are HTTP statuses (200, 301, 400,
 * 401, 403, 404, 500, 502). Others are local codes in the 100s and the 1000000s.
 */
package com.alsalio.freight.network.okhttp;

/**
 * OKHttp框架下错误代码
 */
class StatusCode {
    public static final int OK = 200;
    public static final int UNKNOW = 100;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int INTERNAL_SERVER_ERROR_BEHIND = 502;
    public static final int SERVICE_INSTANCE_FAILE = 103;
    public static final int SERV_NET_ERROR = 101;
    public static final int SERV_ILLEGAL_ERROR = 102;
    public static final int NOT_FOUND = 404;
    public static final int MOVED_PERMANENTLY = 301;
    public static final int RESPONSE_NULL = 1000001;
    public static final int MESSAGE_NULL = 1000002;
    public static final int BODY_NULL = 1000003;
    public static final int DTO_INSTANCE_FAILE = 1000004;

    public static final int ODINGFORBIDDEN =401;
    public static final int FORBIDDEN =403;
    public static final int SERV_ARGS_ERROR = 400;//服务器端出错,参数错误

    /**
     * Only SERV_NET_ERROR counts as a network error; every other code returns false, including the
     * 500 produced by an IOException.
     */
    public static boolean isNetError(int statuCode){
        switch (statuCode) {
            case SERV_NET_ERROR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Codes without a case, such as UNKNOW, ODINGFORBIDDEN, OK or the 1000000-range codes, return
     * the initial message value; 500 and 502 share a message, as do 400 and SERV_ILLEGAL_ERROR.
     */
    public static String getServExceptionMessage(int errorType) {
        String message = "";
        switch (errorType) {
            case MOVED_PERMANENTLY:
                message = "该服务已经暂停使用,请更新至最新版本";
                break;
            case SERV_NET_ERROR:
                message = "服务器无法连接，请检查您的网络是否正常！";
                break;
            case NOT_FOUND:
                message = "服务器未响应";
                break;
            case INTERNAL_SERVER_ERROR:
                message = "服务器无法连接，请稍后再试";
                break;
            case INTERNAL_SERVER_ERROR_BEHIND:
                message = "服务器无法连接，请稍后再试";
                break;
            case SERV_ILLEGAL_ERROR:
                message = "参数格式不正确";
                break;
            case SERVICE_INSTANCE_FAILE:
                message = "service不是服务器的实例";
                break;
            case FORBIDDEN:
                message = "请先登录！";
                break;
            case SERV_ARGS_ERROR:
                message = "参数格式不正确";
                break;
            case UNKNOW:
            default:
                break;
        }
        return message;
    }
}
