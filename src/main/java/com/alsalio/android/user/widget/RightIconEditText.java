/*
 * EditText that shows an icon at its right edge and reports a touch released over that icon
 * through IconClickListener. It registers itself as its own touch and focus listener through
 * super. The overridden setters only store the caller's listeners, which onTouch and onFocusChange
 * then forward to. Outside listeners therefore keep working alongside the icon handling.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alsalio.android.user.R;

public class RightIconEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener, View.OnTouchListener {

	private OnTouchListener touchListener;

	private OnFocusChangeListener focusListener;

	private Drawable icon;

	private IconClickListener iconListener;

	public interface IconClickListener {
		public void onIconClick();
	}

	public void setIconClickListener(IconClickListener iconListener) {
		this.iconListener = iconListener;
	}

	public RightIconEditText(Context context) {
		super(context);
		initIcon();
	}

	public RightIconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initIcon();
	}

	public RightIconEditText(Context context, AttributeSet attrs,
                             int defStyle) {
		super(context, attrs, defStyle);
		initIcon();
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		touchListener = l;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener f) {
		focusListener = f;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			// The hit area is the icon's intrinsic width inside the right padding: in a
			// 300-pixel-wide field with 10 padding and a 40-pixel icon, any x above 250 counts as
			// the icon.
			boolean touchable = event.getX() > (getWidth() - getPaddingRight() - icon
					.getIntrinsicWidth());

			if (touchable) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (iconListener != null)
						iconListener.onIconClick();
				}
			} else {
				if (touchListener != null)
					return touchListener.onTouch(v, event);
			}
			// A touch on the icon is consumed and never reaches the outside listener; other
			// touches return whatever that listener returns.
			return touchable;
		}
		if (touchListener != null)
			return touchListener.onTouch(v, event);
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (focusListener != null)
			focusListener.onFocusChange(v, hasFocus);
	}

	private void initIcon() {
		Drawable[] compounds = getCompoundDrawables();
		// Index 2 is the right compound drawable: one set in XML is kept, otherwise the bundled
		// drawable is used; setBounds is required because setCompoundDrawables draws with the
		// drawable's own bounds.
		icon = compounds[2];
		if (icon == null)
			icon = getResources().getDrawable(R.drawable.xx);
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		setIconVisible(true);
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	protected void setIconVisible(boolean visible) {
		Drawable x = visible ? icon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
