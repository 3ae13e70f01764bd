/*
 * ViewGroup that lays children out left to right and wraps to a new row when the next child would
 * pass the available width, with set horizontal and vertical gaps. onMeasure measures every
 * visible child and groups them into Line objects that track total width and the tallest child. It
 * sizes itself from those rows and keeps them in the lines field. onLayout then places the same
 * visible children, breaking rows against the right padding edge and taking row heights from
 * lines, so it relies on onMeasure having run first.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alsalio.android.user.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RowLayout extends ViewGroup {

	private int verticalSpacing;
	private int horizontalSpacing;
	/**
	 * This list is empty until the first measure; onLayout calls next() on its iterator, so a
	 * layout pass before any measure would throw NoSuchElementException.
	 */
	private List<Line> lines = Collections.emptyList();

	public RowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RowLayout);
		// Both gaps default to 5 pixels when the android:horizontalSpacing or
		// android:verticalSpacing attribute is absent.
		horizontalSpacing = a.getDimensionPixelSize(
				R.styleable.RowLayout_android_horizontalSpacing, 5);
		verticalSpacing = a.getDimensionPixelSize(
				R.styleable.RowLayout_android_verticalSpacing, 5);
		a.recycle();
	}

	public RowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RowLayout);
		horizontalSpacing = a.getDimensionPixelSize(
				R.styleable.RowLayout_android_horizontalSpacing, 5);
		verticalSpacing = a.getDimensionPixelSize(
				R.styleable.RowLayout_android_verticalSpacing, 5);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredHeight = 0;
		int measuredWidth = 0;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthAvailble = widthSize - getHorizontalPadding();
		int heightAvailble = heightSize - getVerticalPadding();

		List<Line> lines = new ArrayList<Line>();
		// The list always starts with one line, so with no visible children there is still one
		// row, of height 0.
		Line currentLine = new Line(widthAvailble, widthMode);
		lines.add(currentLine);
		List<View> visibleChildren = getVisibleChildren();

		for (View view : visibleChildren) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			int childWidthMeasureSpec = makeChildMeasureSpec(params.width,
					widthAvailble, widthMode);
			int childHeightMeasureSpec = makeChildMeasureSpec(params.height,
					heightAvailble, heightMode);
			view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			int childWidth = view.getMeasuredWidth();
			int childHeight = view.getMeasuredHeight();

			// With 200 pixels available and spacing 5, children of width 100 and 90 fit as 195; a
			// third of width 10 would make 210, so it starts a new line.
			if (currentLine.wouldOverflow(childWidth)) {
				currentLine = new Line(widthAvailble, widthMode);
				lines.add(currentLine);
			}
			currentLine.addChild(childWidth, childHeight);
		}

		for (int i = 0; i < lines.size(); i++) {
			Line line = lines.get(i);
			measuredHeight += line.getLineHeight();
			// Spacing goes only between rows, not after the last one.
			if (i < lines.size() - 1) {
				measuredHeight += verticalSpacing;
			}
			measuredWidth = Math.max(measuredWidth, line.getLineWidth());
		}

		// An exact size from the parent wins over the content size; otherwise padding is added to
		// the content size.
		if (widthMode == MeasureSpec.EXACTLY) {
			measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		} else {
			measuredWidth = measuredWidth + getHorizontalPadding();
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			measuredHeight = measuredHeight + getVerticalPadding();
		}

		setMeasuredDimension(measuredWidth, measuredHeight);

		// Stored read-only so that onLayout can take each row's height from it.
		this.lines = Collections.unmodifiableList(lines);

	}

	private int makeChildMeasureSpec(int childWidthOrHeight,
			int widthOrHeightAvailble, int widthOrHeightMode) {
		int measureSpec = 0;
		if (childWidthOrHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
			measureSpec = MeasureSpec.makeMeasureSpec(widthOrHeightAvailble,
					MeasureSpec.EXACTLY);
		} else if (childWidthOrHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// A wrap-content child gets the available size as a ceiling, except when the parent
			// mode is unspecified, which is passed on so the child can take any size.
			measureSpec = MeasureSpec
					.makeMeasureSpec(widthOrHeightAvailble,
							widthOrHeightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
									: MeasureSpec.AT_MOST);
		} else {
			measureSpec = MeasureSpec.makeMeasureSpec(childWidthOrHeight,
					MeasureSpec.EXACTLY);
		}
		return measureSpec;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int parentRight = getMeasuredWidth() - getPaddingRight();
		int childLeft = getPaddingLeft();
		int chileTop = getPaddingTop();
		List<View> visibleChildren = getVisibleChildren();

		Iterator<Line> iterator = lines.iterator();
		Line currentLine = iterator.next();
		for (View view : visibleChildren) {
			int childWidth = view.getMeasuredWidth();
			int childHeight = view.getMeasuredHeight();

			if (childLeft + childWidth > parentRight) {
				childLeft = getPaddingLeft();
				// Moving down uses the finished row's height plus the gap, then advances to the
				// next stored row if there is one.
				chileTop += currentLine.lineHeight + verticalSpacing;
				if (iterator.hasNext())
					currentLine = iterator.next();
			}

			view.layout(childLeft, chileTop, childLeft + childWidth, chileTop
					+ childHeight);
			childLeft += childWidth + horizontalSpacing;
		}
	}

	private List<View> getVisibleChildren() {
		List<View> list = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view.getVisibility() != View.GONE) {
				list.add(view);
			}
		}
		return list;
	}

	protected int getVerticalPadding() {
		return this.getPaddingTop() + this.getPaddingBottom();
	}

	protected int getHorizontalPadding() {
		return this.getPaddingLeft() + this.getPaddingRight();
	}

	private final class Line {

		private int lineHeight;

		private int lineWidth;

		private final int maxWidth;

		private final int mode;

		public Line(int maxWidth, int mode) {
			this.maxWidth = maxWidth;
			this.mode = mode;
		}

		public int getLineHeight() {
			return lineHeight;
		}

		public int getLineWidth() {
			return lineWidth;
		}

		public boolean wouldOverflow(int widthOfNextElement) {
			// Under an UNSPECIFIED width nothing wraps, so all children share one row.
			return mode != MeasureSpec.UNSPECIFIED
					&& widthWith(widthOfNextElement) > maxWidth;
		}

		public void addChild(int childWidth, int childHeight) {
			lineWidth = widthWith(childWidth);
			lineHeight = Math.max(lineHeight, childHeight);
		}

		private int widthWith(int widthOfNextElement) {
			// The first child in a line adds no spacing; each later one adds horizontalSpacing
			// before its width.
			return lineWidth == 0 ? widthOfNextElement : lineWidth
					+ horizontalSpacing + widthOfNextElement;
		}
	}
}
