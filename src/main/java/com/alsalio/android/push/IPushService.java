package com.alsalio.android.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 推送服务的接口: 绑定 PushService 的一方设置服务器与用户参数, 启动或重连推送
 */
public interface IPushService extends IInterface {

    void initialServerParam(String host, String user, String pwd) throws RemoteException;

    void initialParam(String uid, String phoneNum, int clientType) throws RemoteException;

    void initialCallBack(IPushServiceCallback callback) throws RemoteException;

    void onServiceStart() throws RemoteException;

    void onServiceReconnect() throws RemoteException;

    /**
     * Token校验结果: 1 有效, 0 无效, 其他为请求失败
     */
    void onHttpResult(int result) throws RemoteException;

    /**
     * 同进程绑定时 onBind 返回的 Binder 即为服务接口本身
     */
    abstract class Stub extends Binder implements IPushService {

        static final String DESCRIPTOR = "com.alsalio.android.push.IPushService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
