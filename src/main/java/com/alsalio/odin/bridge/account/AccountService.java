package com.alsalio.odin.bridge.account;

/**
 * 登录账号服务rpc接口
 */
public interface AccountService {

    /**
     * 上传devicetoken
     */
    public boolean uploadIOSToken(String deviceToken,String msgCount,int appId);

    /**
     * Boxed return, so the result may be null.
     */
    public Boolean analysisAccessToken();
}
