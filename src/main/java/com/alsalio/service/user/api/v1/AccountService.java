package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Address;
import com.alsalio.service.user.api.entities.ClientInfo;
import com.alsalio.service.user.api.entities.UploadFile;

/**
 * Login and account calls. The int type codes differ between methods. userLogin uses 0 for normal
 * and 1 for quick login. userFastLogin uses 1 for shipper and 2 for driver, with 0 reserved.
 * userFastRegister, checkUserAccount and findPassword use 0 for shipper and 1 for driver. All of
 * these are plain ints, so passing one method's code to another picks the wrong role or mode
 * without a type error. setPassword only sets a first password; updatePassword also needs the old
 * one.
 */
public interface AccountService {

    /**会员登录
     * @param mobileNumber 用户手机号码
     * @param loginType 登录类型 0：普通登录 1：快速登录
     * @param authCode 登录验证码 使用快速登录时需要
     * @param clientInfo  客户端参数:包括AppVersion,OsVersion,Brand,Manufactor,Model,Platform,Resolution,Sign
     * @return 返回1表示成功,其余貌似异常
     */
    public RpcResponse userLogin(java.lang.String mobileNumber, int loginType, java.lang.String authCode, ClientInfo clientInfo);

    /**快速注册
     * @param mobileNumber 用户手机号码
     * @param registerType 注册类型 0：货主 1：司机
     * @param inviteCode 拉新码 司机注册该参数必填
     * @param clientInfo 客户端参数:包括AppVersion,OsVersion,Brand,Manufactor,Model,Platform,Resolution,Sign
     * @return
     */
    public RpcResponse userFastRegister(java.lang.String mobileNumber, int registerType, java.lang.String inviteCode, ClientInfo clientInfo);

    /**快速登录
     * @param mobileNumber 用户手机号码
     * @param loginType 登录类型 0：保留 1：货主 2：司机
     * @param authCode 验证码
     * @param clientInfo 客户端参数:包括AppVersion,OsVersion,Brand,Manufactor,Model,Platform,Resolution,Sign
     * @return
     */
    public RpcResponse userFastLogin(java.lang.String mobileNumber, int loginType, java.lang.String authCode, ClientInfo clientInfo);

    /**检测用户账号情况
     * @param mobileNumber
     * @param userType 0：货主 1：司机 2：全部
     * @return
     */
    public RpcResponse checkUserAccount(java.lang.String mobileNumber, int userType);

    /**找回密码
     * @param mobileNumber
     * @param userType 0:货主 1：司机 2：全部
     * @param phoneCode 用手机收到的验证码
     * @param newPassword
     * @return
     */
    public RpcResponse findPassword(java.lang.String mobileNumber, int userType, java.lang.String phoneCode, java.lang.String newPassword);

    /**会员退出
     * @return
     */
    public RpcResponse userLogout();

    /**检查token状态
     * @return
     */
    public RpcResponse checkTokenState();

    /**取access token
     * @return
     */
    public RpcResponse fetchAccessToken();

    /**账号升级:无账号则设置账号、密码；有账号则设置昵称
     * @return
     */
    public RpcResponse rename(java.lang.String userName);

    /**设置用户默认地址
     * @param address 地址详细信息
     * @return
     */
    public RpcResponse setAddress(Address address);

    /**上传图片
     * @param avatar 头像
     * @return
     */
    public RpcResponse uploadIcon(UploadFile avatar);

    /**账号升级:无账号则设置账号、密码
     * @param newPassword
     * @return
     */
    public RpcResponse setPassword(java.lang.String newPassword);

    /**账号升级:更新密码
     * @param password 旧密码
     * @param newPassword 新密码
     * @return
     */
    public RpcResponse updatePassword(java.lang.String password, java.lang.String newPassword);
}
