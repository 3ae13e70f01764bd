package com.alsalio.normandie.biz.account.hessian.request;

import android.os.Handler;
import android.os.Looper;

import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;
import com.alsalio.normandie.network.hessian.BaseHessianRequest;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Address;
import com.alsalio.service.user.api.entities.UploadFile;
import com.alsalio.service.user.api.v1.AccountService;

/**
 * 账号Hessian请求: one AccountService call, chosen by its type, with the values set on it.
 * The answer's body (status 200) or its message reaches the callback on the main thread.
 */
public class HessianRequest extends BaseHessianRequest {

    /** Updates the field named by setField: the password, or else the user name. */
    public static final int TYPE_UPDATE_FIELD = 6;
    /** 账号升级: sets the user name given by setValue. */
    public static final int TYPE_ACCOUNT_UPDATE = 7;
    /** Sets the user's default address. */
    public static final int TYPE_SET_ADDRESS = 8;
    /** Uploads the user's icon. */
    public static final int TYPE_UPLOAD_ICON = 9;

    private final int type;
    private HessianCallback callback;
    private String fieldName;
    private String value;
    private Address address;
    private UploadFile uploadFile;

    public HessianRequest(Class<?> serviceClass, String serviceUrl, int type) {
        super(serviceClass, serviceUrl);
        this.type = type;
    }

    public void setCallback(HessianCallback callback) {
        this.callback = callback;
    }

    public void setField(String name, String value) {
        this.fieldName = name;
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setUploadFile(UploadFile uploadFile) {
        this.uploadFile = uploadFile;
    }

    @Override
    public void onGetServiceSuccess(Object serviceResult) {
        AccountService service = (AccountService) serviceResult;
        RpcResponse response;
        switch (type) {
            case TYPE_UPDATE_FIELD:
                if ("password".equals(fieldName)) {
                    response = service.setPassword(value);
                } else {
                    response = service.rename(value);
                }
                break;
            case TYPE_ACCOUNT_UPDATE:
                response = service.rename(value);
                break;
            case TYPE_SET_ADDRESS:
                response = service.setAddress(address);
                break;
            case TYPE_UPLOAD_ICON:
                response = service.uploadIcon(uploadFile);
                break;
            default:
                onFailed("未知的请求类型:" + type);
                return;
        }
        if (response != null && response.getStatus() == 200) {
            post(new HessianResultRunnable(callback, true, response.getBody(), null));
        } else {
            onFailed(response == null ? "无法获取服务器数据!" : response.getMessage());
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        post(new HessianResultRunnable(callback, false, null, errorMessage));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
