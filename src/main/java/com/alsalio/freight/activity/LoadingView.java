package com.alsalio.freight.activity;

import android.app.Activity;

import com.alsalio.normandie.ui.dialog.LoadingDialog;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * The loading dialog of one activity. Requests show it and their callbacks hide it, from any
 * thread, so both are posted to the activity's UI thread.
 */
class LoadingView {

    private static final WeakHashMap<Activity, LoadingView> views = new WeakHashMap<Activity, LoadingView>();

    final Activity activity;
    final LoadingDialog dialog;

    private LoadingView(Activity activity) {
        this.activity = activity;
        this.dialog = new LoadingDialog(activity);
    }

    static synchronized LoadingView get(Activity activity) {
        // A view holds its activity, so the weak keys alone never clear: destroyed ones go here.
        for (Iterator<Activity> it = views.keySet().iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        LoadingView view = views.get(activity);
        if (view == null) {
            view = new LoadingView(activity);
            views.put(activity, view);
        }
        return view;
    }

    void show() {
        activity.runOnUiThread(new LoadingShowTask(this));
    }

    void hide() {
        activity.runOnUiThread(new LoadingHideTask(this));
    }
}
