// Stand-in for the UnionPay SDK's RuleInputView: the card form, one text field per rule. A rule
// object may carry "name" (the field's key), "label" (its hint) and "required" (default true).
package com.unionpay.mobile.android.rules;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.TextSizes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RuleInputView extends LinearLayout {
    private final Listener listener;
    private final List<EditText> fields = new ArrayList<EditText>();
    private final List<JSONObject> fieldRules = new ArrayList<JSONObject>();

    public interface Listener {
        void onCheckResult(CheckResult result);

        void onKeyValue(String key, String value);

        void onInputChanged(boolean enable);
    }

    /** A form check: when valid, {@code value} is the fields as JSON; otherwise it is the problem. */
    public static class CheckResult {
        public final String value;
        private final boolean valid;

        public CheckResult(boolean valid, String value) {
            this.valid = valid;
            this.value = value;
        }

        public boolean isValid() {
            return valid;
        }
    }

    public RuleInputView(Context context, JSONArray rules, String sessionKey, Listener listener, String orderInfo,
            boolean readOnly) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        if (rules == null) {
            return;
        }
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            if (rule == null) {
                continue;
            }
            EditText field = new EditText(context);
            field.setHint(rule.optString("label", ""));
            field.setTextSize(TextSizes.normalSize);
            field.setEnabled(!readOnly);
            field.addTextChangedListener(new FieldWatcher());
            fields.add(field);
            fieldRules.add(rule);
            addView(field);
        }
    }

    private final class FieldWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                listener.onInputChanged(!isComplete());
            }
        }
    }

    /** True when every required field has text. */
    public boolean isComplete() {
        for (int i = 0; i < fields.size(); i++) {
            if (fieldRules.get(i).optBoolean("required", true) && fields.get(i).getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /** Ends the typing: each field's value is told to the listener. */
    public void finishInput() {
        if (listener == null) {
            return;
        }
        for (int i = 0; i < fields.size(); i++) {
            listener.onKeyValue(keyOf(i), fields.get(i).getText().toString().trim());
        }
    }

    public CheckResult getCheckResult() {
        CheckResult result;
        if (!isComplete()) {
            result = new CheckResult(false, "请填写完整的卡信息");
        } else {
            JSONObject values = new JSONObject();
            try {
                for (int i = 0; i < fields.size(); i++) {
                    values.put(keyOf(i), fields.get(i).getText().toString().trim());
                }
                result = new CheckResult(true, values.toString());
            } catch (JSONException e) {
                result = new CheckResult(false, e.getMessage());
            }
        }
        if (listener != null) {
            listener.onCheckResult(result);
        }
        return result;
    }

    /** The payment went through: the entered card data is cleared. */
    public void onSuccess() {
        for (EditText field : fields) {
            field.setText("");
        }
    }

    private String keyOf(int index) {
        return fieldRules.get(index).optString("name", "field" + index);
    }
}
