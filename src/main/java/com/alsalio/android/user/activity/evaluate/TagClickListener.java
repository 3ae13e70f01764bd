/*
 * Toggles a quick-comment tag. The index stored on the view picks a label from rateLabels; a newly
 * selected tag appends that label with a full-width semicolon to the comment, and a deselected tag
 * strips it out again.
 */
package com.alsalio.android.user.activity.evaluate;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    TagClickListener(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer index set as the view's tag in initViews.
        int index = (int) view.getTag();
        String content;
        if (!this.activity.selectedTagIndexes.contains(index)) {
            this.activity.selectedTagIndexes.add(index);
            if (this.activity.commentEdit.getText().toString().equals("")) {
                content = EvaluateActivity.rateLabels[index] + "；";
            } else {
                content = this.activity.commentEdit.getText() + EvaluateActivity.rateLabels[index] + "；";
            }

            this.activity.commentEdit.setText(content);
            view.setSelected(true);
        } else {
            // Removes "label；" first and then any bare label left, so "服务好；发车准时；" with index 0
            // deselected becomes "发车准时；".
            content = this.activity.commentEdit.getText().toString().replace(EvaluateActivity.rateLabels[index] + "；", "").replace(EvaluateActivity.rateLabels[index], "");
            this.activity.commentEdit.setText(content);
            // remove(int) on an ArrayList<Integer> removes by position, so the index value is
            // first turned into its position with indexOf.
            this.activity.selectedTagIndexes.remove(this.activity.selectedTagIndexes.indexOf(index));
            view.setSelected(false);
        }
    }
}
