package com.alsalio.android.user.widget.flow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 横向滑动选择的画廊：中间一项完整显示，两边的项按离中心的距离缩小并褪色。
 */
public class FlowGallery extends Gallery {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.4f;

    public FlowGallery(Context context) {
        this(context, null);
    }

    public FlowGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        float offset = center == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (float) center);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - MIN_ALPHA) * offset);
        Matrix matrix = t.getMatrix();
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        if (child instanceof FancyGalleryItemWrapper) {
            ((FancyGalleryItemWrapper) child).setSaturation(1f - offset);
        }
        return true;
    }
}
