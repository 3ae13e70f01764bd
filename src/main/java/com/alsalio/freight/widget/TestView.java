/*
 * Draws a three-step progress strip: circles at a quarter, half and three quarters of the width
 * joined by lines, each with a label below, coloured up to the step read from the styled attribute
 * (default 0). After drawing it fixes its own layout height to fit the labels.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alsalio.freight.R;

public class TestView extends View{
	
	private Context context;
	
	private int step = 0;

	public TestView(Context context) {
		super(context);
		this.context = context;
	}

	public TestView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TestView, 0, 0);
		step = a.getInteger(0, 0);
		a.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Integer division happens first, e.g. a 1080 px view gives 270 and centres at 270, 540
		// and 810; the circle radius is that spacing over 17, about 15.9 px.
		float width = getWidth() / 4;
		float firstHeight = context.getResources().getDimensionPixelSize(R.dimen.gap_s);
		float circleWidth = width / 17;
		float radius = context.getResources().getDimensionPixelSize(R.dimen.text_size_xxs);
		int color = Color.rgb(0x15, 0x7e, 0xfb);
		String[] texts = {"路线" , "选项" , "发布"};
		
		Paint linePaint = new Paint();
		linePaint.setStrokeWidth(circleWidth / 3);
		linePaint.setAntiAlias(true);
		
		Paint circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		
		Paint textPaint = new Paint();
		textPaint.setTextSize(radius);
		textPaint.setAntiAlias(true);
		Rect textRect = new Rect();
		textPaint.getTextBounds(texts[0], 0, texts[0].length(), textRect);
		// Label baseline: the line's y plus the circle radius, the label height and a small gap.
		float gap = circleWidth + firstHeight + textRect.height() + context.getResources().getDimensionPixelSize(R.dimen.gap_xxs);
		float textWidth = textRect.width();
		
		for (int i = 0; i < 3; i++) {
			if(i < 2){
				// Line i is highlighted once step passes i, circle and label once step reaches i;
				// e.g. step 1 lights the first line and the first two circles.
				linePaint.setColor(step > i ? color : Color.GRAY);
				canvas.drawLine(width * (i + 1), firstHeight, width * (i + 2), firstHeight, linePaint);
			}
			circlePaint.setColor(step >= i ? color : Color.GRAY);
			canvas.drawCircle(width * (i + 1), firstHeight, circleWidth, circlePaint);
			textPaint.setColor(step >= i ? Color.BLACK : Color.GRAY);
			canvas.drawText(texts[i], width * (i + 1) - textWidth / 2, gap, textPaint);
		}
		
		// Parameters are replaced only when they differ, so a draw does not request layout every
		// time.
		if (getLayoutParams() == null || getLayoutParams().height != (int)gap + 4
				|| getLayoutParams().width != LinearLayout.LayoutParams.MATCH_PARENT) {
			setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)gap + 4));
		}
	}

}
