/*
 * Receives the outcome of image compression for the verify presenter and reacts only while the
 * presenter's view is still active. On success it hides the loading indicator and posts the upload
 * start to the UI thread. On failure it hides the indicator and shows an image-processing error.
 */
package com.alsalio.freight.activity.intercity.verify;

import com.alsalio.android.user.util.BitmapUtil;

import java.util.List;

class ImageCompressCallback implements BitmapUtil.CompressCallback {

    final OrderVerifyPresenter presenter;

    ImageCompressCallback(OrderVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<String> paths) {
        if (this.presenter.getView().isActive()) {
            this.presenter.getView().dismissLoading();
            // Posting through runOnUiThread lets the upload setup update views whatever thread
            // calls onSuccess.
            this.presenter.getView().runOnUiThread(new CompressedImagesRunnable(this, paths));
        }
    }

    @Override
    public void onFailed() {
        if (this.presenter.getView().isActive()) {
            this.presenter.getView().dismissLoading();
            this.presenter.getView().showError("图片处理失败");
        }
    }
}
