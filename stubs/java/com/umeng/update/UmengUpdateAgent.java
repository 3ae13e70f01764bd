// Stand-in for Umeng's UmengUpdateAgent (app update): a check finds no update, so no dialog is
// shown and the dialog listener is never called.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
    private static UmengDialogButtonListener dialogListener;

    private UmengUpdateAgent() {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void forceUpdate(Context context) {
    }

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }
}
