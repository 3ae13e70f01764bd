package com.alsalio.normandie.biz.message;

import android.content.Context;

import com.alsalio.android.http.gate.GetOfflineMessage;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.database.MessageEntity;
import com.alsalio.normandie.database.MessageEntityDao;
import com.alsalio.normandie.database.NoticeEntityDao;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.service.user.api.v1.NoticeService;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 消息、公告与推送模块: the stored messages and notices, the notices of the server, and the
 * push client id bound to the signed-in user.
 */
public class MessageBiz {

    /** Notice type of the shipper app. */
    public static final int NOTICE_TYPE = 1;
    /** Notices asked for per page. */
    public static final int NOTICE_PAGE_SIZE = 20;
    /** Offline messages asked for at a time. */
    public static final int OFFLINE_MESSAGE_LIMIT = 20;
    /** Request codes of the notice queries. */
    public static final int QUERY_NOTICES = 0x3001;
    public static final int QUERY_NOTICE_PAGE = 0x3002;

    static final String KEY_PUSH_CLIENT = "push.clientId";
    static final String KEY_PUSH_UID = "push.uid";

    public MessageEntityDao getMessageDao() {
        return DataManager.getInstance().getDaoSession().getMessageEntityDao();
    }

    public NoticeEntityDao getNoticeDao() {
        return DataManager.getInstance().getDaoSession().getNoticeEntityDao();
    }

    /**
     * Stores a pushed message, unread, in the message centre under its group ("0" system, "100"
     * fleet sharing, a fleet id, or an order number).
     */
    public void saveMessage(String content, int type, String groupId) {
        int now = (int) (System.currentTimeMillis() / 1000);
        getMessageDao().insert(new MessageEntity(null, groupId, content, type, 0, now));
    }

    /**
     * The server's notices created after the given time (seconds; 0 for all), newest page first;
     * the callback gets the list of Notice.
     */
    public void queryNotices(int createdAfter, ResultListener<Object> callback) {
        ServiceCallTask call = new ServiceCallTask("syncNotices", NoticeService.class,
                new Object[]{NOTICE_TYPE, NOTICE_PAGE_SIZE, 1});
        new BizSubmitTask(call, new NoticeListListener(callback, createdAfter, Integer.MAX_VALUE)).submit(QUERY_NOTICES);
    }

    /**
     * One page of the user's notices created up to the given time (seconds), or the top notices
     * when top is set; the callback gets the list of Notice.
     */
    public void queryNoticePage(int createdBefore, int page, boolean top, ResultListener<Object> callback) {
        ServiceCallTask call = top
                ? new ServiceCallTask("getTopNotices", NoticeService.class, new Object[0])
                : new ServiceCallTask("getUserNotices", NoticeService.class, new Object[]{NOTICE_TYPE, page});
        new BizSubmitTask(call, new NoticeListListener(callback, Integer.MIN_VALUE, createdBefore)).submit(QUERY_NOTICE_PAGE);
    }

    /**
     * 离线消息: the pushes the server still holds for the signed-in user (sent while this device
     * was not connected, no receipt yet) are fetched and handed to the message centre.
     */
    public void syncOfflineMessages(Context context) {
        if (!BizManager.getInstance().getUserModule().isLoggedIn()) {
            return;
        }
        OfflineMessageListener listener = new OfflineMessageListener();
        try {
            GetOfflineMessage.QueryParameter parameter = new GetOfflineMessage.QueryParameter();
            parameter.limit = OFFLINE_MESSAGE_LIMIT;
            GetOfflineMessage request = new GetOfflineMessage(NetworkSwitcher.getInstance().getServerUrl("gate"), parameter);
            request.setContext(context);
            request.setToken(UserSession.getToken());
            request.setOnCompletedListener(listener);
            request.setOnExceptionListener(listener);
            request.request();
        } catch (IllegalAccessException e) {
            listener.onException(e);
        }
    }

    /**
     * Starts receiving pushes: takes the push client id the push SDK gave this device and binds
     * it to the signed-in user.
     */
    public void registerPush(Context context, ResultListener<Object> callback) {
        String clientId = com.igexin.sdk.PushManager.getInstance().getClientid(context);
        bindPush(clientId, callback);
    }

    /**
     * Binds the push client id (the stored one when null) to the signed-in user; the callback
     * gets the client id, or an error when there is no id or no user.
     */
    public void bindPush(String clientId, ResultListener<Object> callback) {
        if (clientId == null) {
            clientId = SharedPreferenceUtil.getString(KEY_PUSH_CLIENT);
        }
        String uid = BizManager.getInstance().getUserModule().getUid();
        if (clientId == null || clientId.length() == 0 || uid == null) {
            if (callback != null) {
                callback.onError(0, clientId == null || clientId.length() == 0 ? "推送未就绪" : "用户未登录", null);
            }
            return;
        }
        SharedPreferenceUtil.saveString(KEY_PUSH_CLIENT, clientId);
        SharedPreferenceUtil.saveString(KEY_PUSH_UID, uid);
        if (callback != null) {
            callback.onHandlerResult(0, clientId);
        }
    }
}
