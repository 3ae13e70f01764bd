/*
 * Custom view that draws a ring and shows progress over it, either as an arc along the ring or as
 * a filled pie slice, as chosen by the style attribute. Colours, sizes, max and text display come
 * from XML, with fallbacks when absent. setProgress stores a clamped value and requests a redraw
 * through postInvalidate.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.alsalio.android.user.R;

public class RoundProgressBar extends View {
	// 画笔
	private Paint paint;
	// 默认的背景颜色
	private int roundColor;
	// 进度圆环的颜色
	private int roundProgressColor;
	// 百分比文本颜色
	private int textColor;
	// 百分比文本大小
	private float textSize;
	// 默认的环的宽度
	private float roundWidth;
	// 最大进度
	private int max;
	// 当前进度
	private int progress;
	// 百分比是否显示
	private boolean textDisplayable;
	/**
	 * Style 0 draws a stroked arc from the top plus the percentage text; 1 draws a filled sector
	 * from the right-hand side with no text; any other value draws only the background ring.
	 */
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		roundColor = mTypeArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		roundProgressColor = mTypeArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypeArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		// The fallbacks 15 and 5 are used as raw pixels, since getDimension returns the default
		// value unchanged when the attribute is absent.
		textSize = mTypeArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypeArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypeArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textDisplayable = mTypeArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypeArray.getInt(R.styleable.RoundProgressBar_style, 0);

		mTypeArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2;// 获取圆心的x坐标
		// The radius is inset by half the stroke so the ring fits inside the width; width 100 with
		// ring width 10 gives centre 50 and radius 45, and the height is never read.
		int radius = (int) (centre - roundWidth / 2); // 半径

		/**
		 * 画最外层的大圆环
		 */
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 空心
		paint.setStrokeWidth(roundWidth); // 圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
		Log.e("log", "" + centre);

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		// Progress 30 of max 120 gives 25, drawn as "25%"; nothing is drawn at 0 percent.
		int percent = (int) (((float) progress / max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		if (textDisplayable && percent != 0 && style == 0) {
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
		}

		/**
		 * 画圆弧 ，画圆环的进度
		 */
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(roundProgressColor); // 设置进度的颜色
		paint.setStrokeCap(Paint.Cap.ROUND); // 带圆角的线段
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius,
				centre + radius); // 用于定义的圆弧的形状和大小的界限
		switch (style) {

		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// Integer arithmetic: progress 30 of 120 gives 360 * 30 / 120 = 90 degrees, swept
			// clockwise from 270, the top.
			canvas.drawArc(oval, 270, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		default:
			break;
		}
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Negative values throw; values above max are clamped, so setProgress(150) with max 100 stores
	 * 100.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}
}
