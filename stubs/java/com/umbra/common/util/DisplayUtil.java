// Stand-in for the umbra library's DisplayUtil: dp to pixels.
package com.umbra.common.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        return DensityUtil.dpToPx(context, dip);
    }
}
