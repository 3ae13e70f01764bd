/*
 * Application base that installs multidex, stores itself in a static field, and runs AppInitTask
 * synchronously from onCreate. Its receiver reacts to login, connectivity and execute-task
 * broadcasts. It does this by scheduling timer tasks, resetting the server URLs, sending an error
 * report and posting a network-change event. A lazily built pool of ten threads (TaskExecutor)
 * runs state listeners and network-type reports. It also provides update dialogs, a downloader
 * with a shared completion listener, image loader setup, toasts posted through mainHandler, and a
 * holder for the last location.
 */
package com.alsalio.android.user.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.location.BDLocation;
import com.alsalio.android.http.download.DefaultDownloader;
import com.alsalio.android.http.gate.ReportError;
import com.alsalio.android.http.util.NetWorkUtil;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.android.user.receiver.KDReceiver;
import com.alsalio.android.user.task.NetworkTypeTask;
import com.alsalio.android.user.task.StateListener;
import com.alsalio.android.user.util.FileStorage;
import com.alsalio.android.user.util.RemoteLogger;
import com.alsalio.android.user.util.SessionManager;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.ui.dialog.LoadingDialog;

import com.alsalio.android.user.widget.MessageDialog;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.alsalio.normandie.util.MemoryManager;
import com.alsalio.normandie.util.ProcessUtils;
import com.alsalio.normandie.util.StringUtils;
import com.alsalio.normandie.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用程序基础组件
 */
public abstract class AbsApplication extends MultiDexApplication implements PageTracker<BaseActivity> {

    /**
     * Assigned at the start of onCreate. It is null until the application's onCreate has run.
     */
    public static AbsApplication instance;
    public static int launchCount = 0;
    public static int resumeCount = 0;
    /**
     * Process-wide executor. Both the singleton and its pool are created under the class lock, so
     * concurrent first callers end up sharing one pool of ten threads.
     */
    public static final class TaskExecutor {
        static ExecutorService executor = null;
        static TaskExecutor instance = null;

        private TaskExecutor() {
        }

        public static TaskExecutor getInstance() {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
            return instance;
        }

        /**
         * The pool is created on first use. It is created afresh on the next call after shutdown
         * has set the field to null.
         */
        public void execute(Runnable runnable) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(10);
                }
                executor.execute(runnable);
            }
        }

        /**
         * Stops the pool from taking new tasks (already queued ones still run), then clears the
         * field so that execute builds a new pool.
         */
        private void shutdown() {
            if (executor != null) {
                executor.shutdown();
            }
            executor = null;
        }

        @Override
        protected void finalize() throws Throwable {
            shutdown();
            super.finalize();
        }
    }

    /**
     * instance is set before the init task runs, so anything the task reaches through
     * AbsApplication.instance sees this object. MobclickAgent's own uncaught-exception capture is
     * switched off.
     */
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobclickAgent.setCatchUncaughtExceptions(false);
        new AppInitTask(this).run();
    }

    private void resetServer() {
        HessianUrlManager.getInstance().resetUrl();
    }

    private void initSession() {
        SessionManager.init(this);
    }

    /**
     * Holds whatever setLocation last stored. It is null until then.
     */
    private BDLocation location;

    LoadingDialog loadingDialog;

    int versionCode;
    String versionName;

    public final String getVersionName() {
        return versionName;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    private void initImageLoader() {
        com.nostra13.universalimageloader.cache.disc.DiskCache runCache = null; // on IOException UIL falls back to its default disk cache
        // The LRU disk cache lives in the uil-images directory and uses MD5 file names. Max size 0
        // means no byte limit, and the file count is capped at 600.
        try { runCache = new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(
                FileStorage.getDirectory("uil-images"), null, new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 0, 600); } catch (java.io.IOException e) { e.printStackTrace(); }
        // Load threads run at priority 3, and the most recently queued task runs first. Only one
        // size of each image is kept in the memory cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(runCache)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The toast is shown by a MessageRunnable posted to mainHandler, so the caller does not need
     * to be on that handler's thread.
     */
    public void postToast(String message) {
        mainHandler.post(new MessageRunnable(this, message));
    }

    /**
     * 状态监听器集合
     */
    protected Set<StateListener> listeners = new HashSet<StateListener>();

    /**
     * Broadcast receiver registered through KDReceiver with the actions named in its constructor.
     * onReceive returns early in a process whose name ends with ":remote". Otherwise it matches
     * the action: login and execute-task work is deferred by one second on a new Timer, and
     * connectivity changes are handled inline.
     */
    protected class AppReceiver extends KDReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing below runs in the ":remote" process, not even the base KDReceiver handling.
            if (ProcessUtils.getProcessName(context).endsWith(":remote")) {
                return;
            }

            String action = intent.getAction();
            // UserLoginTask receives this receiver and runs one second later on its own Timer
            // thread.
            if (action.equals("com.alsalio.android.USER_LOGIN")) {
                new Timer().schedule(new UserLoginTask(this), 1000L);
            }

            // The network-change event is posted to EventBus in both cases, whether the network
            // came up or went down.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetWorkUtil.isNetworkConnected(context)) {
                    // Only when connected: the NetworkInfo extra supplies the type name for the
                    // remote log. Then server URLs are reset, a "NetworkConnected" report is sent,
                    // and the network type report is scheduled for 5000 ms later.
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    RemoteLogger.getInstance().log(AbsApplication.class.getSimpleName(), "网络类型：" + networkInfo.getTypeName());
                    resetServer();
                    // 错误上报
                    reportError(AbsApplication.class.getSimpleName(), "NetworkConnected");
                    new Timer().schedule(new NetworkTypeReportTask(this), 5000L);
                } else {
                    ToastUtils.show(context, "网络已经断开");
                }
                // 推送网络状态变化的事件
                EventBus.getDefault().post(new NetworkChangeEvent(this));
            }

            if (action.equals("com.alsalio.android.executeTask")) {
                new Timer().schedule(new ExecuteTaskTimerTask(this), 1000L);
            }

            super.onReceive(context, intent);
        }

        /**
         * super receives the outer application as context. The actions added here are the ones
         * this receiver is set up to receive.
         */
        public AppReceiver() {
            super(AbsApplication.this);
            addAction("com.alsalio.android.USER_LOGIN");
            addAction("permission check error");
            addAction("network error");
            addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
    }

    /**
     * Built together with the application object, but it listens only after startReceiver calls
     * register.
     */
    protected AppReceiver receiver = new AppReceiver();

    protected void startReceiver() {
        receiver.register();
    }

    protected DefaultDownloader downloader;

    /**
     * Builds a MessageDialog from an update bundle. "content" becomes the message, with a default
     * text when it is empty, and "version" is handed to the upgrade button as its URL.
     * isForceUpdate 0 or below gives the normal title and text. A value of 1 gives the
     * important-upgrade texts and adds a second button with CancelUpgradeClickListener. An
     * exception while building is printed, and dialog keeps whatever was set before it.
     */
    protected class UpdateDialog {
        Bundle updateInfo;
        MessageDialog dialog;

        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
        public UpdateDialog(Context context, Bundle bundle) {
            updateInfo = bundle;
            String message = "";
            if (!StringUtils.isEmpty(updateInfo.getString("content"))) {
                message = updateInfo.getString("content");
            } else {
                message = "请升级到最新版本";
            }
            String url = updateInfo.getString("version");
            // Bundle.getInt returns 0 for a missing key, so a bundle without the flag produces the
            // normal upgrade texts.
            int isForceUpdate = updateInfo.getInt("isForceUpdate");

            try {
                dialog = new MessageDialog(context);
                if (isForceUpdate <= 0) {
                    dialog.setTitle("立即升级");
                    dialog.setMessage("现在可以升级了！\n\n更新内容：\n" + message);
                } else if (isForceUpdate == 1) {
                    dialog.setTitle("重要升级");
                    dialog.setMessage("由于功能重大调整，您需要在升级后，才可继续使用快货运。\n\n更新内容：\n" + message);
                }

                dialog.addButton("升级", new UpgradeClickListener(this, AbsApplication.this, url));

                if (isForceUpdate == 1) {
                    dialog.addButton("取消", new CancelUpgradeClickListener(this, AbsApplication.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call builds and registers a new downloader. All of them share downloadListener, which
     * is already set at field initialisation.
     */
    protected void startDownloader() {
        downloader = new DefaultDownloader(this);
        downloader.setOnDownloadCompleteListener(downloadListener);
        downloader.register();
    }

    protected DefaultDownloader.OnDownloadCompleteListener downloadListener = new AppDownloadCompleteListener(this);

    /**
     * 添加监听
     * @param listener 监听类
     */
    protected void addListener(StateListener listener) {
        // Null is ignored. The HashSet keeps one entry per equal listener, so adding the same one
        // twice still dispatches it once.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 事件分发
     */
    public synchronized void dispatchListeners() {
        // Each listener is submitted to the shared pool as its own task. They can run
        // concurrently, and this method returns before they finish.
        synchronized (AbsApplication.class) {
            for (StateListener l : listeners) {
                TaskExecutor.getInstance().execute(l);
            }
        }
    }

    /**
     * 上报网络类型
     */
    public void reportNetworkType() {
        // Maps UserSession's network type to a code: 1 gives "1", 2 gives "2", and anything else
        // gives "3". The report is then sent on the shared pool.
        String type = "";
        if (UserSession.getNetworkType() == 1) {
            type = "1";
        } else if (UserSession.getNetworkType() == 2) {
            type = "2";
        } else {
            type = "3";
        }
        TaskExecutor.getInstance().execute(new NetworkTypeTask(this, type));
    }

    int requestId = 0;

    /**
     * 上报错误信息
     */
    public void reportError(String tag, String msg) {
        // The report carries the tag and message plus the session user id, the current network
        // type, the package name and the version name. requestId is copied into id so that the
        // exception listener receives the id this request was sent with. The request goes to the
        // "gate" URL with a 15000 ms timeout. An IllegalAccessException from building or sending
        // it is printed and not rethrown.
        ReportError.QueryParameter param = new ReportError.QueryParameter();
        param.tag = tag;
        param.msg = msg;
        param.userid = SessionManager.getString("userId");
        param.network = NetWorkUtil.getNetworkType(this);
        param.appName = getPackageName();
        param.version = getVersionName();
        param.id = requestId;
        int id = requestId;
        try {
            ReportError req = new ReportError(HessianUrlManager.getInstance().get("gate"), param);
            req.setTimeout(15000);
            req.setOnExceptionListener(new ReportErrorExceptionListener(this, this, id));
            req.setOnCompletedListener(new ReportErrorCompletedListener(this));
            req.request();

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    Handler mainHandler = new MainHandler(this);

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void postEvent(KDEvent e) {
        EventBus.getDefault().post(e);
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    /**
     * Runs before onCreate, so classes in secondary dex files are loadable by the time startup
     * code runs.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            MemoryManager.getInstance().onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
