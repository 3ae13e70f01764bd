package com.alsalio.freight.activity;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.NoticeEntity;
import com.alsalio.normandie.database.NoticeEntityDao;
import com.alsalio.service.user.api.entities.Notice;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * 公告增量查询: keeps the new notices locally and marks them on the message badge; a failed query
 * is tried again as a page query, up to three times.
 */
class NoticeQueryCallback implements ResultListener<Object> {

    final MainActivity activity;

    NoticeQueryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        activity.retryCount = 0;
        if (saveNotices(result) > 0) {
            activity.messageCenterOpened = true;
        }
        activity.updateMessageBadge();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (activity.retryCount < 3 && !activity.isFinishing()) {
            activity.retryCount++;
            activity.refreshNotices();
        }
    }

    /**
     * Stores the notices of the answer that are not kept yet (by notice id); returns how many
     * were new.
     */
    static int saveNotices(Object result) {
        if (!(result instanceof List)) {
            return 0;
        }
        NoticeEntityDao dao = BizManager.getInstance().getMessageBiz().getNoticeDao();
        int added = 0;
        for (Object item : (List<?>) result) {
            if (!(item instanceof Notice)) {
                continue;
            }
            Notice notice = (Notice) item;
            if (dao.queryBuilder().where(NoticeEntityDao.Properties.NoticeId.eq(notice.id)).count() > 0) {
                continue;
            }
            dao.insert(new NoticeEntity(null, notice.id, notice.title, notice.type, notice.content, notice.created));
            added++;
        }
        return added;
    }
}
