package com.alsalio.android.user.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.umbra.common.util.StringUtil;

/**
 * 范围检验
 */
class NumberRangeWatcher implements TextWatcher {
	/**
	 * Supplies minValue and maxValue, and is the field whose text is replaced.
	 */
	final NumberEditText editText;

	NumberRangeWatcher(NumberEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Clamps numeric input into [minValue, maxValue] and clears anything non-numeric; setText runs
	 * this watcher again on the new text.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		// 数字范围
		if (StringUtil.isNumeric(editable.toString())) {
			String text = editable.toString();
			// Integer.parseInt throws on numbers beyond int range even when isNumeric accepts
			// them.
			if (Integer.parseInt(text) > editText.maxValue) {
				editText.setText(String.valueOf(editText.maxValue));
				editText.setSelection(editText.length());
			} else if (Integer.parseInt(text) < editText.minValue) {
				editText.setText(String.valueOf(editText.minValue));
				editText.setSelection(editText.length());
			}
		} else if (editable.length() > 0) {
			editText.setText("");
		}
	}
}
