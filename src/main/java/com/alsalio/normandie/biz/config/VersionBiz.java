/*
 * Asks the API server for version information. checkVersion fills a GetVersionInfo with the
 * client's target, converted to a string, and its cid, then submits it on an OkHttpRequestTask
 * aimed at NetworkSwitcher's API URL, and the reply reaches the listener under msgID.
 */
package com.alsalio.normandie.biz.config;

import com.alsalio.android.user.util.ClientInfo;
import com.alsalio.normandie.biz.BaseBiz;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.normandie.request.GetVersionInfo;
import com.umbra.common.bridge.listener.ResponseListener;

public class VersionBiz extends BaseBiz {
	@Override
	public void onStop() {

	}
	@Override
	public void onStart() {

	}
	@Override
	public void onDestroy() {

	}
	public void checkVersion(int msgID,ResponseListener listener){
		GetVersionInfo info = new GetVersionInfo();
        info.type = "" + ClientInfo.getTarget();
        info.cid = ClientInfo.getCid();
		OkHttpRequestTask task = new OkHttpRequestTask(listener,NetworkSwitcher.getInstance().getApiUrl());
		task.setRequest(info);
		task.submit(msgID);
	}
}
