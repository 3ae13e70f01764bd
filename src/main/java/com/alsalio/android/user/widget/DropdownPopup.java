/*
 * Shows a list of strings in a popup window as a vertical stack of centered white text rows, with
 * a thin divider under every row but the last. All rows are built once in the constructor. A click
 * on a row goes through DropdownItemClickListener, which dismisses the popup and calls selectItem;
 * selectItem reports the choice to the caller's AdapterView.OnItemClickListener and moves the left
 * and right icons from the previously selected row to the new one.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsalio.android.user.R;

/**
 * 下拉弹出窗口
 */
public class DropdownPopup extends PopupWindow {
	/**
	 * One entry per input string, in the same order; selectItem reads child 0 of each entry as
	 * that row's TextView.
	 */
	private LinearLayout[] itemLayouts;
	private AdapterView.OnItemClickListener itemClickListener;
	private Context context;
	private Drawable leftIcon;
	private Drawable rightIcon;
	/**
	 * -1 means nothing has been selected yet; otherwise it is the index in itemLayouts of the row
	 * now showing the icons.
	 */
	private int selectedIndex = -1;
	/**
	 * When true, choosing the row that is already selected returns early; when false, the listener
	 * fires again for it.
	 */
	private boolean selectionEnabled;

	public DropdownPopup(Context context, String[] items, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.context = context;
		this.itemClickListener = itemClickListener;
		buildItems(items);
	}

	private void buildItems(String[] items) {
		// Focusable, a non-null background and outside-touchable together let a touch outside the
		// popup dismiss it.
		setFocusable(true);
		// 设置弹出窗体的背景
		BitmapDrawable background = new BitmapDrawable();
		setBackgroundDrawable(background);
		// 回应外部点击
		setOutsideTouchable(true);
		float scale = context.getResources().getDisplayMetrics().density;
		// Each row is 7/18 of the screen width, with the division done first: a 1080 px screen
		// gives 1080 / 18 = 60, times 7 = 420 px.
		int w = context.getResources().getDisplayMetrics().widthPixels / 18 * 7;
		// The pixel size is divided by density because setTextSize takes scaled pixels by default;
		// 48 px at density 3 gives 16.
		int textSize = (int) (context.getResources().getDimension(R.dimen.title_import_text_size) / scale);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.default_margin) / 2;
		// Vertical padding is two thirds of the default margin, again dividing first: a 16 px
		// margin gives 16 / 3 = 5, times 2 = 10 px.
		int parddingV = (context.getResources().getDimensionPixelSize(R.dimen.default_margin) / 3) * 2;
		int lineH = context.getResources().getDimensionPixelSize(R.dimen.divider_s);
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		itemLayouts = new LinearLayout[items.length];

		LinearLayout root = new LinearLayout(context);
		LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsRoot.gravity = Gravity.CENTER;
		root.setLayoutParams(paramsRoot);
		root.setOrientation(LinearLayout.VERTICAL);

		// 加载弹出窗体的布局
		for (int i = 0; i < items.length; i++) {
			LinearLayout layoutItem = new LinearLayout(context);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsRoot.gravity = Gravity.CENTER;
			layoutItem.setLayoutParams(p);
			layoutItem.setOrientation(LinearLayout.VERTICAL);

			TextView text = new TextView(context);
			text.setLayoutParams(new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			text.setPadding(padding, parddingV, padding, parddingV);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(context.getResources().getColor(R.color.white));
			text.setText(items[i]);
			text.setTextSize(textSize);
			layoutItem.addView(text, 0);

			// Only rows before the last get a divider, so a one-item list shows none.
			if (i < items.length - 1) {
				View line = new View(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, lineH);
				lp.setMargins(padding, 0, padding, 0);
				line.setLayoutParams(lp);
				// The ARGB string is white with a small alpha, so the divider appears as a faint
				// light line on the popup background.
				line.setBackgroundColor(Color.parseColor("#1affffff"));
				layoutItem.addView(line);
			}

			// The click listener sits on the whole row, so the padding and divider area respond as
			// well as the text.
			layoutItem.setOnClickListener(new DropdownItemClickListener(this, i));
			itemLayouts[i] = layoutItem;
			root.addView(layoutItem, i);
		}

		setContentView(root);
		getContentView().setBackgroundResource(R.drawable.default_dropdown_bg);
	}

	/**
	 * Ignores positions outside itemLayouts. The listener gets a null parent, the row's TextView
	 * as the view, the position, and the TextView's id as the row id.
	 */
	void selectItem(int position) {
		if (selectedIndex == position && selectionEnabled) return;
		if (itemLayouts == null || position < 0 || position >= itemLayouts.length) return;
		TextView text = (TextView) itemLayouts[position].getChildAt(0);
		if (itemClickListener != null) itemClickListener.onItemClick(null, text, position, text.getId());
		// The first selection only adds the icons; later ones clear the old row's icons before
		// adding them to the new row, so no more than one row shows them.
		if (selectedIndex == -1) {
			selectedIndex = position;
			text.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);
		} else {
			TextView lastSelected = (TextView) itemLayouts[selectedIndex].getChildAt(0);
			lastSelected.setCompoundDrawables(null, null, null, null);
			selectedIndex = position;
			text.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);
		}
	}

	public void setSelectionEnabled(boolean enabled) {
		selectionEnabled = enabled;
	}
}
