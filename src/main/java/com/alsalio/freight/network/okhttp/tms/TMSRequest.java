package com.alsalio.freight.network.okhttp.tms;

/**
 * TMS请求对象的标记接口,实现类需加TMSApi注解
 */
public interface TMSRequest {

}
