/*
 * Base fragment that tracks its host, registers itself for request answers from onAttach to
 * onDestroy, and reports analytics page start and end on resume and pause. Toast and progress
 * helpers cast the host through getBaseActivity. Tips and loading go through baseHost, which
 * yields null instead of throwing when the host is absent or of another type. Request callbacks
 * are empty hooks, except beforeHandlerMessage and onEventFinish, which close the host's loading.
 */
package com.alsalio.android.user.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.umbra.bridge.listener.IEventListener;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.manager.UmbraKeyManager;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类. 它也是页面发出的异步请求的回调 (umbra ResponseListener / IEventListener 与
 * onEventStart/onEventSuccess/onEventError/onEventFinish); 子类覆写需要的回调.
 */
public class BaseFragment extends Fragment implements ResponseListener<Object>, IEventListener {

    /**
     * 所在的Activity, 在 onAttach 时设置
     */
    protected FragmentActivity hostActivity;

    /**
     * Holds the same object as hostActivity. Both are set in onAttach when the context is a
     * FragmentActivity.
     */
    protected FragmentActivity activity;

    protected Context context;

    private String umbraKey;

    private String pageName;
    /**
     * 所在组件
     */
    protected Context hostContext;

    protected Bundle args;

    /**
     * The host screen; the app's screens all extend BaseActivityNoTitle (MainActivity has no title bar).
     */
    public BaseActivityNoTitle getBaseActivity(){
        if(hostContext == null){
            // Falls back to getActivity when hostContext is unset, so the result is null while
            // detached. The cast throws ClassCastException if the host does not extend
            // BaseActivityNoTitle.
            hostContext = getActivity();
        }
        return (BaseActivityNoTitle) hostContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentActivity) {
            hostActivity = (FragmentActivity) context;
            activity = hostActivity;
        }
        // Answers to this page's requests are delivered until the page is destroyed.
        if (umbraKey == null) {
            // The null check keeps a single registration across repeated attaches. onDestroy
            // unregisters and clears the key, so a fragment attached again registers afresh.
            umbraKey = UmbraKeyManager.register(this);
        }
    }

    @Override
    public void onDestroy() {
        UmbraKeyManager.unregister(umbraKey);
        umbraKey = null;
        super.onDestroy();
    }

    /**
     * The hosting screen; the app's screens all extend BaseActivityNoTitle.
     */
    public BaseActivityNoTitle getHostActivity() {
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
        return (BaseActivityNoTitle) hostActivity;
    }

    /**
     * The host as a BaseActivityNoTitle, or null while detached or in another kind of activity.
     */
    private BaseActivityNoTitle baseHost() {
        FragmentActivity ac = getActivity();
        return ac instanceof BaseActivityNoTitle ? (BaseActivityNoTitle) ac : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(hostContext == null){
            hostContext = getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(hostContext == null){
            hostContext = getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is stored on resume and reused by onPause, so the start and end events carry
        // the same page name. These also run when BaseActivityNoTitle.replaceFragment calls
        // onResume and onPause directly.
        pageName = this.getClass().getSimpleName();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }

    //===============================================================================================

    public void showToast(String message) {
        // The host's showToast already posts to the UI thread, so this can be called off the UI
        // thread. Empty messages are dropped here as well.
        BaseActivityNoTitle ac = getBaseActivity();
        if (ac != null && !TextUtils.isEmpty(message)) {
            ac.showToast(message);
        }
    }

    public class FragmentToastRunnable implements Runnable {
        private String message;

        public FragmentToastRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            showToast(message);
        }
    }

    //显示loading方法
    public void showProgress(String message) {
        BaseActivityNoTitle ac = getBaseActivity();
        if (ac != null && !ac.isFinishing()) {
            ac.showProgressDialog(message);
        }
    }

    //关闭loading方法。
    public void hideProgress() {
        BaseActivityNoTitle ac = getBaseActivity();
        if (ac != null) {
            ac.hideProgress();
        }
    }

    //关闭loading方法。
    public void dismissLoading() {
        BaseActivityNoTitle ac = getBaseActivity();
        if (ac != null) {
            // Uses dismissProgressOnUi. Unlike hideLoading, it leaves any timeout posted by
            // showLoading pending.
            ac.dismissProgressOnUi();
        }
    }

    public void showTips(String message) {
        // baseHost is null once detached, so tips requested after detach are dropped.
        BaseActivityNoTitle ac = baseHost();
        if (ac != null) {
            ac.showTips(message);
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showHint(String message) {
        showToast(message);
    }

    public void showLoadingDialog(String message) {
        BaseActivityNoTitle ac = baseHost();
        if (ac != null) {
            ac.showLoading(message);
        }
    }

    public void hideLoading() {
        BaseActivityNoTitle ac = baseHost();
        if (ac != null) {
            ac.hideLoading();
        }
    }

    /**
     * Runs on the UI thread of the host; dropped once the fragment is detached.
     */
    public void runOnUiThread(Runnable runnable) {
        FragmentActivity ac = getActivity();
        if (ac != null) {
            ac.runOnUiThread(runnable);
        }
    }

    /**
     * Called by a subclass when it has handled an activity result.
     */
    public void afterActivityResult() {
    }

    //===============================================================================================
    // 请求回调

    /**
     * The listener for this page's requests: the page itself.
     */
    public ResponseListener<Object> getEventListener() {
        return this;
    }

    @Override
    public String getUmbraKey() {
        return umbraKey;
    }

    @Override
    public void onLoading(int requestCode) {
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        // Goes through the host's hideLoading via baseHost, so it does nothing once the fragment
        // is detached.
        hideLoading();
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
    }

    @Override
    public void onSuccess(int requestId, Object result) {
    }

    @Override
    public void onError(int requestId, String message, com.umbra.bridge.pool.AsynEventException exception) {
    }

    public void onEventStart(int eventId) {
    }

    public void onEventSuccess(int eventId, Object result) {
    }

    public void onEventError(int eventId, String message, com.umbra.bridge.pool.AsynEventException exception) {
    }

    /**
     * After onEventSuccess or onEventError: closes the loading the request showed.
     */
    public void onEventFinish(int eventId) {
        hideLoading();
    }
}
