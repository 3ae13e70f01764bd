package com.alsalio.android.user.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    private String pageName;
    /**
     * 所在组件
     */
    protected Context hostContext;

    protected Bundle args;

    /**
     * Assumes the host is a BaseActivity; another host activity makes the cast fail.
     */
    public BaseActivity getBaseActivity(){
        if(hostContext == null){
            // Falls back to getActivity when the context is still missing; it is null while the
            // fragment is detached.
            hostContext = getActivity();
        }
        return (BaseActivity) hostContext;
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
        // The page name is set on resume so that onPause ends the same page.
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
        BaseActivity ac = getBaseActivity();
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
        BaseActivity ac = getBaseActivity();
        // The progress dialog is skipped when the host is null or finishing.
        if (ac != null && !ac.isFinishing()) {
            ac.showProgressDialog(message);
        }
    }

    //关闭loading方法。
    public void hideProgress() {
        BaseActivity ac = getBaseActivity();
        if (ac != null) {
            ac.hideProgress();
        }
    }

    //关闭loading方法。
    public void dismissLoading() {
        BaseActivity ac = getBaseActivity();
        if (ac != null) {
            // Unlike hideProgress, this posts the dismiss to the UI thread, so it can be called
            // from any thread.
            ac.dismissProgressOnUi();
        }
    }
}
