/*
 * Handles the choice in the delete dialog for a long-pressed photo. If that view is an ImageView,
 * it asks the presenter to remove the photo at the view's position in the activity's photo view
 * list. The dialog offers only one item, so which is not checked.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

class ImageDeleteDialogListener implements DialogInterface.OnClickListener {

    final ImageLongClickListener longClickListener;

    final View view;

    ImageDeleteDialogListener(ImageLongClickListener longClickListener, View view) {
        this.longClickListener = longClickListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.view instanceof ImageView) {
            // The position in photoViews also indexes the presenter's photos list, because both
            // are appended and removed in step.
            this.longClickListener.activity.getPresenter().removePhoto(this.longClickListener.activity.photoViews.indexOf(this.view));
        }
    }
}
