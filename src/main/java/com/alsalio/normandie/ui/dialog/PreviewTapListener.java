package com.alsalio.normandie.ui.dialog;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a previewed picture closes the preview.
 */
class PreviewTapListener implements PhotoViewAttacher.OnViewTapListener {

    final ImagePreviewDialog dialog;

    PreviewTapListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        dialog.dismiss();
    }
}
