/*
 * Holds process-wide application state: onCreate records the screen size, reopens the stored
 * user's database, registers the broadcast receiver and sets up the downloader, image loader and
 * notifications before initialising UserService. A main-thread Handler runs the upgrade flow. A
 * 4097 message with a Bundle opens UpdateDialog, whose confirm button starts a download and queues
 * message 3, which then polls the downloader every second. The receiver re-runs every UserListener
 * on TaskPool after login, connectivity and executeTask broadcasts. Activities must call
 * setCurrentActivity so dialogs and installs have a window.
 */
package com.alsalio.normandie;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.widget.Toast;

import com.alsalio.android.http.download.DefaultDownloader;
import com.alsalio.android.user.receiver.KDReceiver;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.android.user.service.UserListener;
import com.alsalio.android.user.service.UserRefreshTask;
import com.alsalio.android.user.service.UserService;
import com.alsalio.android.user.util.FileUtil;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.database.util.DBHelper;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.ui.dialog.ProgressDialog2;
import com.alsalio.normandie.utils.AppVersionUtil;
import com.alsalio.normandie.utils.MemoryTrimHandler;
import com.alsalio.normandie.utils.NotificationHolder;
import com.alsalio.normandie.utils.TipUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umbra.UmbraContext;
import com.umbra.common.bridge.key.KeyGenerator;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.bridge.pool.TaskPool;
import com.umbra.common.util.NetWorkUtil;
import com.umbra.common.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Application 程序共享变量
 */
public abstract class AbsApplication extends MultiDexApplication implements ResponseListener<Object> {

    /**
     * Filled from the display metrics in onCreate; both stay 0 until then.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Assigned in onCreate, so null before the application is created; showToast uses it as the
     * Toast context.
     */
    public static AbsApplication instance;
    /**
     * Target for dialogs and download results; null until an activity calls setCurrentActivity,
     * and this class never clears it.
     */
    private BaseActivityNoTitle currentActivity;

    private boolean active;
    protected AppReceiver receiver;
    /**
     * Run by notifyUserListeners; as a HashSet it keeps a listener added twice only once and has
     * no defined run order.
     */
    protected Set<UserListener> userListeners;
    /**
     * Generated once in onCreate and handed out by getUmbraKey for the ResponseListener contract.
     */
    private String umbraKey;

    /**
     * The receiver is built here, before onCreate, but is registered only later through
     * registerReceiver.
     */
    public AbsApplication() {
        userListeners = new HashSet<>();
        receiver = new AppReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getUmbraKey returns it from here on, including during the initialisation
        // calls below.
        this.umbraKey = KeyGenerator.generate(this);
        instance = this;
        // Turns off Umeng's own capture of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        UmbraContext.getInstance().init(this);

        // The Runnable is invoked directly with run(), so these steps execute synchronously on the
        // calling thread in this order; initDownloader must have run before any update dialog,
        // since its button and message 3 use downloader.
        new Runnable() {
            @Override
            public void run() {
                AbsApplication.screenWidth = getResources().getDisplayMetrics().widthPixels;
                AbsApplication.screenHeight = getResources().getDisplayMetrics().heightPixels;
                refreshNetworkState();
                initUserSession();
                registerReceiver();
                initDownloader();
                initImageLoader();
                initNotifications();
                BizManager.getInstance().init();
            }
        }.run();
        // Runs only after every step in the block above has finished.
        UserService.init(this);
    }

    /**
     * Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException where
     * the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseActivityNoTitle> T getCurrentActivity() {
        return (T)this.currentActivity;
    }

    public void setCurrentActivity(BaseActivityNoTitle currentActivity) {
        this.currentActivity = currentActivity;
    }

    private void initNotifications() {
        NotificationHolder.init(instance);
    }

    private void refreshNetworkState() {
        NetworkSwitcher.getInstance().refresh();
    }

    private void initUserSession() {
        // user session init
        SharedPreferenceUtil.init(this);
        // the signed-in user's own database (DBHelper.createEntityMgr), as sign-in opened it
        if (!SharedPreferenceUtil.getString("uid").isEmpty()) {
            // Reached only when a non-empty uid is stored; SharedPreferenceUtil.init above must
            // already have run because getString reads through it.
            DBHelper.createEntityMgr(this, SharedPreferenceUtil.getString("uid"));
        }
    }

    /**
     * Both role and token getters delegate to UmbraContext on every call, so they reflect its
     * current state, not a cached copy.
     */
    public final String getUserToken() {
        return UmbraContext.getInstance().getUserToken();
    }

    public final int getUserRole() {
        return UmbraContext.getInstance().getUserRole();
    }

    private void initImageLoader() {
        File cacheDir = FileUtil.getDirectory("uil-images");
        // Passed as LruDiskCache's maximum file count, so at most 600 images stay on disk; the
        // byte limit of 0 means no size cap, and no reserve directory is given.
        int cacheSize = 600;
        com.nostra13.universalimageloader.cache.disc.DiskCache discCache = null; // on IOException UIL falls back to its default disk cache
        try { discCache = new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir, null,
                new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 0, cacheSize); } catch (java.io.IOException e) { e.printStackTrace(); }

        // Priority 3 is below Thread.NORM_PRIORITY (5); LIFO loads the most recently requested
        // images first; only one decoded size per image URI is kept in memory.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(discCache)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Posting to handler lets any thread call this, because the Toast is always created on the
     * handler's thread.
     */
    public void showToast(final String message) {
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    protected void registerReceiver() {
        receiver.register();
    }

    /**
     * Null until initDownloader runs in onCreate; the upgrade button and message 3 both
     * dereference it.
     */
    protected DefaultDownloader downloader;

    protected void initDownloader() {
        this.downloader = new DefaultDownloader(this);
        // downloadListener is a field initialiser, so it is already non-null when onCreate reaches
        // this call.
        downloader.setOnDownloadCompleteListener(downloadListener);
        downloader.register();
    }

    public abstract void onAppEvent(String action, String key, Object value);

    /**
     * Holds both the instance monitor and the class monitor while walking the set; each listener
     * is only handed to TaskPool here, which executes it as a task.
     */
    public synchronized void notifyUserListeners() {
        synchronized (AbsApplication.class) {
            for (UserListener l : userListeners) {
                TaskPool.execute(l);
            }
        }
    }

    public boolean isNetworkAvailable() {
        return StringUtil.isNetworkAvailable();
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /**
     * All four ResponseListener callbacks are empty, so responses addressed to this application
     * are ignored.
     */
    @Override
    public void onLoading(int destination) {
    }

    @Override
    public void onError(int destination, String errorMessage, AsynEventException cause) {
    }

    @Override
    public void onHandlerResult(int destination, Object result) {
    }

    @Override
    public void beforeHandlerMessage(int destination) {
    }

    @Override
    public String getUmbraKey() {
        return umbraKey;
    }

    // broadcast receivers
    protected class AppReceiver extends KDReceiver {

        /**
         * Binds the receiver to this application and subscribes it to the login and connectivity
         * broadcasts.
         */
        public AppReceiver() {
            super(AbsApplication.this);
            addAction("com.alsalio.android.USER_LOGIN");
            addAction("android.net.conn.CONNECTIVITY_CHANGE");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // While UmbraContext reports suspension the broadcast is dropped entirely, including
            // the super.onReceive call at the end.
            if (UmbraContext.getInstance().isSuspended()) {
                return;
            }
            final String action = intent.getAction();
            // Each matching broadcast creates its own Timer, which runs its own thread, to run the
            // listeners 1 s later.
            if (action.equals("com.alsalio.android.USER_LOGIN")) {
                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {
                        notifyUserListeners();
                    }
                }, 1000);
            }
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (NetWorkUtil.isConnected(context)) {
                    // get the information from the intent
                    NetworkInfo info = intent.getParcelableExtra("networkInfo");
                    Logger.getInstance().info("AbsApplication", "网络类型：" + info.getTypeName());
                    // Network configuration is refreshed as soon as a connection is seen, while
                    // the listeners wait 5 s instead of the 1 s used after login.
                    NetworkSwitcher.getInstance().refresh();
                    new Timer().schedule(new TimerTask() {

                        @Override
                        public void run() {
                            notifyUserListeners();
                        }
                    }, 5000);
                } else {
                    // Shown only when the change left no connection.
                    TipUtils.showTips("网络已经断开");
                }
                // Posted for every connectivity change, connected or not, as an anonymous KDEvent
                // whose getState returns 2.
                EventBus.getDefault().post(new KDEvent() {

                    @Override
                    public int getState() {
                        return 2;
                    }
                });
            }
            if (action.equals("com.alsalio.android.executeTask")) {
                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {
                        notifyUserListeners();
                    }
                }, 1000);
            }
            // The base receiver sees every broadcast that passes the suspension check, after the
            // handling above.
            super.onReceive(context, intent);
        }
    }

    // downloader listener
    protected DefaultDownloader.OnDownloadCompleteListener downloadListener = new DefaultDownloader.OnDownloadCompleteListener() {

        @Override
        public void onCompleted(Uri uri, String contentType) {
            // Nothing is opened when the download produced no Uri or no activity is registered.
            BaseActivityNoTitle activity = getCurrentActivity();
            if (uri == null || activity == null) {
                return;
            }
            // First tries to open the file as an Android package archive regardless of
            // contentType, then retries with the reported contentType if starting that fails; both
            // paths finish the current activity after starting the viewer.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // type=application/vnd.android.package-archive
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                getCurrentActivity().startActivity(intent);
                getCurrentActivity().finish();
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(uri, contentType);
                getCurrentActivity().startActivity(intent);
                getCurrentActivity().finish();
            }
        }
    };

    public void postUserRefresh() {
        // Runs the refresh on TaskPool with this application and the session user id converted to
        // a string.
        TaskPool.execute(new UserRefreshTask(this, String.valueOf(UserSession.getUserId())));
    }

    public void postEvent(KDEvent event) {
        EventBus.getDefault().post(event);
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Assigned by the upgrade confirm button and read by message 3, so message 3 must be posted
     * only after that assignment.
     */
    ProgressDialog2 progressDialog;
    /**
     * A Handler built without a Looper binds to the thread constructing the application, the main
     * thread, so handleMessage and showToast run there.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The Bundle feeds UpdateDialog; the dialog is built only when an activity is set,
                // in the foreground and not finishing.
                case 4097:
                    Activity activity = getCurrentActivity();
                    if (activity != null && AppVersionUtil.isAppInForeground(activity)) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        try {
                            new UpdateDialog(activity, msg.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Self-rescheduling poll: while downloader.calculate returns true the dialog shows
                // percentage and progress and the message is reposted after 1 s; false closes the
                // dialog and ends the loop, and any exception closes it with an error toast.
                case 3:
                    try {
                        if (downloader.calculate()) {
                            progressDialog.updateProgress(downloader.percentage, downloader.progress);
                            handler.sendEmptyMessageDelayed(3, 1000);
                        } else {
                            progressDialog.close();
                        }
                    } catch (Exception e) {
                        progressDialog.close();
                        showToast("下载失败~请检查系统下载是否开启");
                    }
                    break;

            }
        }
    };

    /**
     * Builds the upgrade prompt from the Bundle keys content, version, isForceUpdate and url.
     */
    protected class UpdateDialog {

        ConfirmDialog dialog;
        Bundle data;

        @TargetApi(12)
        public UpdateDialog(Context mContext, Bundle datas) {
            this.data = datas;

            // The default text stays when content is missing or empty.
            String feature = "请升级到最新版本";
            if (!StringUtil.isEmpty(data.getString("content"))) {
                feature = data.getString("content");
            }
            final String version = data.getString("version");
            // getInt yields 0 for a missing key, which picks the optional-upgrade text; 1 picks
            // the mandatory text, and 2 or more sets neither title nor content.
            int isForceUpdate = data.getInt("isForceUpdate");
            try {
                dialog = new ConfirmDialog(mContext);
                if (isForceUpdate <= 0) {
                    dialog.setTitleText("立即升级");
                    dialog.setContent("现在可以升级了！\n\n更新内容：\n" + feature);
                } else if (isForceUpdate == 1) {
                    dialog.setTitleText("重要升级");
                    dialog.setContent("由于功能重大调整，您需要在升级后，才可继续使用畅行宝。\n\n更新内容：\n" + feature);
                }
                // Tapping does nothing when url is empty; otherwise it starts the download, shows
                // a progress dialog on the current activity titled with the version and
                // placeholder progress, and queues the first message 3 poll 1 s later.
                dialog.setConfirmButton("升级", (View.OnClickListener) v -> {
                    String url = data.getString("url");
                    if (!StringUtil.isEmpty(url)) {
                        try {
                            // download runs before progressDialog is assigned, so if it throws no
                            // dialog is created and no poll is queued.
                            downloader.download(url);
                            progressDialog = new ProgressDialog2(getCurrentActivity());
                            progressDialog.setTitleText("版本" + version);
                            progressDialog.updateProgress("--/--", 0);
                            progressDialog.display();
                            handler.sendEmptyMessageDelayed(3, 1000);
                        } catch (Exception e) {
                            Logger.getInstance().logException("VersionUpdate", e);
                            showToast("更新出错!请检查系统下载更新后重试");
                        }
                    }
                });
                // Only a mandatory upgrade gets a cancel button, and cancelling closes the dialog
                // and finishes the current activity.
                if (isForceUpdate == 1) {
                    dialog.setCancelButton("取消", new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            UpdateDialog.this.dialog.close();
                            // finish activity
                            getCurrentActivity().finish();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can be loaded from onCreate on.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the VM for a collection; System.gc is a hint, not a guarantee.
        System.gc();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Exceptions from the trim handler are printed and swallowed so they never leave this
            // framework callback.
            MemoryTrimHandler.getInstance().onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        try {
            // Any failure here is printed and ignored so super.onTerminate still runs.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTerminate();
    }

    public NotificationManager getNotificationManager() {
        // Returns whatever NotificationHolder holds; initNotifications sets it up during onCreate.
        return NotificationHolder.getNotificationManager();
    }

    private int pendingCount = 0;

}
