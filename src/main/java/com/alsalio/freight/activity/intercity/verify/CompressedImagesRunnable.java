/*
 * Starts the upload chain on the UI thread once images are compressed. It resets the presenter's
 * two path lists, fills the pending list with the new paths, shows upload progress and uploads the
 * first path with index 0. Later uploads are chained from the presenter's result handler.
 */
package com.alsalio.freight.activity.intercity.verify;

import com.alsalio.normandie.biz.oss.OssManager;

import java.util.List;

class CompressedImagesRunnable implements Runnable {

    final ImageCompressCallback callback;

    final List paths;

    CompressedImagesRunnable(ImageCompressCallback callback, List list) {
        this.callback = callback;
        this.paths = list;
    }

    @Override
    public void run() {
        // Clearing both lists first keeps results and paths from an earlier attempt out of this
        // upload and its submit.
        this.callback.presenter.compressedPaths.clear();
        this.callback.presenter.pendingPaths.clear();
        this.callback.presenter.pendingPaths.addAll(this.paths);
        this.callback.presenter.getView().showProgress("正在上传图片...");
        OssManager.getInstance().uploadImageAsync(this.callback.presenter.pendingPaths.get(0),
                this.callback.presenter, 0);
    }
}
