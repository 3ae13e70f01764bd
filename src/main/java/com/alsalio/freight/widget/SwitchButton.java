/*
 * Draws a sliding on/off switch at the right end of a CompoundButton from four drawables: frame,
 * mask, slider background and foreground knob. The mask and knob bitmaps shift by offsetX, which
 * runs from the negative minOffset (checked) to maxOffset 0 (unchecked). onLayout places the
 * switch, onDraw composites the layers, onTouchEvent turns a tap or drag into toggle() or a snap
 * back, and SwitchScroller animates offsetX toward the checked state.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.Scroller;

import com.alsalio.freight.R;

public class SwitchButton extends CompoundButton{
	
	private Drawable frameDrawable;

	private Drawable maskDrawable;

	private Drawable backgroundDrawable;

	private Drawable foregroundDrawable;

	private int offsetX = 0;

	private int minOffset = 0;

	private int maxOffset = 0;

	/**
	 * Rectangle of the frame in view coordinates, set in onLayout; it is the hit area for starting
	 * a tap or drag and stays empty while no frame is set.
	 */
	private RectF thumbBounds;

	private int switchX, switchY;

	private Paint paint;

	private PorterDuffXfermode xferMode;

	private SwitchScroller scroller;

	private int animDuration = 200;

	/**
	 * touchState: 0 idle, 1 finger down on the switch, 2 dragging past touchSlop.
	 */
	private int touchState, touchSlop;

	private float lastTouchX;

	private int dragOffset;

	private int textPadding = 16;

	private float flingRatio = 0.2f;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		setGravity(Gravity.CENTER_VERTICAL);
		paint = new Paint();
		paint.setColor(Color.RED);

		xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

		scroller = new SwitchScroller(getContext(),new AccelerateDecelerateInterpolator());

		thumbBounds = new RectF();
		if (attrs != null && getContext() != null) {
			// Without attrs no drawables are set and the switch itself draws nothing; with attrs
			// all four drawables are required, since setDrawables throws on any null.
			TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButton);
			if (t != null) {
				textPadding = (int) t.getDimension(4, 0);
				// 0: 边框, 1: 遮罩, 2: 滑块背景, 3: 前景开关
				setDrawables(t.getDrawable(0),
						t.getDrawable(1),
						t.getDrawable(2),
						t.getDrawable(3));
				t.recycle();
			}
		}
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		setChecked(isChecked());
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wanted size: the exact size, or else the compound padding (which already includes the
		// frame width and text gap) for width and frame height plus top and bottom padding for
		// height; the larger of this and the TextView's own measurement is kept.
		int withSize = 0;
		int heightSize = 0;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		switch (widthMode) {
		case MeasureSpec.EXACTLY:
			withSize = MeasureSpec.getSize(widthMeasureSpec);
			break;
		case MeasureSpec.AT_MOST:
			withSize = getCompoundPaddingLeft() + getCompoundPaddingRight();
			break;
		case MeasureSpec.UNSPECIFIED:
			withSize = getCompoundPaddingLeft() + getCompoundPaddingRight();
			break;
		default:
			withSize = getCompoundPaddingLeft() + getCompoundPaddingRight();
			break;
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		switch (heightMode) {
		case MeasureSpec.EXACTLY:
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
			break;
		case MeasureSpec.AT_MOST:
			heightSize = (frameDrawable != null ? frameDrawable.getIntrinsicHeight() : 0) + getCompoundPaddingTop()
					+ getCompoundPaddingBottom();
			break;
		case MeasureSpec.UNSPECIFIED:
			heightSize = (frameDrawable != null ? frameDrawable.getIntrinsicHeight() : 0) + getCompoundPaddingTop()
					+ getCompoundPaddingBottom();
			break;
		default:
			heightSize = (frameDrawable != null ? frameDrawable.getIntrinsicHeight() : 0) + getCompoundPaddingTop()
					+ getCompoundPaddingBottom();
			break;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension((withSize < getMeasuredWidth() ? getMeasuredWidth() : withSize),
				((heightSize < getMeasuredHeight()) ? getMeasuredHeight() : heightSize));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Heights of the top and bottom drawables and width of the right drawable, each plus the
		// drawable padding, so the switch avoids them.
		int drawableRightHeight = 0;
		int drawableTopWidth = 0;
		int drawableBottomWidth = 0;
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			// Drawable[]: left, top, right, bottom
			if (drawables.length > 1 && drawables[1] != null) {
				drawableTopWidth = drawables[1].getIntrinsicHeight() + getCompoundDrawablePadding();
			}

			if (drawables.length > 2 && drawables[2] != null) {
				drawableRightHeight = drawables[2].getIntrinsicWidth() + getCompoundDrawablePadding();
			}

			if (drawables.length > 3 && drawables[3] != null) {
				drawableBottomWidth = drawables[3].getIntrinsicHeight() + getCompoundDrawablePadding();
			}
		}

		// Flush right inside padding and any right drawable, centred vertically between top and
		// bottom drawables; e.g. height 100 and frame 40 with no drawables give switchY = 30.
		switchX = getWidth() - (frameDrawable != null ? frameDrawable.getIntrinsicWidth() : 0) - getPaddingRight()
				- drawableRightHeight;
		switchY = (drawableTopWidth + (getHeight() - (frameDrawable != null ? frameDrawable.getIntrinsicHeight() : 0))
				- drawableBottomWidth) / 2;

		thumbBounds.set(switchX, switchY, switchX + (frameDrawable != null ? frameDrawable.getIntrinsicWidth() : 0),
				switchY + (frameDrawable != null ? frameDrawable.getIntrinsicHeight() : 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.translate(switchX, switchY);
		if (maskDrawable != null && backgroundDrawable != null)// 这里采用Xfermode合成，需要原生的bitmap而不是矢量的Drawable
		{
			// getBitmapFromDrawable gives null for drawables that are neither bitmaps nor
			// containers, and such layers are skipped.
			Bitmap bitmap = getBitmapFromDrawable(maskDrawable);
			if (backgroundDrawable != null && bitmap != null && !bitmap.isRecycled()) {
				// A separate layer confines SRC_IN to the background: the mask bitmap drawn at
				// offsetX keeps only pixels over the background's alpha before the layer merges
				// back.
				final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.MATRIX_SAVE_FLAG
						| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
				backgroundDrawable.draw(canvas);
				paint.setXfermode(xferMode);
				canvas.drawBitmap(bitmap, offsetX, 0, paint);
				paint.setXfermode(null);
				canvas.restoreToCount(sc);
			}
		}

		if (frameDrawable != null)// 绘制边框
		{
			frameDrawable.draw(canvas);
		}

		if (foregroundDrawable != null)// 根据偏移量绘制前景，绘制原生bitmap
		{
			Bitmap bitmap = getBitmapFromDrawable(foregroundDrawable);
			if (bitmap != null && !bitmap.isRecycled())// 防止容错
			{
				canvas.drawBitmap(bitmap, offsetX, 0, paint);
			}
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down inside thumbBounds arms a tap (1); movement past touchSlop makes it a drag (2)
		// moving offsetX; release toggles on a tap or a long enough drag, otherwise animates back.
		// Downs outside the switch stay in state 0 and reach the base class as ordinary clicks.
		boolean result = false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			if (isEnabled() && thumbBounds.contains(event.getX(), event.getY())) {
				touchState = 1;
				dragOffset = 0;
				lastTouchX = event.getX();
				// Clickable is turned off for a press on the switch so the base class does not
				// register a press and run its own click toggle as well; release or cancel turns
				// it back on.
				setClickable(false);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			switch (touchState) {
			case 1:
				float x = event.getX();
				if (Math.abs(x - lastTouchX) > touchSlop) {
					touchState = 2;
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					lastTouchX = x;
					result = true;
				} else {
					// Below the slop the event still goes to the base class, and an enabled view
					// keeps the gesture.
					super.onTouchEvent(event);
					return isEnabled();
				}
				break;
			case 2:// 移动被选中的滑块。一般拖动最大距离固定。右边为正，左边为负
				x = event.getX();
				// updateOffset clamps to [minOffset, 0] and returns the distance actually moved;
				// e.g. offset -5 and finger +10 give offset 0 and a delta of 5.
				int delta = (int) (x - lastTouchX);
				delta = updateOffset(offsetX + delta);
				dragOffset += delta;
				lastTouchX = x;
				invalidate();
				result = true;
				break;
			default:
				super.onTouchEvent(event);
				return isEnabled();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			setClickable(true);
			if (touchState == 2) {
				touchState = 0;
				// frameDrawable exists here because state 2 only follows a down inside the
				// non-empty thumbBounds; e.g. a 50 px frame needs a 10 px drag to toggle.
				if (Math.abs(dragOffset) >= Math.abs(frameDrawable.getIntrinsicWidth() * flingRatio)) {
					toggle();
				} else {
					scroller.animateTo(isChecked());
				}
			} else if (touchState == 1) {
				touchState = 0;
				toggle();
			} else {
				touchState = 0;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE: {
			setClickable(true);
			if (touchState == 2) {
				touchState = 0;
				scroller.animateTo(isChecked());
			} else {
				touchState = 0;
			}
			break;
		}
		}
		// Unhandled events still reach the base class, but isEnabled() is returned, so an enabled
		// switch consumes the whole gesture.
		if (result) {
			return result;
		} else {
			result = super.onTouchEvent(event);
			result = isEnabled();
		}
		return result;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// Passing the view state to each layer lets state-list drawables switch images;
		// getBitmapFromDrawable reads a container's current child, so onDraw follows the change.
		int[] state = getDrawableState();

		if (frameDrawable != null)
			frameDrawable.setState(state);
		if (maskDrawable != null)
			maskDrawable.setState(state);
		if (backgroundDrawable != null)
			backgroundDrawable.setState(state);
		if (foregroundDrawable != null)
			foregroundDrawable.setState(state);

		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return super.verifyDrawable(who) || who == frameDrawable || who == maskDrawable || who == backgroundDrawable
				|| who == foregroundDrawable;
	}

	@TargetApi(11)
	@Override
	public void jumpDrawablesToCurrentState() {
		if (Build.VERSION.SDK_INT >= 11) {
			super.jumpDrawablesToCurrentState();
			if (frameDrawable != null)
				frameDrawable.jumpToCurrentState();
			if (maskDrawable != null)
				maskDrawable.jumpToCurrentState();
			if (backgroundDrawable != null)
				backgroundDrawable.jumpToCurrentState();
			if (foregroundDrawable != null)
				foregroundDrawable.jumpToCurrentState();
		}
	}

	@Override
	public void setChecked(boolean isChecked) {
		// This override also runs from the superclass constructor before scroller is assigned, and
		// before layout the width is 0; in both cases the offset jumps straight to its target
		// instead of animating.
		boolean isChanged = isChecked != isChecked();
		super.setChecked(isChecked);
		if (isChanged) {
			if (getWidth() > 0 && scroller != null) {
				scroller.animateTo(isChecked);
			} else {
				updateOffset(isChecked() ? minOffset : maxOffset);
			}
		}
	}

	@Override
	public int getCompoundPaddingRight() {
		// Reserving the frame width on the right keeps the text out of the switch area.
		int compoundPaddingRight = super.getCompoundPaddingRight()
				+ (frameDrawable != null ? frameDrawable.getIntrinsicWidth() : 0);
		if (!TextUtils.isEmpty(getText())) {
			compoundPaddingRight += textPadding;
		}
		return compoundPaddingRight;
	}

	public void setDrawables(Drawable frame, Drawable mask, Drawable slider, Drawable switcher) {
		if (frame == null || mask == null || slider == null || switcher == null)
			throw new IllegalArgumentException("ALL NULL");
		this.frameDrawable = frame;
		this.maskDrawable = mask;
		this.backgroundDrawable = slider;
		this.foregroundDrawable = switcher;

		// Each drawable is bounded at the origin at its intrinsic size, since onDraw translates
		// the canvas to the switch position.
		this.frameDrawable.setBounds(0, 0, this.frameDrawable.getIntrinsicWidth(),
				this.frameDrawable.getIntrinsicHeight());
		frameDrawable.setCallback(this);

		this.maskDrawable.setBounds(0, 0, this.maskDrawable.getIntrinsicWidth(), this.maskDrawable.getIntrinsicHeight());
		maskDrawable.setCallback(this);

		this.backgroundDrawable.setBounds(0, 0, this.backgroundDrawable.getIntrinsicWidth(),
				this.backgroundDrawable.getIntrinsicHeight());
		backgroundDrawable.setCallback(this);

		this.foregroundDrawable.setBounds(0, 0, this.foregroundDrawable.getIntrinsicWidth(),
				this.foregroundDrawable.getIntrinsicHeight());
		foregroundDrawable.setCallback(this);

		// Knob travel is the mask width beyond the frame width, e.g. mask 90 and frame 50 give
		// minOffset -40, so offsetX runs from -40 (checked) to 0.
		minOffset = (mask.getIntrinsicWidth() - frame.getIntrinsicWidth()) * -1;
		updateOffset(isChecked() ? minOffset : maxOffset);

		requestLayout();
	}

	private int updateOffset(int newOffset) {
		if (newOffset < minOffset)
			newOffset = minOffset;
		if (newOffset > maxOffset)
			newOffset = maxOffset;
		int delta = (newOffset - offsetX);
		offsetX = newOffset;
		return delta;
	}

	private static Bitmap getBitmapFromDrawable(Drawable drawable) {
		Bitmap drawingCache = null;
		if (drawable != null) {
			if (drawable instanceof DrawableContainer) {
				drawingCache = getBitmapFromDrawable(drawable.getCurrent());
			} else if (drawable instanceof BitmapDrawable) {
				drawingCache = ((BitmapDrawable) drawable).getBitmap();
			}
		}
		return drawingCache;
	}

	/**
	 * Animates offsetX by re-posting itself on the view's queue after each step until the Scroller
	 * finishes, with updateOffset clamping each value.
	 */
	private class SwitchScroller implements Runnable {
		private Scroller scroller;

		public SwitchScroller(Context context, Interpolator interpolator) {
			scroller = new Scroller(context, interpolator);
		}

		public void animateTo(boolean isChecked) {
			int originX = offsetX;
			// Distance from the current offset to the target, e.g. from 0 to a checked minOffset
			// of -40 is -40 over 200 ms.
			int animOffsetX = (isChecked ? minOffset : maxOffset) - offsetX;
			scroller.startScroll(originX, 0, animOffsetX, 0, animDuration);
			post(this);
		}

		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				updateOffset(scroller.getCurrX());
				invalidate();
				post(this);
			}
		}
	}
}
