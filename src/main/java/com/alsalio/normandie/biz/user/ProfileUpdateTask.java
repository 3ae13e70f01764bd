package com.alsalio.normandie.biz.user;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.FreightEntity;
import com.alsalio.normandie.database.UserEntity;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.ServiceRequestTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * A change of the signed-in user's name or password: once the server agrees, the stored
 * profile takes the new name, or the session records that the user has a password.
 */
class ProfileUpdateTask extends ServiceRequestTask<RpcResponse> {

    final String name;

    final String password;

    ProfileUpdateTask(ServiceCallTask call, String name, String password, ResultListener<RpcResponse> listener) {
        super(call, call.getDefaultUrl(), listener);
        this.name = name;
        this.password = password;
    }

    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        UserModule module = BizManager.getInstance().getUserModule();
        if (name != null) {
            FreightEntity freight = module.getFreightEntity();
            if (freight != null) {
                freight.setUserName(name);
                DataManager.getInstance().getDaoSession().getFreightEntityDao().update(freight);
            }
        }
        if (password != null) {
            UserEntity user = module.getCurrentUser();
            if (user != null) {
                user.setHasPassword(1);
                DataManager.getInstance().getDaoSession().getUserEntityDao().update(user);
            }
            SharedPreferenceUtil.saveString("has_password", "1");
        }
        return result;
    }
}
