// Stand-in for the UnionPay SDK's Dimens: the pay pages' sizes in pixels, from the screen's density.
package com.unionpay.mobile.android.global;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class Dimens {
    public static int padding;
    public static int itemSpacing;
    public static int itemMargin;
    public static int titleHeight;
    public static int buttonHeight;
    public static int screenHeight;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float density = metrics.density > 0 ? metrics.density : 1f;
        padding = Math.round(10 * density);
        itemSpacing = Math.round(8 * density);
        itemMargin = Math.round(10 * density);
        titleHeight = Math.round(48 * density);
        buttonHeight = Math.round(44 * density);
        screenHeight = metrics.heightPixels;
    }

    private Dimens() {
    }
}
