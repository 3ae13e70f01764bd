/*
 * Wraps a single child view and draws it through an offscreen bitmap, optionally adding a flipped,
 * fading copy of the child underneath it. Measuring shrinks the child by a scale factor to leave
 * room for a gap and the reflection. Layout sizes the offscreen bitmap and centers the child
 * horizontally. Drawing renders the child into that bitmap, adds the reflection, then paints the
 * bitmap onto the real canvas through a saturation color filter.
 */
package com.alsalio.android.user.widget.flow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * This helper class draws a Gallery item with a reflection below.
 */
class FancyGalleryItemWrapper extends ViewGroup {

    /**
     * Offscreen buffer the size of this view; dispatchDraw renders the child into it through the
     * canvas field, then copies it to the screen.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Carries the saturation filter and is used only for the final copy of the buffer, so the
     * reflection fade needs its own paint.
     */
    private Paint paint;
    private ColorMatrix colorMatrix;
    /**
     * Starts at 0, so the setSaturation(1) call in init passes the change check and installs the
     * filter.
     */
    private float saturation;

    private float reflectionRatio;
    private boolean reflectionEnabled = false;
    private int reflectionGap;
    /**
     * Child height as a fraction of this view's height, set in measureChildScaled; it is 1 when
     * the reflection is off.
     */
    private float scale;

    public FancyGalleryItemWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyGalleryItemWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The paint and color matrix must exist before setSaturation, which reads both.
        paint = new Paint();
        colorMatrix = new ColorMatrix();
        setSaturation(1);
    }

    public void setSaturation(float saturation) {
        if (saturation != this.saturation) {
            this.saturation = saturation;
            colorMatrix.setSaturation(saturation);
            // A new filter is built on each change from the updated matrix; a saturation of 1
            // leaves colors unchanged and 0 gives grayscale.
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child is measured after super because its limits come from this view's own measured
        // size.
        measureChildScaled();
        // With the reflection on, the width shrinks by the same scale as the child's width limit.
        if (reflectionEnabled)
            setMeasuredDimension((int) (getMeasuredWidth() * scale), getMeasuredHeight());
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bitmap and child position are recomputed only when the bounds change.
        if (changed) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // Reallocates only on a size mismatch; a 100 x 200 view needs an ARGB_8888 bitmap of
            // 100 * 200 * 4 = 80,000 bytes.
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }

            // Re-layout child to account for reflection
            View view = getChildAt(0);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            int excessWidth = width - childWidth;
            // Centers the child at the top: width 300 and child width 240 give an excess of 60, so
            // left 30 and right 270.
            int childLeft = excessWidth / 2;
            view.layout(childLeft, 0, width - childLeft, childHeight);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void dispatchDraw(Canvas canvas) {
        View view = getChildAt(0);
        if (view != null) {
            // Don't redraw child unless it changed
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // When the child has not been invalidated, the buffer keeps its last contents and
                // is copied again without redrawing.
                if (view.isDirty()) {
                    view.draw(this.canvas);
                    if (reflectionEnabled)
                        drawReflection();
                }

            } else {
                // Older platforms always redraw the child
                view.draw(this.canvas);
            }
        }
        // Offsets the copy horizontally by half the difference between this view's width and the
        // child's.
        canvas.drawBitmap(bitmap, (getWidth() - view.getWidth()) / 2, 0, paint);
    }

    private void measureChildScaled() {
        View view = getChildAt(0);

        if (view != null) {
            int measuredHeight = getMeasuredHeight();

            // Shrink the child to leave room for the gap and the reflection
            scale = reflectionEnabled ? ((1 - reflectionRatio) * measuredHeight - reflectionGap)
                    / measuredHeight
                    : 1;

            // Height 400, reflectionRatio 0.25 and gap 10 give scale (0.75 * 400 - 10) / 400 =
            // 0.725, so the child may be at most 290 px high and 0.725 of the width wide.
            int childHeight = (int) (scale * measuredHeight);
            int childWidth = (int) (scale * getMeasuredWidth());

            // AT_MOST lets the child pick a size smaller than these limits.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight,
                    MeasureSpec.AT_MOST);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth,
                    MeasureSpec.AT_MOST);

            getChildAt(0).measure(childWidthSpec, childHeightSpec);
        }
    }

    private void drawReflection() {
        // Flip child bitmap
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        // entryHeight is where the child area ends; flipHeight is the height left below it after
        // the gap.
        int entryHeight = (int) (height * scale);
        int flipHeight = height - entryHeight - reflectionGap;
        // Mirrors the last flipHeight rows of the child area: with height 400 and scale 0.725,
        // entryHeight is 290 and flipHeight is 400 - 290 - 10 = 100, so source rows 190 to 290 are
        // used. flipHeight must be positive for createBitmap to succeed.
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, entryHeight - flipHeight, width,
                flipHeight,
                matrix, true);

        // Draw reflection bitmap
        canvas.drawBitmap(flipped, 0, entryHeight + reflectionGap, null);

        // Apply fading (gradient) effect
        final int FADE_COLOR = 0x70FFFFFF;
        final int FINAL_COLOR = 0x00FFFFFF;
        // A separate paint keeps the gradient and transfer mode off the saturation paint used by
        // dispatchDraw.
        Paint paint = new Paint();
        // Under DST_IN the buffer keeps its pixels only in proportion to the gradient's alpha,
        // which runs from partly opaque to fully transparent at the bottom and is clamped outside
        // that span, so the reflection fades out downward.
        LinearGradient shader = new LinearGradient(0, height * reflectionRatio + reflectionGap, 0,
                height, FADE_COLOR,
                FINAL_COLOR, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // Set the Transfer mode to be porter duff and destination in
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, height * (1 - reflectionRatio), width, height, paint);
    }
}
