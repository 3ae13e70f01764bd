package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * The codeType ranges differ by channel. createAuthCode takes 0 to 4 for SMS uses, while the voice
 * call takes 8 for registration.
 */
public interface AuthCodeService {

    /**获取验证码
     * @param mobileNumber 用户手机号码
     * @param codeType  业务类型: 0短信注册，1短信登陆，2短信绑定，3重设支付密码，4找回登录密码
     * @param expiredSeconds  过期时间
     * @return 返回值格式为：{"code":200,"result":1,"mark":1}
     */
    public RpcResponse createAuthCode(java.lang.String mobileNumber, int codeType, int expiredSeconds);

    /** 语音验证码
     *
     * @param mobileNumber 用户手机号码
     * @param codeType    业务类型: 8语音注册
     * @return 返回值格式为：{"code":200,"result":1,"mark":1}
     */
    public RpcResponse retriveAuthCodeByVoice(java.lang.String mobileNumber, int codeType);
}
