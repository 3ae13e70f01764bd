package com.alsalio.normandie.ui.widget;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alsalio.freight.R;

/**
 * 圆形转圈的加载指示：start 开始转动，stop 停止。
 */
public class UIMaterialProgressDrawableImageView extends ImageView {

    private final CircularProgressDrawable progress;

    public UIMaterialProgressDrawableImageView(Context context) {
        this(context, null);
    }

    public UIMaterialProgressDrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setColorSchemeColors(getResources().getColor(R.color.ui_blue));
        setImageDrawable(progress);
    }

    public void start() {
        progress.start();
    }

    public void stop() {
        progress.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        progress.stop();
        super.onDetachedFromWindow();
    }
}
