package com.alsalio.normandie.ui.dialog;

import android.app.Activity;
import android.content.Intent;

/**
 * The photo picker under the name the insurance screen uses.
 */
public class PhotoSelectDialog extends PhotoPickerDialog {

    public interface OnPhotoSelectListener extends OnPhotoPickedListener {
    }

    public PhotoSelectDialog(Activity activity, OnPhotoSelectListener listener) {
        super(activity, listener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void dismissDialog() {
        dismiss();
    }
}
