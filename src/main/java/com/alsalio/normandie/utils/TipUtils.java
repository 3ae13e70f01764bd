/*
 * Shows short messages to the user as a reused toast, a Snackbar or a custom MessageToast, and
 * does nothing while the network is unavailable. The static flags toastShown and customToastShown
 * suppress repeats: once a flag is set, later calls are dropped until a runnable posted on the
 * shared Handler runs, and TipFlagResetter clears toastShown after 3 s. The View variant uses the
 * toast when notifications are allowed, checked through AppOpsManager by reflection, and a
 * Snackbar otherwise.
 */
package com.alsalio.normandie.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.android.user.R;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.ui.widget.MessageToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TipUtils {

    /**
     * Created on the first showTips call from the application context and reused afterwards, so
     * only its text changes.
     */
    private static Toast toast;

    /**
     * Package-private so TipFlagResetter can clear it; the toast and Snackbar paths share it.
     */
    static boolean toastShown;

    public static void showTips(String text) {
        AbsApplication app = AbsApplication.instance;
        if (!app.isNetworkAvailable()) return;
        View v;
        if (toast == null) {
            v = LayoutInflater.from(app).inflate(R.layout.my_toast2, null);
            toast = new Toast(app);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        } else {
            v = toast.getView();
        }
        // A message that arrives while the flag is set is dropped, not queued.
        if (!toastShown) {
            toastShown = true;
            TextView tv = (TextView) v.findViewById(R.id.message);
            tv.setText(text);
            toast.show();
            handler.postDelayed(new TipFlagResetter(), 3000);
        }
    }

    /**
     * The Handler binds to the looper of the thread that first loads this class, so that thread
     * must have one, such as the main thread.
     */
    private static Handler handler = new Handler();

    /**
     * 通知权限开启时用Toast提示，否则用Snackbar提示
     */
    public static void showTips(View view, String msg) {
        AbsApplication app = AbsApplication.instance;
        // Below KitKat the app-ops check is skipped and the Snackbar is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isNotificationEnabled(app)) {
            showTips(msg);
        } else {
            if (!app.isNetworkAvailable()) return;
            if (!toastShown) {
                toastShown = true;
                Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                // The text colour is forced to white through the Snackbar's own text view id.
                TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                handler.postDelayed(new ClearFlagCRunnable(), 3000);
            }
        }
    }

    private static MessageToast customToast;

    static boolean customToastShown;

    //自定义Toast
    public static void showCustomTips(String text) {
        AbsApplication app = AbsApplication.instance;
        if (!app.isNetworkAvailable()) return;
        if (customToast == null) {
            customToast = new MessageToast(app);
        }
        if (!customToastShown) {
            customToastShown = true;
            customToast.setText(text);
            customToast.show();
            handler.postDelayed(new ClearFlagDRunnable(), 2000);
        }
    }

    public static boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;


        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by reflection; the field is
            // static, so the object passed to get is ignored.
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (int) opPostNotificationValue.get(Integer.class);
            // True only when the mode is MODE_ALLOWED; any reflection failure caught below falls
            // through to false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
