/*
 * Turns each edit of the address field into a POI search on the activity, or empties the result
 * list once the text is deleted down to nothing.
 */
package com.alsalio.normandie.activity.config;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final TestAddressChoiceActivity activity;

    SearchTextWatcher(TestAddressChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // Deleting the last character gives start 0, count 0 and before 1, so 0 < 1 with empty
        // text clears the list; typing one character gives count 1 and searches.
        if (start + count < before && keyword.length() < 1) {
            activity.adapter.clearItems();
            activity.adapter.refresh();
        } else if (start + count > 0 || before > 0) {
            TestAddressChoiceActivity.requestSearch(activity, keyword);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
