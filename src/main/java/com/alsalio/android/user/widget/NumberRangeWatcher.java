/*
 * Holds a NumberEditText's content within its minValue and maxValue by checking the text after
 * each edit. Numeric text outside the range is replaced by the nearest bound with the cursor moved
 * to the end, and any non-empty text that StringUtil.isNumeric rejects is cleared.
 */
package com.alsalio.android.user.widget;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.umbra.common.util.StringUtil;

/**
 * 范围检验
 */
class NumberRangeWatcher implements TextWatcher {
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

	@Override
	public void afterTextChanged(Editable editable) {
		// 数字范围
		if (StringUtil.isNumeric(editable.toString())) {
			String text = editable.toString();
			// Compared as BigInteger because isNumeric also accepts numbers beyond int range.
			BigInteger value = new BigInteger(text);
			if (value.compareTo(BigInteger.valueOf(editText.maxValue)) > 0) {
				// With maxValue 100, typing 1000 becomes 100. setText runs this watcher again on
				// the new text, so the bound must itself pass these checks for the edits to stop.
				editText.setText(String.valueOf(editText.maxValue));
				editText.setSelection(editText.length());
			} else if (value.compareTo(BigInteger.valueOf(editText.minValue)) < 0) {
				editText.setText(String.valueOf(editText.minValue));
				editText.setSelection(editText.length());
			}
		} else if (editable.length() > 0) {
			editText.setText("");
		}
	}
}
