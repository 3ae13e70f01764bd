package com.alsalio.normandie.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One place of the driver ranking on the welcome panel; its rows come from the layout.
 */
public class DriverRankView extends LinearLayout {

    public DriverRankView(Context context) {
        super(context);
    }

    public DriverRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
