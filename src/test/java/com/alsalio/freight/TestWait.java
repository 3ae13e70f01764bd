package com.alsalio.freight;

import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.normandie.utils.TipUtils;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the app's answer from the server stand-in has arrived (at most 10 s). */
public final class TestWait {

    private TestWait() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the tip (a plain toast, or the app's toast view with its message) and answers the latest one. */
    public static String toast(String expected) {
        until(() -> expected.equals(latestToast()));
        return latestToast();
    }

    /**
     * The app shows one tip per 3 s (TipUtils.toastShown, reset by a posted runnable); Robolectric
     * drops that runnable between tests, so a test that reads tips clears the flag first.
     */
    public static void clearTips() {
        try {
            Field shown = TipUtils.class.getDeclaredField("toastShown");
            shown.setAccessible(true);
            shown.setBoolean(null, false);
            // the result tips (showCustomTips) likewise, and their toast belongs to the test that made it
            Field custom = TipUtils.class.getDeclaredField("customToastShown");
            custom.setAccessible(true);
            custom.setBoolean(null, false);
            Field customToast = TipUtils.class.getDeclaredField("customToast");
            customToast.setAccessible(true);
            customToast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
