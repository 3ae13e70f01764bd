/*
 * Opens the photo picker from the verify screen. A thumbnail click passes its position, so the
 * picked photo replaces that one. Any other view passes -1 to add a new photo.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.view.View;
import android.widget.ImageView;

class PhotoClickListener implements View.OnClickListener {

    final OrderVerifyActivity activity;

    PhotoClickListener(OrderVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            this.activity.getPresenter().openPhotoPicker(this.activity.photoViews.indexOf(v));
        } else {
            this.activity.getPresenter().openPhotoPicker(-1);
        }
    }
}
