package com.alsalio.normandie.biz.user;

import com.alsalio.normandie.biz.BizManager;
import com.umbra.common.bridge.listener.ResponseListener;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.DriverEntityDao;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.normandie.database.FreightEntityDao;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.ClientInfo;
import com.alsalio.service.user.api.v1.AccountService;
import com.umbra.common.bridge.listener.ResultListener;
import com.alsalio.odin.bridge.user.UserService;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.umbra.common.util.StringUtil;

import java.util.List;

/**
 * 用户模块: the signed-in user, as sign-in stored it in the USER_ENTITY table (uid, token,
 * secret key), and the shipper's profile (FREIGHT_ENTITY).
 */
public class UserModule {

    /** Request code of the token check. */
    public static final int CHECK_TOKEN = 0x2001;

    /** The stored user that holds a token, or null when no one is signed in. */
    public UserEntity getCurrentUser() {
        List<UserEntity> users = DataManager.getInstance().getDaoSession().getUserEntityDao().loadAll();
        for (UserEntity user : users) {
            if (!StringUtil.isEmpty(user.getToken())) {
                return user;
            }
        }
        return null;
    }

    public boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    /** The signed-in user's uid, or null. */
    public String getUid() {
        UserEntity user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    /** The signed-in user's id (the uid), or null. */
    public String getUserId() {
        return getUid();
    }

    /** The key the user's secrets are encoded with, or null. */
    public String getCryptoKey() {
        UserEntity user = getCurrentUser();
        return user == null ? null : user.getSecretKey();
    }

    /** The signed-in shipper's profile as last stored, or null. */
    public FreightEntity getFreightEntity() {
        String uid = getUid();
        if (uid == null) {
            return null;
        }
        List<FreightEntity> entities = DataManager.getInstance().getDaoSession().getFreightEntityDao()
                .queryBuilder().where(FreightEntityDao.Properties.Uid.eq(uid)).list();
        return entities.isEmpty() ? null : entities.get(0);
    }

    /** Asks the server whether the user's token is still valid. */
    public void checkToken(TokenCheckCallback callback) {
        ServiceCallTask call = new ServiceCallTask("checkTokenState", AccountService.class, new Object[0]);
        new BizSubmitTask(call, new TokenCheckListener(callback)).submit(CHECK_TOKEN);
    }

    /** Request code of a sign-in. */
    public static final int LOGIN = 0x2002;

    /** Request code of a name change. */
    public static final int CHANGE_NAME = 0x2003;

    /** Request code of a password change. */
    public static final int CHANGE_PASSWORD = 0x2004;

    /** User type of a driver (User.type, stored as the client type). */
    public static final int TYPE_DRIVER = 1;

    /**
     * Signs the shipper in with the phone and the SMS code (quick login, which also registers a
     * new phone) or the password; the answer's Account is stored as the session before the
     * callback gets it.
     */
    public void login(String phone, String secret, boolean byPassword, ClientInfo clientInfo,
                      ResultListener<RpcResponse> callback) {
        ServiceCallTask call = byPassword
                ? new ServiceCallTask("userLogin", AccountService.class, new Object[]{phone, 0, secret, clientInfo})
                : new ServiceCallTask("userFastLogin", AccountService.class, new Object[]{phone, 1, secret, clientInfo});
        new LoginRequestTask(call, phone, callback).submit(LOGIN);
    }

    /** True when the signed-in user is a driver. */
    public boolean isDriver() {
        UserEntity user = getCurrentUser();
        return user != null && user.getClientType() == TYPE_DRIVER;
    }

    /** True when a shipper is signed in. */
    public boolean isFreightUser() {
        UserEntity user = getCurrentUser();
        return user != null && user.getClientType() != TYPE_DRIVER;
    }

    /** The signed-in driver's profile as last stored, or null. */
    public DriverEntity getDriverEntity() {
        String uid = getUid();
        if (uid == null) {
            return null;
        }
        List<DriverEntity> entities = DataManager.getInstance().getDaoSession().getDriverEntityDao()
                .queryBuilder().where(DriverEntityDao.Properties.Uid.eq(uid)).list();
        return entities.isEmpty() ? null : entities.get(0);
    }

    /** Renames the signed-in user; the stored profile takes the name once the server agrees. */
    public void changeName(String name, ResultListener<RpcResponse> callback) {
        ServiceCallTask call = new ServiceCallTask("rename", AccountService.class, new Object[]{name});
        new ProfileUpdateTask(call, name, null, callback).submit(CHANGE_NAME);
    }

    /**
     * Sets a new password for the signed-in user's phone, proved by the verify code sent to it;
     * the session then records that the user has a password.
     */
    public void changePassword(String code, String password, ResultListener<RpcResponse> callback) {
        FreightEntity freight = getFreightEntity();
        String phone = freight != null ? freight.getPhoneNumber() : null;
        ServiceCallTask call = new ServiceCallTask("findPassword", AccountService.class,
                new Object[]{phone, 0, code, password});
        new ProfileUpdateTask(call, null, password, callback).submit(CHANGE_PASSWORD);
    }

    /** Sets the first password of a user who signed in by verify code only. */
    public void setPassword(String password, ResultListener<RpcResponse> callback) {
        ServiceCallTask call = new ServiceCallTask("setPassword", AccountService.class, new Object[]{password});
        new ProfileUpdateTask(call, null, password, callback).submit(CHANGE_PASSWORD);
    }

    /**
     * The kind of app user whose ads are shown (the signed-in user's type), or "" when no one is
     * signed in.
     */
    public String getCatalog() {
        UserEntity user = getCurrentUser();
        return user == null ? "" : String.valueOf(user.getClientType());
    }

    /**
     * Fetches the ads of the catalog and caches them under "adImageJson" + catalog; the listener
     * gets the answer under id.
     */
    public void loadAdvertisements(int catalog, int id, ResponseListener listener) {
        BizManager.getInstance().getLocationModule().requestPostBeans(catalog, id, listener);
    }

    /** Checks the signed-in user's login password; the listener gets a Boolean. */
    public void validatePassword(String password, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = new ServiceCallTask("validatePassword", UserService.class, new Object[]{password});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }
}
