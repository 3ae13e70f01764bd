package com.alsalio.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;

import com.alsalio.android.user.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.decoding.CaptureActivityHandler;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The scanner returns the text of the code the camera sees. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScannerActivityTest {

    @Test
    public void aScannedCodeReturnsItsText() throws Exception {
        QRCodeScannerActivity scanner = open();
        ((CaptureActivityHandler) scanner.getHandler()).decode(qr("http://127.0.0.1/invite?uid=1003"));
        ShadowLooper.idleMainLooper();

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("http://127.0.0.1/invite?uid=1003", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aPictureWithoutACodeKeepsScanning() throws Exception {
        QRCodeScannerActivity scanner = open();
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ((CaptureActivityHandler) scanner.getHandler()).decode(blank);
        ShadowLooper.idleMainLooper();

        assertFalse(scanner.isFinishing());
    }

    /** The scanner with its preview surface made (the camera opens then); the phone is on silent. */
    static QRCodeScannerActivity open() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        return scanner;
    }

    static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }
}
