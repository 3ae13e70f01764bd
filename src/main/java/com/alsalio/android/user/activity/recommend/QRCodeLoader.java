package com.alsalio.android.user.activity.recommend;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the QR code of the url on its own thread, then posts itself to the UI thread to show the
 * image. Without a url nothing is drawn.
 */
class QRCodeLoader implements Runnable {

    private static final int SIZE = 480;

    final QRCodeActivity activity;
    final String url;
    final ImageView imageView;
    private Bitmap bitmap;

    QRCodeLoader(QRCodeActivity activity, String url, ImageView imageView) {
        this.activity = activity;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            activity.runOnUiThread(this);
        } catch (WriterException e) {
            Log.e("QRCodeLoader", "encode " + url, e);
        }
    }
}
