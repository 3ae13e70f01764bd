/*
 * Opens a preview of the shared image list over the detail view's activity, after first adding
 * this listener's URL to that list.
 */
package com.alsalio.android.user.widget;

import android.app.Activity;
import android.view.View;

import com.alsalio.normandie.ui.dialog.ImagePreviewDialog;

import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
    final BillDetailView detailView;
    final String url;
    final List list;
    final int index;

    ImagePreviewClickListener(BillDetailView detailView, String url, List list, int index) {
        this.detailView = detailView;
        this.url = url;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // A null URL, or one that does not start with "http", is replaced by "" and added like any
        // other.
        String url = this.url != null && this.url.startsWith("http") ? this.url : "";
        // Appends to the shared list passed in, unless that list already holds this URL.
        if (!list.contains(url)) {
            list.add(url);
        }
        // The cast requires the detail view to sit in an Activity; index is passed as given, even
        // when the URL was just appended.
        new ImagePreviewDialog((Activity)detailView.getContext(), list, index).showPreview();
    }
}
