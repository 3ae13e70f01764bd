package com.alsalio.android.user.activity.evaluate;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the tag selection in step with the comment text: a tag whose label was removed from the
 * text is deselected. The comment is kept to 500 characters.
 */
class CommentTextWatcher implements TextWatcher {

    final EvaluateActivity activity;

    CommentTextWatcher(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterSelectedTags();
        int len = s.length();
        if (len > 500) {
            s.delete(500, len);
        }
    }
}
