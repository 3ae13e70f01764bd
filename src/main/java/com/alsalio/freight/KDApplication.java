package com.alsalio.freight;

import android.content.Intent;
import android.text.TextUtils;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.base.PageTracker;
import com.alsalio.android.user.evnet.EventCenter;
import com.alsalio.normandie.AbsApplication;

import java.io.Serializable;

/**
 * 快货运 application.
 */
public class KDApplication extends AbsApplication implements PageTracker<BaseActivityNoTitle> {

    private EventCenter eventCenter;

    @Override
    public void onCreate() {
        eventCenter = new EventCenter(this);
        super.onCreate();
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    /**
     * The resumed screen becomes the current one (the update dialog and the finished download
     * open on it).
     */
    @Override
    public void onActivityResumed(BaseActivityNoTitle activity) {
        setCurrentActivity(activity);
    }

    /**
     * Opens the screen that handles the action, handing it the value under the key. An event
     * without an action opens nothing.
     */
    @Override
    public void onAppEvent(String action, String key, Object value) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (value instanceof String[] && ((String[]) value).length == 1) {
            // a single value is read back with getStringExtra(key)
            intent.putExtra(key, ((String[]) value)[0]);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        }
        startActivity(intent);
    }
}
