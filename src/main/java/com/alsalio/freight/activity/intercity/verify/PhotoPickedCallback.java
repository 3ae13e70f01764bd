/*
 * Stores a picked photo in the presenter. It appends when pendingIndex is -1 and otherwise
 * replaces the entry at pendingIndex. It then updates the thumbnail row with the same index, so
 * the row and the list stay aligned.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.net.Uri;
import android.util.Pair;

import com.alsalio.normandie.ui.dialog.PhotoPickerDialog;

class PhotoPickedCallback implements PhotoPickerDialog.OnPhotoPickedListener {

    final OrderVerifyPresenter presenter;

    PhotoPickedCallback(OrderVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoPicked(Uri imageUri, Uri originalUri) {
        if (this.presenter.pendingIndex == -1) {
            this.presenter.photos.add(new Pair<Uri, Uri>(imageUri, originalUri));
        } else {
            this.presenter.photos.set(this.presenter.pendingIndex, new Pair<Uri, Uri>(imageUri, originalUri));
        }
        // The thumbnail shows the first uri of the pair; the second uri is the one used for
        // upload.
        this.presenter.getView().updatePhoto(imageUri.toString(), this.presenter.pendingIndex);
    }
}
