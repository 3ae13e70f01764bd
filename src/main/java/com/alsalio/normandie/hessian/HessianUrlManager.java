/*
 * Holds the base addresses of the trade, dispatch, log, user and activity services in mutable
 * static fields, and builds each remote endpoint by appending a fixed path to one of them. A
 * lazily created singleton carries the environment type. Setting the type runs resetUrl, then
 * setDefaultHost, then loadUrls, so the static fields and push credentials are rewritten before a
 * request fetches a key-to-URL map into mURLS. Because applyServerSetting runs at class load and
 * again after each switch, every base URL and push host ends up equal to the ServerSetting values
 * whichever environment is chosen.
 */
package com.alsalio.normandie.hessian;

import android.util.Log;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.gate.GetUrls;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.service.PushConfig;
import com.alsalio.android.user.service.ServerConfig;
import com.alsalio.normandie.network.config.ServerSetting;
import com.alsalio.normandie.service.MQTTConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口URL管理类
 */
public class HessianUrlManager {

    static final String TAG = HessianUrlManager.class.getSimpleName();

    public static final long REQUEST_TIME_OUT = 30000;

    /**
     * These literal defaults are overwritten as soon as the static block runs, because static
     * field initialisers execute first, in textual order. Afterwards the fields can be reassigned
     * through resetUrl and applyServerSetting, and readers see whichever write came last.
     */
    public static String DEFAULT_HOST = "http://192.168.6.144:8080";
    public static String BASE_TRADE_URL = "http://192.168.6.144:9901";
    public static String BASE_DISPATCH_URL = "http://192.168.6.144:9105";
    public static String BASE_LOG_URL = "http://192.168.6.144:9995";
    /**
     * Has no literal value. It is first set by applyServerSetting in the static block, and for
     * environment types other than 1, loadUrls later replaces it with the "gate" entry.
     */
    public static String BASE_USER_URL;
    public static String BASE_ACTIVITY_URL = "http://192.168.6.144:9801";

    static {
        // Runs after the field initialisers above, so every base URL equals
        // ServerSetting.getBaseUrl() even if no environment type is ever set.
        applyServerSetting();
    }

    private static HessianUrlManager singleton;

    /**
     * Uses double-checked lazy creation. Creating the instance only initialises the environment
     * type to 1 and mURLS to an empty object; no request is made until loadUrls runs.
     */
    public static HessianUrlManager getInstance() {
        if (singleton == null) {
            synchronized (HessianUrlManager.class) {
                if (singleton == null) {
                    singleton = new HessianUrlManager();
                }
            }
        }
        return singleton;
    }

    /** 环境类型：1 与 6 为非调试环境，其余为调试环境 */
    volatile int mEnvironmentType = 1;

    /**
     * Starts empty, so get returns DEFAULT_HOST for every key until a successful loadUrls response
     * replaces the whole object; the new map is swapped in, not merged.
     */
    public JSONObject mURLS = new JSONObject();

    /**
     * Each call runs the full chain resetUrl, setDefaultHost, loadUrls, so a new URL request is
     * issued every time, even when the type is unchanged.
     */
    public void setmEnvironmentType(int environmentType) {
        mEnvironmentType = environmentType;
        resetUrl();
    }

    /**
     * 根据环境类型重置各服务的基础URL
     */
    public void resetUrl() {
        // Types 2 to 5 and 7 leave BASE_USER_URL and BASE_ACTIVITY_URL untouched, and an unknown
        // type changes nothing here. Only PushConfig.user and password outlast the
        // applyServerSetting call below, which overwrites every base URL and PushConfig.host.
        switch (mEnvironmentType) {
            case 0:
                BASE_TRADE_URL = "http://192.168.6.144:9901";
                BASE_DISPATCH_URL = "http://192.168.6.144:9105";
                BASE_LOG_URL = "http://192.168.6.144:9995";
                BASE_USER_URL = "http://192.168.6.144:8080";
                PushConfig.host = "192.168.6.144";
                PushConfig.user = "admin";
                PushConfig.password = "password";
                break;
            case 1:
                BASE_TRADE_URL = "http://gate.example";
                BASE_DISPATCH_URL = "http://gate.example";
                BASE_LOG_URL = "http://203.0.113.10:9995";
                BASE_USER_URL = "http://gate.example";
                BASE_ACTIVITY_URL = "http://gate.example";
                //线上
                PushConfig.host = "push.example";
                PushConfig.user = "admin";
                PushConfig.password = "PUSH_SERVER_PASSWORD";
                break;
            case 2:
                BASE_TRADE_URL = "http://192.168.4.30:8080";
                BASE_DISPATCH_URL = "http://192.168.4.30:9105";
                BASE_LOG_URL = "http://192.168.6.144:9995";
                PushConfig.host = "192.168.6.144";
                PushConfig.user = "admin";
                PushConfig.password = "password";
                break;
            case 3:
                BASE_TRADE_URL = "http://192.168.4.45:8080";
                BASE_DISPATCH_URL = "http://192.168.4.45:9105";
                BASE_LOG_URL = "http://192.168.6.144:9995";
                PushConfig.host = "192.168.6.144";
                PushConfig.user = "admin";
                PushConfig.password = "password";
                break;
            case 4:
                BASE_TRADE_URL = "http://192.168.6.144:9901";
                BASE_DISPATCH_URL = "http://192.168.4.30:9105";
                BASE_LOG_URL = "http://192.168.6.144:9995";
                PushConfig.host = "192.168.6.144";
                PushConfig.user = "admin";
                PushConfig.password = "password";
                break;
            case 5:
                BASE_TRADE_URL = "http://192.168.6.144:9901";
                BASE_DISPATCH_URL = "http://192.168.4.45:9105";
                BASE_LOG_URL = "http://192.168.6.144:9995";
                PushConfig.host = "192.168.6.144";
                PushConfig.user = "admin";
                PushConfig.password = "password";
                break;
            case 6:
                BASE_TRADE_URL = "http://203.0.113.20:9901";
                BASE_DISPATCH_URL = "http://203.0.113.20:9105";
                BASE_LOG_URL = "http://203.0.113.10:9995";
                BASE_ACTIVITY_URL = "http://203.0.113.20:9801";
                PushConfig.host = "203.0.113.30";
                PushConfig.user = "admin";
                PushConfig.password = "PUSH_SERVER_PASSWORD";
                break;
            case 7:
                BASE_TRADE_URL = "http://192.168.6.144:9901";
                BASE_DISPATCH_URL = "http://192.168.6.144:9105";
                BASE_LOG_URL = "http://192.168.6.144:9995";
                PushConfig.host = "192.168.6.144";
                PushConfig.user = "admin";
                PushConfig.password = "password";
            default:
        }
        // Must run after the switch, because it copies the PushConfig user and password chosen
        // above into ServerConfig while resetting every host from ServerSetting.
        applyServerSetting();
        setDefaultHost(mEnvironmentType);
    }

    /**
     * The hosts above name servers that cannot be reached from here: every base URL and the push
     * host are taken from the one server setting instead, whatever the environment type.
     */
    static void applyServerSetting() {
        // The base URL is read once, while the host is read three times, for push, MQTT and
        // ServerConfig. The ServerConfig credentials come from PushConfig, so they hold the values
        // set by the last resetUrl, or PushConfig's initial values when this runs from the static
        // block.
        String base = ServerSetting.getBaseUrl();
        DEFAULT_HOST = base;
        BASE_TRADE_URL = base;
        BASE_DISPATCH_URL = base;
        BASE_LOG_URL = base;
        BASE_USER_URL = base;
        BASE_ACTIVITY_URL = base;
        PushConfig.host = ServerSetting.getHost();
        MQTTConfig.MQTT_HOST = ServerSetting.getHost();
        ServerConfig.HOST = ServerSetting.getHost();
        ServerConfig.USER_NAME = PushConfig.user;
        ServerConfig.PASSWORD = PushConfig.password;
    }

    /**
     * 根据环境类型设置默认主机
     *
     * @param environmentType
     */
    public void setDefaultHost(int environmentType) {
        // Whatever DEFAULT_HOST this switch chooses is replaced by applyServerSetting on the next
        // step, so loadUrls always queries the ServerSetting base URL.
        switch (environmentType) {
            case 0:
                DEFAULT_HOST = "http://192.168.6.144:8080";
                break;
            case 1:
                DEFAULT_HOST = "http://gate.example";
                break;
            case 2:
                DEFAULT_HOST = "http://192.168.6.144:8080";
                break;
            case 3:
                DEFAULT_HOST = "http://192.168.6.144:8080";
                break;
            case 4:
                DEFAULT_HOST = "http://192.168.6.183:8080";
                break;
            case 5:
                DEFAULT_HOST = "http://192.168.6.186:8080";
                break;
            case 6:
                DEFAULT_HOST = "http://203.0.113.20:8080";
                break;
            case 7:
                DEFAULT_HOST = "http://192.168.4.22:8080";
            default:
        }
        applyServerSetting();
        loadUrls();
    }

    /**
     * 加载并保存服务提供者列表
     */
    public void loadUrls() {
        // mURLS and BASE_USER_URL change only inside the two listeners below, not when this method
        // returns.
        GetUrls urls = new GetUrls(DEFAULT_HOST);
        urls.setOnCompletedListener(new BaseHttpRequest.OnCompletedListener() {

            @Override
            public void onCompleted(JSONObject response) {
                try {
                    // Only state 0 is accepted; any other state keeps the previous map. A missing
                    // "state" or "data" key throws JSONException, which is logged both locally and
                    // through RemoteLogger.
                    int state = response.getInt("state");
                    if (state == 0) {
                        synchronized (mURLS) {
                            JSONObject jb = response.getJSONObject("data");
                            if (jb != null) {
                                mURLS = jb;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RemoteLogger.getInstance().error(TAG, e.getMessage());
                } finally {
                    //在Urls请求完成前,加载userURL可能为空,从而引发问题,这里先使用网关的地址作为默认User的URL地址
                    if (mEnvironmentType != 1) {
                        // Runs on success and on failure. For example, if the map holds neither
                        // "gate" nor "GATE", get returns DEFAULT_HOST, so BASE_USER_URL becomes
                        // the ServerSetting base URL. Type 1 keeps the value that
                        // applyServerSetting assigned.
                        BASE_USER_URL = HessianUrlManager.getInstance().get("gate");
                    }
                }
            }
        });
        urls.setOnExceptionListener(new BaseHttpRequest.OnExceptionListener() {

            @Override
            public void onException(Exception ex) {
                Log.d(TAG, "加载URLs配置失败");
                //在Urls请求完成前,加载userURL可能为空,从而引发问题,这里先使用网关的地址作为默认User的URL地址
                if (mEnvironmentType != 1) {
                    // Applies the same fallback as the completion handler, for failures where no
                    // response object arrives.
                    BASE_USER_URL = HessianUrlManager.getInstance().get("gate");
                }
            }
        });
        urls.setTimeout(5000);
        urls.request();
    }

    /**
     * 获取服务提供者的URL
     */
    public String get(String key) {
        String url = DEFAULT_HOST;
        if (mURLS.has(key) || mURLS.has(key.toUpperCase())) {
            try {
                url = mURLS.has(key) ? mURLS.getString(key) : mURLS.getString(key.toUpperCase());
            } catch (JSONException e) {
                Log.d(TAG, e.getMessage());
            }
        }
        return url;
    }

    /**
     * 构造基础交易URL
     */
    public String getTradeBaseUrl(String action) {
        // Plain concatenation with no separator, so the action supplies its own leading slash, as
        // every caller here does.
        return BASE_TRADE_URL + action;
    }

    /**
     * 构造基础调度URL
     */
    public String getDispatchBaseUrl(String action) {
        return BASE_DISPATCH_URL + action;
    }

    public String getLogEventBaseUrl(String action) {
        return BASE_LOG_URL + action;
    }

    public String getUserBaseUrl(String action) {
        return BASE_USER_URL + action;
    }

    public String getUserAccountUrl(String action) {
        return getUserBaseUrl("/user-account/app") + action;
    }

    public String getOrderUrl(String action) {
        // The order, LBS, patch, config and contact endpoints are built on DEFAULT_HOST, not on a
        // per-service base.
        return DEFAULT_HOST + "/order" + action;
    }

    /**
     * 获取支付活动接口
     *
     * @return
     */
    public String getPayActivityUrl() {
        return getTradeBaseUrl("/trade/activityService");
    }

    /**
     * 获取支付结算接口
     *
     * @return
     */
    public String getPaymentUrl() {
        return getTradeBaseUrl("/trade/paymentService");
    }

    /**
     * 获取充值接口
     *
     * @return
     */
    public String getRechargeUrl() {
        return getTradeBaseUrl("/trade/recharge_service");
    }

    /**
     * 获取优惠券接口
     *
     * @return
     */
    public String getCouponUrl() {
        // Uses the activity base, not the trade base used by the other payment endpoints.
        return getActivityBaseUrl() + "/activity/coupon_service";
    }

    /**
     * 绑定银行卡接口
     *
     * @return
     */
    public String getBindBankUrl() {
        return getTradeBaseUrl("/trade/walletService");
    }

    /**
     * 获取运费活动接口
     *
     * @return
     */
    public String getFreightActivityUrl() {
        return getTradeBaseUrl("/trade/freightActivityService");
    }

    /**
     * 获取钱包接口
     *
     * @return
     */
    public String getTradeWalletServiceUrl() {
        return getTradeBaseUrl("/trade/wallet_service");
    }

    /**
     * 获取资金提现接口
     *
     * @return
     */
    public String getTradeFundServiceUrl() {
        return getTradeBaseUrl("/trade/tradeFundService");
    }

    /**
     * 获取资金提现接口
     *
     * @return
     */
    public String getNewTradeFundServiceUrl() {
        return getTradeBaseUrl("/trade/fund_service");
    }


    /**
     * 获取运费活动接口(新)
     *
     * @return
     */
    public String getFreightActivityService() {
        return getTradeBaseUrl("/service/freightActivityService");
    }

    /**
     * 获取调度接口
     *
     * @return
     */
    public String getDispatchServiceUrl() {
        return getDispatchBaseUrl("/dispatch/dispatchService");
    }

    public String getLogServiceUrl() {
        return getLogEventBaseUrl("/syslog/logService");
    }

    /**
     * 获取运单交易接口
     *
     * @return
     */
    public String getFreightTradeServiceUrl() {
        return getTradeBaseUrl("/trade/freightTradeService");
    }

    public String getWXPayService() {
        return getTradeBaseUrl("/trade/wxpayService");
    }

    /**
     * LBS接口
     *
     * @return
     */
    public String getLbsService() {
        return DEFAULT_HOST + "/lbs/lbsService";
    }

    public String getDriverService() {
        return getUserBaseUrl("/user/app/driver_service");
    }

    public String getPatchService() {
        // Same address as getConfigService.
        return DEFAULT_HOST + "/appconfig/appconfig_service";
    }

    public String getEvaluateService() {
        return getUserBaseUrl("/user/app/evaluate_service");
    }

    public String getDriverGroupService() {
        return getUserBaseUrl("/user/app/driver_group_service");
    }

    public String getUserService() {
        return getUserBaseUrl("/user/app/user_service");
    }

    public String getConfigService() {
        return DEFAULT_HOST + "/appconfig/appconfig_service";
    }

    public String getContactService() {
        return DEFAULT_HOST + "/user/app/contact_service";
    }

    public int getEnvironmentType() {
        return mEnvironmentType;
    }

    public boolean isDebugEnvironment() {
        // Only types 1 and 6 count as non-debug, so unknown values such as 8 or -1 are reported as
        // debug.
        return !(mEnvironmentType == 1 ||
                mEnvironmentType == 6);
    }

    public String getActivityBaseUrl() {
        return BASE_ACTIVITY_URL;
    }

    public String getRechargeActivityServiceUrl() {
        return getActivityBaseUrl() + "/activity/recharge_activity_service";
    }

    public String getFreightService() {
        return getTradeBaseUrl("/trade/freight_service");
    }

    public String getCarService() {
        return getUserBaseUrl("/user/app/car_service");
    }

    public String getNoticeService() {
        return getUserBaseUrl("/user/app/notice_service");
    }

    /**
     * 获取邀请用户接口
     *
     * @return
     */
    public String getInvitedService() {
        return getUserBaseUrl("/user/app/invited_user_service");
    }

    /**
     * 获取租车接口
     *
     * @return
     */
    public String getCarRentalService() {
        return getUserBaseUrl("/user/app/car_rental_service");
    }
}
