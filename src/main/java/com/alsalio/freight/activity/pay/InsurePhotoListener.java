package com.alsalio.freight.activity.pay;

import android.net.Uri;
import android.view.View;

import com.alsalio.normandie.ui.dialog.PhotoSelectDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The cargo photo taken or picked: shown, and the insurance may then be confirmed. */
class InsurePhotoListener implements PhotoSelectDialog.OnPhotoSelectListener {

    final InsuranceActivity activity;

    InsurePhotoListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoPicked(Uri imageUri, Uri originalUri) {
        if (imageUri == null) {
            return;
        }
        activity.imageUri = imageUri.toString();
        ImageLoader.getInstance().displayImage(activity.imageUri, activity.imageView, activity.imageOptions);
        activity.uploadText.setVisibility(View.GONE);
        activity.uploadArrow.setVisibility(View.GONE);
        activity.confirmButton.setEnabled(true);
    }
}
