/*
 * Base screen for pages with no title bar. onCreate opens a session key, applies the window
 * feature from configureWindow, loads the default layout, locks portrait, pushes itself onto
 * ActivityStack and records the screen size. finish closes the key and pops the stack. The screen
 * is subscribed to EventBus from onStart to onStop and reports each resume to the application as a
 * PageTracker. One ProgressDialog is shared by the progress and loading methods. The loading
 * timeout is a single runnable on a main-looper handler, which showLoading and hideLoading cancel.
 * Most other show and hide methods forward to these.
 */
package com.alsalio.android.user.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsalio.android.user.R;
import com.alsalio.android.user.evnet.KDEvent;
import com.alsalio.normandie.activity.base.ProgressDialogTask;
import com.alsalio.normandie.session.SessionStore;
import com.alsalio.normandie.utils.TipUtils;
import com.umbra.activity.UmbraActivity;
import com.umbra.bridge.listener.IEventListener;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类 (无标题栏). 它也是页面发出的异步请求的回调: umbra 的 ResponseListener
 * (onLoading, beforeHandlerMessage, onHandlerResult, onError) 与 IEventListener (onSuccess, onError),
 * 以及 onRequestStart/onRequestSuccess/onRequestFailed; 子类覆写需要的回调.
 */
public class BaseActivityNoTitle extends UmbraActivity implements ResponseListener<Object>, IEventListener {

    /**
     * Computed at construction from the runtime class, so each subclass is tracked under its own
     * simple name.
     */
    private String pageName = getClass().getSimpleName();

    /**
     * Opened in onCreate, closed in finish, and returned by getUmbraKey.
     */
    private String activityKey;

    public Fragment currentFragment;

    public ProgressDialog progressDialog = null;

    /**
     * Called from onCreate before setContentView. BaseActivity overrides it to request a custom
     * title instead.
     */
    protected void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityKey = SessionStore.open(this);
        // Window features must be requested before content is set. Requesting one afterwards
        // throws an AndroidRuntimeException, so this order is fixed.
        configureWindow();
        setContentView(R.layout.layout_default);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 将当前Activity压入栈中
        ActivityStack.getInstance().push(this);

        //手机的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size is sampled once here. getScreenWidth returns this value, not the current
        // display width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    protected void onResume() {
        // The application is told this screen is current. getAppHost casts the Application to
        // PageTracker, so the application class must implement it.
        super.onResume();
        // every screen, with or without a title bar, becomes the current one
        getAppHost().onActivityResumed(this);
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        // lockPortrait writes portrait again only when the requested orientation differs from it.
        lockPortrait();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onEvent receives events only while the screen is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void finish() {
        // The key is closed and the stack entry removed before the platform finish. A screen
        // finished by ActivityStack.push also passes through here, and its pop then returns false.
        SessionStore.close(activityKey);
        ActivityStack.getInstance().pop(this);
        super.finish();
    }

    protected void lockPortrait() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public PageTracker getAppHost() {
        return (PageTracker) getApplication();
    }

    public void onStateChanged(int taskId) {
    }

//===============================================================================================================
//Activity跳转常用方法
//===============================================================================================================

    public void openActivity(Context context, Class<? extends BaseActivityNoTitle> clazz) {
        startActivity(new Intent(context, clazz));
    }

    public void openActivity(Class<? extends BaseActivityNoTitle> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void showFragment(int id, BaseFragment fragment) {
        // Replaces whatever is in the container and records the fragment as current. If the id is
        // not in this layout, only a debug line is logged.
        if (findViewById(id) != null) {
            getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
            currentFragment = fragment;
        } else {
            Log.d("BaseActivity", "NOT FOUNT " + id);
        }

    }

    protected FragmentTransaction beginFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    public List<Fragment> getFragments() {
        return getSupportFragmentManager().getFragments();
    }

    /**
     * 替换Activity中当前Fragment
     *
     */
    public void replaceFragment(int layoutId, Fragment fragment) {
        // Keeps one fragment per class in the container. An added fragment of the same class is
        // reused in place of the argument. Other visible fragments are hidden and have onPause
        // called directly, which ends BaseFragment's analytics page. Example: A is visible and a
        // new B is passed, so A is hidden and B is added. Later, a new A is passed: the first A is
        // reused and shown with onResume, and B is hidden.
        synchronized (this) {
            if (fragment != null) {
                FragmentTransaction trans = beginFragmentTransaction();
                List<Fragment> fragments = getFragments();

                for (Fragment f : fragments) {
                    if (f == null) {
                        continue;
                    }
                    if (f.getClass().equals(fragment.getClass())) {
                        fragment = f;
                    } else {
                        if (f.isVisible()) {
                            trans.hide(f);
                            f.setUserVisibleHint(false);
                            f.onPause();
                        }
                    }
                }
                if (!fragment.isAdded()) {
                    trans.add(layoutId, fragment);
                    fragment.setUserVisibleHint(true);
                } else {
                    trans.show(fragment);
                    fragment.setUserVisibleHint(true);
                    fragment.onResume();
                }
                trans.commit();
                currentFragment = fragment;
            }
        }
    }

//===============================================================================================================
// 键盘相关方法
//===============================================================================================================

    public void hideSoftInputFromWindow(View view) {
        // Uses the view's own window token, so the view must be attached to a window.
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInputFromWindow(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public void OnRightClickEvent(View v) {
        // 使用默认的返回出栈功能
        this.finish();
    }

    /**
     *  显示通信警告信息
     */
    public void showToast(final String message) {
        // Null or empty messages are dropped. ShowToastRunnable shows the rest on the UI thread,
        // so this can be called from any thread.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnUiThread(new ShowToastRunnable(this, message));
    }

    /**
     * 显示通信警告信息
     */
    public void showDialog(final String message, final boolean cancelable) {
        runOnUiThread(new ShowDialogRunnable(this, message, cancelable));
    }

    /**
     * Calls showToast again, which posts through runOnUiThread. On the UI thread that runs inline.
     */
    public class ToastRunnable implements Runnable {
        private String message;

        public ToastRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            showToast(message);
        }
    }

    /**
     * Called for KDEvents posted to the default EventBus, such as those from the application's
     * postEvent, while the screen is started. Subclasses override it.
     */
    public void onEvent(KDEvent e) {
    }

    public void showProgress(String message, long timeout) {
        showProgressDialog(message);
    }

    public void dismissProgress() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public ImageView createDividerView() {
        ImageView line = new ImageView(this);
        line.setBackgroundResource(R.drawable.bg_pressed);
        line.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height));
        LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        line.setLayoutParams(lineLayout);
        return line;
    }

    ArrayList<EditText> editTexts = new ArrayList<EditText>();

    /**
     * Walks the view tree depth first. Every view that is not an EditText, containers included,
     * gets a HideKeyboardTouchListener. Each EditText is collected into editTexts. Calling this
     * twice on the same tree adds each EditText a second time.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        } else {
            editTexts.add((EditText) view);
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so there is nothing to hide without focus.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * True until the screen finishes or is destroyed; answers that arrive later leave the UI alone.
     */
    public boolean isActive() {
        // isDestroyed is an API 17 method.
        return !isFinishing() && !isDestroyed();
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭dialogue
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    //==============================================================================================================================

    //类似于showToast方法，是showToast的替代方法
    public void showTip(final String text) {
        // Skipped while finishing. Otherwise ShowTipRunnable shows the text on the UI thread.
        if (!isFinishing()) {
            runOnUiThread(new ShowTipRunnable(this, text));
        }
    }

    //关闭loading的方法，由于大部分是在异步线程中关闭当前的loading，所以hideloading方法默认要在UI线程中执行
    public void hideProgress() {
        // Dismisses on the calling thread, unlike dismissProgressOnUi. It does nothing with no
        // dialog, a hidden dialog, or a finishing screen.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    //如果dismiss前不确定是否是主线程执行，可能需要调用以下方法，确保dismiss在主线程中执行。
    public void dismissProgressOnUi() {
        // isShowing is checked on the caller's thread, and the dismiss itself runs later on the UI
        // thread. The loading timeout uses this same runnable type.
        if (progressDialog != null && progressDialog.isShowing()) {
            runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    //更新loading的内容
    public void setProgressMessage(final String str) {
        runOnUiThread(new ProgressMessageRunnable(this, str));
    }

    //显示loading方法。
    public void showProgressDialog(String message) {
        // The dialog is created on first use and reused afterwards, with only its message
        // replaced, so each screen has a single progress dialog. Nothing is shown once the screen
        // is finishing.
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }


    //==============================================================================================================================
    // 提示

    /**
     * 显示提示 (应用级的提示条, 页面关闭后仍可见); 可在任意线程调用
     */
    public void showTips(String text) {
        // The tip goes through TipUtils on the UI thread, so callers may be on any thread.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnUiThread(new ShowTipsRunnable(text));
    }

    /**
     * 显示操作结果: 成功时在屏幕中部显示, 失败时与普通提示相同
     */
    public void showTips(String text, boolean success) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // success chooses TipUtils.showCustomTips. Failure shows the same plain tip as
        // showTips(text).
        if (success) {
            runOnUiThread(new ShowResultTipsRunnable(text));
        } else {
            runOnUiThread(new ShowTipsRunnable(text));
        }
    }

    public void showResultTips(String text, boolean success) {
        showTips(text, success);
    }

    public void showToast(String message, boolean success) {
        showTips(message, success);
    }

    /**
     * This alias and the ones around it all end in showToast, so each of them drops empty messages
     * too.
     */
    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    public void showErrorTips(String message) {
        showToast(message);
    }

    public void showPrompt(String message) {
        showToast(message);
    }

    public void showAlert(String message) {
        showToast(message);
    }

    public class ShowTipsRunnable implements Runnable {
        private String message;

        public ShowTipsRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            TipUtils.showTips(message);
        }
    }

    class ShowResultTipsRunnable implements Runnable {
        private String message;

        ShowResultTipsRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            TipUtils.showCustomTips(message);
        }
    }

    //==============================================================================================================================
    // loading: 共用 progressDialog, 可在任意线程调用

    private final Handler loadingHandler = new Handler(Looper.getMainLooper());

    /**
     * A single shared instance lets removeCallbacks cancel exactly the pending timeout. A new
     * runnable per call could not be removed later.
     */
    private final Runnable loadingTimeout = new DismissProgressRunnable(this);

    public void showLoading(String message) {
        // Any earlier timeout is cancelled first, so the new loading is not closed by a timer set
        // for a previous one. ProgressDialogTask then shows it on the UI thread.
        loadingHandler.removeCallbacks(loadingTimeout);
        runOnUiThread(new ProgressDialogTask(this, message));
    }

    /**
     * 显示loading, 最多显示 timeout 毫秒
     */
    public void showLoading(String message, long timeout) {
        showLoading(message);
        // Example: showLoading("x", 8000) shows the dialog and posts the dismiss 8000 ms later. A
        // hideLoading or another showLoading in between removes that pending dismiss.
        loadingHandler.postDelayed(loadingTimeout, timeout);
    }

    public void showLoadingWithTimeout(String message, long timeout) {
        showLoading(message, timeout);
    }

    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    public void showLoadingDialog(String message, long timeout) {
        showLoading(message, timeout);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void showProgressDialog(String message, long timeout) {
        showLoading(message, timeout);
    }

    public void hideLoading() {
        // Cancels the pending timeout and dismisses through the UI thread, so request callbacks on
        // any thread can call it.
        loadingHandler.removeCallbacks(loadingTimeout);
        dismissProgressOnUi();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void cancelLoading() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public void dismissDialog() {
        hideLoading();
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    public void hideSoftKeyboard() {
        hideKeyboard();
    }

    //==============================================================================================================================
    // 请求回调

    @Override
    public String getUmbraKey() {
        // The key SessionStore.open returned in onCreate.
        return activityKey;
    }

    @Override
    public void onLoading(int requestCode) {
    }

    /**
     * 结果到达前关闭 loading
     */
    @Override
    public void beforeHandlerMessage(int requestCode) {
        hideLoading();
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
    }

    /**
     * Both IEventListener outcomes close the loading. An override that skips super leaves it
     * showing until a timeout, if one was set.
     */
    @Override
    public void onSuccess(int requestId, Object result) {
        hideLoading();
    }

    @Override
    public void onError(int requestId, String message, com.umbra.bridge.pool.AsynEventException exception) {
        hideLoading();
    }

    public void onRequestStart(int requestCode) {
    }

    public void onRequestSuccess(int requestCode, Object result) {
        hideLoading();
    }

    public void onRequestFailed(int requestCode, String message, com.umbra.bridge.pool.AsynEventException exception) {
        hideLoading();
    }

    /**
     * 应用事件中心 (EventCenter.dispatch) 发来的消息, 在发送方的线程上调用
     */
    public void onResultReceived(int command, String data, int stamp) {
        // command, data and stamp are passed unchanged as actionId, message and state, so
        // subclasses can handle both through onOrderStateChanged.
        onOrderStateChanged(command, data, stamp);
    }

    /**
     * 订单状态变化: actionId 2 时 message 为订单号, state 为新状态
     */
    public void onOrderStateChanged(int actionId, String message, int state) {
    }

    /**
     * 联系人绑定结果
     */
    public void onContactBound(String bindInfo, int bindFlag, String uid, String specialId) {
    }

    /**
     * 登录状态改变: tells the application that a user signed in, so its user listeners run again.
     */
    public void refreshLoginState() {
        // This action matches the one AbsApplication's receiver handles by running UserLoginTask
        // one second later, once that receiver has been registered.
        sendBroadcast(new Intent("com.alsalio.android.USER_LOGIN"));
    }
}
