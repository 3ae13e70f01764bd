/*
 * Sends the three invitation queries, for the invite link, the invite total and a page of invited
 * users, to the server that NetworkSwitcher resolves for "gate". Each fetch builds its parameter
 * object, sets a timeout, context, body and the UserSession token, then registers the caller's
 * listener for both completion and exceptions before sending. Any exception thrown while the
 * request is built or sent is printed and forwarded to listener.onException, so the caller gets
 * errors through one path. All calls share the one instance that getInstance creates on first use.
 */
package com.alsalio.normandie.biz.share;

import android.content.Context;

import com.alsalio.android.http.user.GetInvitedListShare;
import com.alsalio.android.http.user.GetInvitedTotalShare;
import com.alsalio.android.http.user.GetInvitedUrl;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.share.callback.InvitedListCallback;
import com.alsalio.normandie.network.callback.RequestListener;
import com.alsalio.normandie.network.config.NetworkSwitcher;

/**
 * 邀请管理类
 */
public class InviteManager {

    private static InviteManager instance;

    private InviteManager(){}

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static InviteManager getInstance(){
        if (instance == null){
            instance = new InviteManager();
        }
        return instance;
    }

    public void fetchInviteUrl(Context context, RequestListener listener) {
        try {
            GetInvitedUrl.QueryParameter parameter = new GetInvitedUrl.QueryParameter();
            parameter.userType = UserSession.getUserType();
            // Only this request also sends the city code from the location module, beside the user
            // type.
            parameter.cityCode = BizManager.getInstance().getLocationModule().getCityCode();
            GetInvitedUrl getInvitedUrl = new GetInvitedUrl(NetworkSwitcher.getInstance().getServerUrl("gate"));
            // This timeout is twice the 5000 used by the other two requests.
            getInvitedUrl.setTimeout(10000);
            getInvitedUrl.setBody(parameter);
            getInvitedUrl.setContext(context);
            getInvitedUrl.setToken(UserSession.getToken());
            getInvitedUrl.setOnCompletedListener(listener);
            getInvitedUrl.setOnExceptionListener(listener);
            getInvitedUrl.request();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onException(e);
        }
    }

    public void fetchInviteTotal(Context context, RequestListener listener) {
        try {
            GetInvitedTotalShare.QueryParameter parameter = new GetInvitedTotalShare.QueryParameter();
            parameter.userType = UserSession.getUserType();
            GetInvitedTotalShare request = new GetInvitedTotalShare(NetworkSwitcher.getInstance().getServerUrl("gate"));
            request.setTimeout(5000);
            request.setContext(context);
            request.setBody(parameter);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onException(e);
        }
    }

    /**
     * Fetches one page of invited users; the listener must serve as both the completion and the
     * exception listener.
     */
    public void fetchInvitedList(Context context, int skip, final InvitedListCallback listener) {
        try {
            GetInvitedListShare request = new GetInvitedListShare(NetworkSwitcher.getInstance().getServerUrl("gate"));
            GetInvitedListShare.QueryParameter parameter = new GetInvitedListShare.QueryParameter();
            // The page size is fixed at 20 and sent as a string, like skip. With limit fixed at
            // 20, skip values of 0, 20 and 40 would cover the first three pages.
            parameter.limit = 20 + "";
            parameter.skip = skip + "";
            parameter.userType = UserSession.getUserType();
            request.setBody(parameter);
            request.setTimeout(5000);
            request.setContext(context);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onException(e);
        }
    }
}
