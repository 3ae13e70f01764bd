/*
 * Builds a vertical list of rows from LineItemData. The main populate adds a title header through
 * addTitle, then one inflated row per item with an ItemViews holder kept in items and as the row
 * tag. Thin dividers go between rows, and addTail adds the tail text last. The two short overloads
 * turn names or labels into LineItemData and delegate to it. Editable rows get an ItemWatcher that
 * checks the number when focus leaves and reports edits to the ChangeListener through the row's
 * holder.
 */
package com.alsalio.freight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.data.model.LineItemData;
import com.alsalio.normandie.AbsApplication;

public class LineItemGroup extends LinearLayout implements View.OnClickListener {

	/** Kind of a row given to populate(String, String[], int[], ChangeListener): shows a value. */
	public static final int ITEM_TEXT = 0;
	/** Kind of a row: takes a typed number. */
	public static final int ITEM_INPUT = 1;

	private ItemViews[] items;
	private ItemClickListener listener;

	public LineItemGroup(Context context) {
		super(context);
	}

	public LineItemGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LineItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Rows from their names and kinds: ITEM_INPUT rows take a typed number, the others show a
	 * value; no tail text.
	 */
	public void populate(String title, String[] names, int[] types, ChangeListener lis) {
		// A row is editable only if types has an entry at its index equal to ITEM_INPUT: names of
		// three with types {1} make just the first row an input, and a null types makes all rows
		// text.
		LineItemData[] rows = new LineItemData[names.length];
		for (int i = 0; i < names.length; i++) {
			rows[i] = new LineItemData(names[i]);
			rows[i].editable = types != null && i < types.length && types[i] == ITEM_INPUT;
		}
		populate(title, rows, null, lis);
	}

	/**
	 * Rows from their labels; a row with a hint takes a typed number with that hint, a row with a
	 * null hint shows a value; no tail text.
	 */
	public void populate(String title, String[] labels, String[] hints, ChangeListener lis) {
		LineItemData[] rows = new LineItemData[labels.length];
		for (int i = 0; i < labels.length; i++) {
			rows[i] = new LineItemData(labels[i]);
			// A hints array shorter than labels leaves the remaining rows with no hint, which also
			// makes them non-editable.
			rows[i].hint = hints != null && i < hints.length ? hints[i] : null;
			rows[i].editable = rows[i].hint != null;
		}
		populate(title, rows, null, lis);
	}

	/**
	 * Each call appends its header, rows and tail after any existing children; items holds only
	 * this call's holders.
	 */
	public void populate(String title, LineItemData[] rebates, String tail, ChangeListener lis) {
		setOrientation(VERTICAL);
		Context context = getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		//添加标题
		addTitle(title, inflater);

		int divideColor = context.getResources().getColor(R.color.divider_e5);
		// One holder per row, at the row's position regardless of its id.
		items = new ItemViews[rebates.length];

		int count = rebates.length;
		int line = count - 1;
		for (int idx = 0; idx < count; idx++) {
			View root = inflater.inflate(R.layout.line_item, null, true);
			LineItemData item = rebates[idx];
			// an id of -1 means the item has no fixed id, so the position is used
			int id = item.id == -1 ? idx : item.id;
			root.setId(id);
			root.setOnClickListener(this);
			ItemViews holder = new ItemViews();
			holder.root = root;
			holder.id = root.getId();
			// index copies id, which equals the position only for items whose id is -1.
			holder.index = holder.id;
			holder.itemLayout = root;
			// Every holder gets the change listener, but only editable rows have a watcher that
			// calls it.
			holder.setListener(lis);
			items[idx] = holder;
			root.setTag(holder);

			holder.posStub = (ViewStub) root.findViewById(R.id.viewstub_pos);

			TextView name = (TextView) root.findViewById(R.id.line_item_name);
			name.setText(item.name);

			TextView desc = (TextView) root.findViewById(R.id.line_item_desc);
			if (!TextUtils.isEmpty(item.desc)) {
				desc.setText(item.desc);
			}

			EditText edit = (EditText) root.findViewById(R.id.line_item_edit);
			// One EditText is exposed under three names so callers using any of them reach the
			// same field.
			holder.editField = edit;
			holder.editText = edit;
			holder.valueText = edit;
			if (item.editable) {
				edit.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(item.hint)) {
					edit.setHint(item.hint);
				}
				// A single watcher serves both focus and text events, so it can validate on focus
				// loss and report each edit.
				ItemWatcher itemWatcher = new ItemWatcher(holder, item);
				edit.setOnFocusChangeListener(itemWatcher);
				edit.addTextChangedListener(itemWatcher);
			}

			TextView value = (TextView) root.findViewById(R.id.line_item_val1);
			holder.valueView = value;
			// valueView doubles as the suffix display in ItemWatcher, so typing can replace the
			// value shown here.
			holder.textView = value;
			holder.labelText = value;
			holder.remarkText = value;
			if (!TextUtils.isEmpty(item.value)) {
				value.setText(item.value);
			}

			TextView value2 = (TextView) root.findViewById(R.id.line_item_val2);
			holder.valueView2 = value2;
			if (!TextUtils.isEmpty(item.value2)) {
				value2.setText(item.value2);
			}

			// Rows are added with default LayoutParams from the group, unlike the fixed-height
			// dividers.
			addView(root);
			if (idx != line) {
				ImageView div = new ImageView(context);
				div.setBackgroundColor(divideColor);
				holder.divider = div;
				// Divider height is 2 raw pixels; the last row has no divider, so its holder's
				// divider stays null.
				addView(div, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
			}
		}

		//添加尾部文字
		addTail(tail, inflater);

		requestLayout();
	}

	public ItemViews[] getItems() {
		return items;
	}

	void addTail(String tail, LayoutInflater inflater) {
		if (!TextUtils.isEmpty(tail)) {
			View view = inflater.inflate(R.layout.line_item_group_tail, null);
			addView(view);
			TextView textView = (TextView) view.findViewById(R.id.line_group_tail);
			textView.setText(tail);
			textView.setVisibility(VISIBLE);
		}
	}

	void addTitle(String title, LayoutInflater inflater) {
		// The header is always added, even for an empty title; then only its top padding is
		// cleared.
		View titleHeader = inflater.inflate(R.layout.line_item_group_title, null);
		addView(titleHeader);
		TextView titleView = (TextView) titleHeader.findViewById(R.id.line_group_title);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setPadding(getLeft(), 0, getRight(), getBottom());
		}
	}

	@Override
	public void onClick(View v) {
		// v is the clicked row, whose id is the item's own id or, for id -1, its position.
		if (listener != null) {
			listener.onItemClick(this, v);
		}
	}

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public interface ItemClickListener {
		public void onItemClick(LinearLayout group, View item);
	}

	public interface ChangeListener {
		public void onChanged(boolean isModified);
	}

	public static class ItemViews {
		public int id;
		public ImageView divider;
		public ViewStub posStub;
		public View root;
		public TextView valueView;
		public TextView valueView2;
		public EditText editField;
		private ChangeListener listener;
		/* The same views under the names the line screens use: textView, labelText and remarkText
		 * are valueView, editText and valueText are editField, itemLayout is root, index is id. */
		public int index;
		public View itemLayout;
		public TextView textView, labelText, remarkText;
		public EditText editText, valueText;

		// 当前未被选中的字体颜色
		private int disabledColor = AbsApplication.instance.getResources().getColor(R.color.gray_bbb);

		/**
		 * Returns the text only when Integer.parseInt accepts it: "12" and "-3" come back as
		 * typed, while "1.5", " 12" or "99999999999" (int overflow) give null.
		 */
		public String getInputText() {
			String returnVal = null;
			if (editField != null) {
				Editable text = editField.getText();
				if (!TextUtils.isEmpty(text)) {
					// 验证是否合法Integer字符串
					try {
						Integer.parseInt(text.toString());
						returnVal = text.toString();
					} catch (Exception ex) {
						returnVal = null;
					}
				}
			}
			return returnVal;
		}

		/** The typed text, trimmed; null when nothing was typed. */
		public String getValue() {
			// Unlike getInputText, this does no numeric check and trims surrounding spaces, so "
			// " yields null.
			if (editField == null || TextUtils.isEmpty(editField.getText())) {
				return null;
			}
			String text = editField.getText().toString().trim();
			return text.length() == 0 ? null : text;
		}

		public void setListener(ChangeListener listener) {
			this.listener = listener;
		}

		/**
		 * Assumes valueView, valueView2 and editField are all set, as populate does for every row;
		 * a holder with no root is left untouched.
		 */
		public void disable() {
			if (root != null) {
				root.setEnabled(false);
				this.valueView.setTextColor(disabledColor);
				this.valueView2.setTextColor(disabledColor);
				this.editField.setEnabled(false);
				this.editField.setTextColor(disabledColor);
			}
		}

		/**
		 * The old value is the string form of the edit field's tag. With an empty tag the listener
		 * hears whether any text exists; otherwise it hears whether newText differs. A null tag
		 * becomes the text "null", so nearly any edit then reports true.
		 */
		void notifyTextChanged(String newText) {
			if (listener != null && editField != null) {
				String oldText = String.valueOf(editField.getTag());
				if (TextUtils.isEmpty(oldText)) {
					listener.onChanged(!TextUtils.isEmpty(newText));
				} else {
					listener.onChanged(!oldText.equals(newText));
				}
			}
		}
	}

	private static class ItemWatcher implements TextWatcher, View.OnFocusChangeListener {
		private ItemViews holder;
		private LineItemData item;

		public ItemWatcher(ItemViews holder, LineItemData item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText edit = (EditText) v;
			// On losing focus, a negative or unparseable value, or one above maxValue, clears the
			// field and shows the error hint; maxValue of 0 or less means no upper limit.
			if (!hasFocus) {
				if (!TextUtils.isEmpty(edit.getText())) {
					int value;
					try {
						value = Integer.parseInt(edit.getText().toString());
					} catch (NumberFormatException ex) {
						// An unparseable entry, including one too large for an int, becomes -1 so
						// it takes the same path as a negative number.
						value = -1;
					}
					// For negatives the hint colour is not changed, unlike the over-limit case.
					// With maxValue 100, "150" is cleared and shown in red, while "80" stays.
					if (value < 0) {
						edit.setText("");
						edit.setHint(TextUtils.isEmpty(item.errorHint) ? item.hint : item.errorHint);
					} else {
						if (item.maxValue > 0) {
							if (value > item.maxValue) {
								edit.setText("");
								edit.setHintTextColor(Color.RED);
								edit.setHint(TextUtils.isEmpty(item.errorHint) ? item.hint : item.errorHint);
							}
						}
					}
				} else {
					// An empty field on focus loss just gets its normal hint back; any red hint
					// colour set earlier stays.
					edit.setHint(item.hint);
				}
			} else if (hasFocus) {
				// Gaining focus clears both hint and text, so a previous entry is discarded; the
				// resulting text change reports to the listener as empty.
				edit.setHint("");
				edit.setText("");
				InputMethodManager inputMethodManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(edit, 0);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The suffix is written into valueView while text is present and blanked when empty;
			// items without a suffix leave valueView alone.
			if (!TextUtils.isEmpty(s)) {
				if (!TextUtils.isEmpty(item.inputSuffix)) {
					holder.valueView.setText(item.inputSuffix);
					holder.valueView.setVisibility(VISIBLE);
				}
			} else {
				if (!TextUtils.isEmpty(item.inputSuffix)) {
					holder.valueView.setText("");
				}
			}
			// Empty text is passed on as null, so notifyTextChanged sees no value rather than an
			// empty string.
			String newVal = TextUtils.isEmpty(s) ? null : s.toString();
			holder.notifyTextChanged(newVal);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}
}
