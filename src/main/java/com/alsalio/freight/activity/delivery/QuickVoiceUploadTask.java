package com.alsalio.freight.activity.delivery;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.order.UploadVoice;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.network.config.NetworkSwitcher;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads the recorded file (upload_order_voice); the URL the server answers (data.url) is then
 * submitted as the voice order.
 */
class QuickVoiceUploadTask implements Runnable, BaseHttpRequest.OnCompletedListener, BaseHttpRequest.OnExceptionListener {

    final QuickVoiceActivity activity;

    QuickVoiceUploadTask(QuickVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File file = activity.fileName == null ? null : new File(activity.fileName);
        if (file == null || !file.exists()) {
            activity.showMessage("录音文件不存在");
            return;
        }
        try {
            UploadVoice request = new UploadVoice(NetworkSwitcher.getInstance().getServiceUrl("freight"));
            UploadVoice.QueryParameter parameter = new UploadVoice.QueryParameter();
            parameter.file = new ArrayList<File>();
            parameter.file.add(file);
            request.setBody(parameter);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(this);
            request.setOnExceptionListener(this);
            request.request();
        } catch (Exception e) {
            onException(e);
        }
    }

    @Override
    public void onCompleted(JSONObject object) {
        JSONObject data = object == null ? null : object.optJSONObject("data");
        if (object != null && object.optInt("state", -1) == 0 && data != null && data.optString("url").length() > 0) {
            activity.sendVoice(data.optString("url"));
        } else {
            activity.showMessage(object == null || object.optString("msg").length() == 0 ? "语音上传失败" : object.optString("msg"));
        }
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        activity.showMessage("语音上传失败，请检查网络连接");
    }
}
