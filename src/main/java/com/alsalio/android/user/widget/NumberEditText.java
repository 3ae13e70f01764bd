/*
 * EditText whose numeric bounds come from the minValue and maxValue XML attributes and whose text
 * is watched by a NumberRangeWatcher built around this field. The watcher is attached only when
 * the view is inflated with attributes. The code-only constructor therefore gives a field with no
 * watcher and both bounds at zero.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alsalio.android.user.R;

/**
 * 输入数字范围输入框
 */
public class NumberEditText extends EditText {

    private TextWatcher textWatcher = new NumberRangeWatcher(this);

    int minValue;
    int maxValue;

    public NumberEditText(Context context) {
        super(context);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(
                            attrs, R.styleable.NumberEditText, 0, defStyleAttr);
            // Missing attributes fall back to the full int range; if the XML gives a max below the
            // min, max is raised to min, so min 5 and max 2 become 5 and 5.
            minValue = typedArray.getInt(R.styleable.NumberEditText_minValue, Integer.MIN_VALUE);
            maxValue = typedArray.getInt(R.styleable.NumberEditText_maxValue, Integer.MAX_VALUE);
            if (maxValue < minValue) {
                maxValue = minValue;
            }
            typedArray.recycle();
            addTextChangedListener(textWatcher);
        }
    }

    /**
     * Changes only the upper bound; nothing here compares it with minValue or re-checks the
     * current text.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
