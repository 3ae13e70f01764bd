package com.alsalio.normandie.biz.user;

import com.alsalio.android.database.util.DBHelper;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.DaoSession;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.normandie.database.FreightEntityDao;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Account;
import com.alsalio.service.user.api.entities.User;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * A sign-in call: the Account it answers with becomes the session (USER_ENTITY, the shipper's
 * FREIGHT_ENTITY and the "userId"/"uid" preferences) before the listener hears of it.
 */
class LoginRequestTask extends ServiceRequestTask<RpcResponse> {

    final String phone;

    LoginRequestTask(ServiceCallTask call, String phone, ResultListener<RpcResponse> listener) {
        super(call, call.getDefaultUrl(), listener);
        this.phone = phone;
    }

    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        if (!(result.getBody() instanceof Account)) {
            throw new AsynEventException(what, "登录失败");
        }
        Account account = (Account) result.getBody();
        User user = account.user;
        String uid = user != null && user.id != null ? user.id : phone;
        DaoSession session = DataManager.getInstance().getDaoSession();
        session.getUserEntityDao().deleteAll();
        session.getUserEntityDao().insert(new UserEntity(null, uid, account.token,
                user != null ? user.secretKey : null, account.hasPassword, account.ttl,
                (int) account.deadline, user != null ? user.type : 0));
        List<FreightEntity> old = session.getFreightEntityDao().queryBuilder()
                .where(FreightEntityDao.Properties.Uid.eq(uid)).list();
        FreightEntity freight = old.isEmpty() ? new FreightEntity() : old.get(0);
        freight.setUid(uid);
        freight.setPhoneNumber(phone);
        if (user != null) {
            freight.setUserName(user.username);
            freight.setIconUrl(user.iconUrl);
            freight.setCreated(user.created);
        }
        session.getFreightEntityDao().insertOrReplace(freight);
        SharedPreferenceUtil.saveString("userId", phone);
        SharedPreferenceUtil.saveString("uid", uid);
        DBHelper.createEntityMgr(AbsApplication.instance, uid);
        return result;
    }
}
