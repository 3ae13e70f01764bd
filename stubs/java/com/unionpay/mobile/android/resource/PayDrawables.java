// Part of the UnionPay SDK stand-in: the pay pages' images by number, all plain colour fills.
package com.unionpay.mobile.android.resource;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class PayDrawables {
    private static final int FILL = 0xFFE0E0E0;

    public Drawable getDrawable(int id) {
        return new ColorDrawable(FILL);
    }

    public Drawable getScaledDrawable(int id, float width, float height) {
        Drawable drawable = new ColorDrawable(FILL);
        drawable.setBounds(0, 0, Math.round(width), Math.round(height));
        return drawable;
    }
}
