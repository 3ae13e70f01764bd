package com.alsalio.normandie.biz.oss;

import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.appconfig.AppconfigService;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.umbra.common.bridge.AsynBridgeModel;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.io.File;
import java.util.UUID;

/**
 * Uploads one image file: takes a token for a fresh object key from the app configuration
 * service and PUTs the file under that key; the result is the object's URL.
 */
class ImageUploadTask extends AsynBridgeModel<File, Object> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String path;

    ImageUploadTask(String path, ResultListener<Object> listener) {
        super(listener);
        this.path = path;
    }

    @Override
    public File getCondition() {
        return new File(path);
    }

    @Override
    public Object onExecute(int requestCode, File file) throws Throwable {
        if (!file.isFile()) {
            throw new AsynEventException("图片不存在");
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = OssManager.IMAGE_DIR + "/" + UUID.randomUUID().toString().replace("-", "")
                + (dot < 0 ? "" : name.substring(dot));
        String gate = NetworkSwitcher.getInstance().getServiceUrl("/appconfig");
        Object token = new ServiceCallTask("getOSSToken", AppconfigService.class, new Object[]{key}).call(gate);
        if (token == null) {
            throw new AsynEventException("无法获取上传凭证");
        }
        String url = NetworkSwitcher.getInstance().getServerUrl("gate") + "/oss/" + key;
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token.toString())
                .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Response response = CLIENT.newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new AsynEventException(response.code(), "图片上传失败");
        }
        response.body().close();
        return url;
    }
}
