package com.alsalio.normandie.biz;

import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.account.AccountModule;
import com.alsalio.normandie.biz.carrier.CarrierModule;
import com.alsalio.normandie.biz.cartype.CarModeManager;
import com.alsalio.normandie.biz.contact.ContactModule;
import com.alsalio.normandie.biz.coupon.CouponModule;
import com.alsalio.normandie.biz.driver.DriverModule;
import com.alsalio.normandie.biz.drivergroup.DriverGroupModule;
import com.alsalio.normandie.biz.evaluate.EvaluateManager;
import com.alsalio.normandie.biz.intercity.IntercityModule;
import com.alsalio.normandie.biz.location.LocationModule;
import com.alsalio.normandie.biz.message.MessageBiz;
import com.alsalio.normandie.biz.order.OrderManager;
import com.alsalio.normandie.biz.pay.PayModule;
import com.alsalio.normandie.biz.shipper.ShipperModule;
import com.alsalio.normandie.biz.user.UserModule;
import com.alsalio.normandie.biz.voice.VoiceManager;

/**
 * 业务层入口: one module per business role. init() (from the application's onCreate) opens the
 * database and starts the modules that have a lifecycle.
 */
public class BizManager {

    private static BizManager instance;

    private final UserModule userModule = new UserModule();
    private final LocationModule locationModule = new LocationModule();
    private final OrderManager orderModule = new OrderManager();
    private final AccountModule accountModule = new AccountModule();
    private final PayModule payModule = new PayModule();
    private final MessageBiz messageBiz = new MessageBiz();
    private final DriverModule driverModule = new DriverModule();
    private final DriverGroupModule driverGroupModule = new DriverGroupModule();
    private final IntercityModule intercityModule = new IntercityModule();
    private final CarModeManager carModeManager = new CarModeManager();
    private final CarrierModule carrierModule = new CarrierModule();
    private final EvaluateManager evaluateManager = new EvaluateManager();
    private final ContactModule contactModule = new ContactModule();
    private final ShipperModule shipperModule = new ShipperModule();
    private final CouponModule couponModule = new CouponModule();
    private final VoiceManager voiceManager = new VoiceManager();

    private boolean initialized;

    private BizManager() {
    }

    public static synchronized BizManager getInstance() {
        if (instance == null) {
            instance = new BizManager();
        }
        return instance;
    }

    /** Opens the database and starts the modules; a second call does nothing. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        DataManager.getInstance().init(AbsApplication.instance);
        BaseBiz[] lifecycle = {locationModule, orderModule};
        for (BaseBiz biz : lifecycle) {
            biz.onInit();
        }
        for (BaseBiz biz : lifecycle) {
            biz.onStart();
        }
    }

    /** 用户: the signed-in user and the session. */
    public UserModule getUserModule() {
        return userModule;
    }

    /** 定位与城市: location, the chosen city, the city list, the city's ads and car prices. */
    public LocationModule getLocationModule() {
        return locationModule;
    }

    /** 订单. */
    public OrderManager getOrderModule() {
        return orderModule;
    }

    /** 账户. */
    public AccountModule getAccountModule() {
        return accountModule;
    }

    /** 交易、支付与钱包. */
    public PayModule getPayModule() {
        return payModule;
    }

    /** 消息、公告与推送. */
    public MessageBiz getMessageBiz() {
        return messageBiz;
    }

    /** 司机. */
    public DriverModule getDriverModule() {
        return driverModule;
    }

    /** 司机组(车队). */
    public DriverGroupModule getDriverGroupModule() {
        return driverGroupModule;
    }

    /** 城际专线. */
    public IntercityModule getIntercityModule() {
        return intercityModule;
    }

    /** 车型. */
    public CarModeManager getCarModeManager() {
        return carModeManager;
    }

    /** 承运商(TTMS). */
    public CarrierModule getCarrierModule() {
        return carrierModule;
    }

    /** 评价. */
    public EvaluateManager getEvaluateManager() {
        return evaluateManager;
    }

    /** 联系人. */
    public ContactModule getContactModule() {
        return contactModule;
    }

    /** 货主(专线商户). */
    public ShipperModule getShipperModule() {
        return shipperModule;
    }

    /** 优惠券. */
    public CouponModule getCouponModule() {
        return couponModule;
    }

    /** 语音播放. */
    public VoiceManager getVoiceManager() {
        return voiceManager;
    }
}
