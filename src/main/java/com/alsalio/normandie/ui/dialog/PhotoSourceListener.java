package com.alsalio.normandie.ui.dialog;

import android.view.View;

class PhotoSourceListener implements View.OnClickListener {

    final PhotoPickerDialog dialog;
    final boolean camera;

    PhotoSourceListener(PhotoPickerDialog dialog, boolean camera) {
        this.dialog = dialog;
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        if (camera) {
            dialog.takePhoto();
        } else {
            dialog.pickPhoto();
        }
    }
}
