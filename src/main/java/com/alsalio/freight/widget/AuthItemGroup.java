/*
 * Builds a vertical form from AuthItem descriptions. populate inflates one row per item and keeps
 * that row's views in an AuthItemViews holder, stored both in the items array and as the row's
 * tag. Rows are separated by thin dividers. Row clicks go to the LineItemGroup.ItemClickListener
 * given to setListener, which receives this group and the clicked row. Callers read typed values
 * back through getItems and each holder's getInputText.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.umbra.util.DensityUtil;

public class AuthItemGroup extends LinearLayout implements View.OnClickListener {

	private AuthItemViews[] items;
	private LineItemGroup.ItemClickListener listener;

	public AuthItemGroup(Context context) {
		super(context);
	}

	public AuthItemGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AuthItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AuthItemGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Each call appends rows after any existing children, while items is replaced by the holders
	 * of this call only.
	 */
	public void populate(AuthItem[] rebates) {
		setOrientation(VERTICAL);
		Context context = getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		int divideColor = context.getResources().getColor(R.color.divider_e5);

		items = new AuthItemViews[rebates.length];

		// Top padding is 12dp converted to pixels for the device density.
		this.setPadding(0, DensityUtil.dip2px(context, 12f), 0, 0);

		int count = rebates.length;
		// Index of the last row, which gets no divider after it, so three items produce two
		// dividers; an empty array adds no rows.
		int line = count - 1;
		for (int idx = 0; idx < count; idx++) {
			View root = inflater.inflate(R.layout.auth_item, null, true);
			// The row id is its position, so in the click callback v.getId() indexes straight into
			// getItems.
			root.setId(idx);
			root.setOnClickListener(this);
			AuthItemViews holder = new AuthItemViews();
			holder.viewId = root.getId();
			items[idx] = holder;
			root.setTag(holder);

			AuthItem item = rebates[idx];
			TextView name = (TextView) root.findViewById(R.id.line_item_name);
			name.setText(item.label);
			holder.editField = (EditText) root.findViewById(R.id.line_item_edit);
			holder.nameView = name;

			// A non-editable item leaves the edit field at whatever visibility the row layout
			// gives it.
			if (item.editable) {
				holder.editField.setVisibility(View.VISIBLE);
				holder.editField.setHint(item.hint);
			}

			TextView value = (TextView) root.findViewById(R.id.line_item_val1);
			if (!TextUtils.isEmpty(item.text)) {
				// Gravity is applied only together with non-empty text, so withGravity alone has
				// no effect.
				if (item.gravity != null) {
					value.setGravity(item.gravity);
				}
				value.setText(item.text);
			}
			holder.valueView = value;

			addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			if (idx != line) {
				ImageView div = new ImageView(context);
				div.setBackgroundColor(divideColor);
				// Divider height is 2 raw pixels, not density-scaled.
				addView(div, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
			}
		}

		requestLayout();
	}

	public AuthItemViews[] getItems() {
		return items;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(this, v);
		}
	}

	public void setListener(LineItemGroup.ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Row description built by chaining. withHint and withText each set editable, so the last one
	 * called wins: new AuthItem("Name").withText("x").withHint("y") is editable and still shows
	 * "x".
	 */
	public static class AuthItem {
		public String label;
		public boolean editable = false;
		public String hint;
		public String text;
		private Integer gravity;

		public AuthItem(String label) {
			this.label = label;
		}

		public AuthItem withHint(String hint) {
			editable = true;
			this.hint = hint;
			return this;
		}

		public AuthItem withText(String val) {
			editable = false;
			this.text = val;
			return this;
		}

		public AuthItem withGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}
	}

	public static class AuthItemViews {
		public int viewId;
		public TextView valueView;
		public EditText editField;
		public TextView nameView;

		/**
		 * Returns the typed text untrimmed, or null when the field is empty.
		 */
		public String getInputText() {
			Editable text = editField.getText();
			if (!TextUtils.isEmpty(text)) {
				return text.toString();
			} else {
				return null;
			}
		}
	}
}
