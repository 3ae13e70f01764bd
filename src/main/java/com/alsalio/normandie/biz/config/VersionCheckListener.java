package com.alsalio.normandie.biz.config;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.utils.AppVersionUtil;
import com.alsalio.odin.bridge.appconfig.dto.entity.AppVersionDTO;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * The answer of VersionBiz.checkVersion: a version newer than the installed one goes to the
 * application's handler (message 4097), which shows the update dialog on the current screen.
 */
public class VersionCheckListener implements ResponseListener<Object> {

    final AbsApplication application;

    public VersionCheckListener(AbsApplication application) {
        this.application = application;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (!(result instanceof AppVersionDTO)) {
            return;
        }
        AppVersionDTO version = (AppVersionDTO) result;
        String installed;
        try {
            installed = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (AppVersionUtil.isVersionOlder(installed, version.getVersion())) {
            Bundle data = new Bundle();
            data.putString("version", version.getVersion());
            data.putString("content", version.getInfo());
            data.putString("url", version.getUrls());
            data.putInt("isForceUpdate", version.isForceUpdate() ? 1 : 0);
            Message message = application.getHandler().obtainMessage(4097);
            message.setData(data);
            message.sendToTarget();
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
    }

    @Override
    public void onLoading(int requestCode) {
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
    }

    @Override
    public String getUmbraKey() {
        return application.getUmbraKey();
    }
}
