/*
 * ImageView that first draws a white stroked arc and then draws its image over it. The arc gets
 * shorter as progress falls below maxValue. setProgress stores the value and asks for a redraw.
 * The Paint is static, so all instances share it, and each draw sets the stroke width before using
 * it.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressImageView extends ImageView {

	private static Paint paint = new Paint();

	static {
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
	}

	private float maxValue = 120f;
	private int progress = (int) maxValue;
	private RectF bounds = new RectF();

	public ProgressImageView(Context context) {
		super(context);
	}

	public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProgressImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;

		int w = getWidth();

		float padding = 10.5f * density;
		// At full progress degrees is 0, the start is -90 (the top) and the sweep is 360, a full
		// ring; progress 60 of 120 gives degrees 180, start 90 and sweep 180, from the bottom
		// clockwise to the top; progress 0 gives sweep 0.
		float degrees = 360f * (1 - (float) progress / maxValue);
		float startDegrees = degrees - 90;

		paint.setStrokeWidth(density * 5f);

		// The width is used for both axes, so the ring stays circular and fits a square view.
		bounds.set(padding, padding, w - padding, w - padding);

		canvas.drawArc(bounds, startDegrees, 270 - startDegrees, false, paint);

		super.onDraw(canvas);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	/**
	 * Also resets progress to the new max, so the ring is full until setProgress is called; unlike
	 * setProgress it does not request a redraw.
	 */
	public void setMax(float max) {
		this.maxValue = max;
		this.progress = (int) max;
	}
}
