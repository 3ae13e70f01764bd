// Stand-in for the UnionPay SDK's TitleBar: a pay page's title with a right-hand button.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.global.TextSizes;
import com.unionpay.mobile.android.nocard.views.BaseView;

import org.json.JSONObject;

public class TitleBar extends RelativeLayout {
    private final TextView titleView;
    private final TextView rightButton;

    public TitleBar(Context context, String title, BaseView host) {
        this(context, title, null, host);
    }

    /** {@code option} may carry "right_label", the right button's text. */
    public TitleBar(Context context, String title, JSONObject option, BaseView host) {
        super(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TextSizes.largeSize);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightButton = new TextView(context);
        String label = option == null ? "" : option.optString("right_label", "");
        rightButton.setText(label.length() > 0 ? label : "…");
        rightButton.setTextSize(TextSizes.normalSize);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = Dimens.padding;
        addView(rightButton, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
