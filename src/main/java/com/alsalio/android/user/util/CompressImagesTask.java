package com.alsalio.android.user.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each image into the "compress" cache directory; any failure fails the whole batch.
 */
class CompressImagesTask implements Runnable {

    final List<String> paths;

    final BitmapUtil.CompressCallback callback;

    CompressImagesTask(List<String> paths, BitmapUtil.CompressCallback callback) {
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public void run() {
        File dir = FileUtil.getDirectory("compress");
        List<String> compressed = new ArrayList<>();
        try {
            for (String path : paths) {
                File target = new File(dir, System.currentTimeMillis() + "_" + compressed.size() + ".jpg");
                BitmapUtil.compress(path, target);
                compressed.add(target.getAbsolutePath());
            }
        } catch (IOException | RuntimeException e) {
            Logger.getInstance().logException("BitmapUtil", e);
            for (String path : compressed) {
                new File(path).delete();
            }
            callback.onFailed();
            return;
        }
        callback.onSuccess(compressed);
    }
}
