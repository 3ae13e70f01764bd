package com.alsalio.android.user.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alsalio.android.user.R;
import com.alsalio.freight.TestWait;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The invite link shown as a QR code, as QRCodeActivity.start opens it. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void theLinkIsShownAsAQrCodeAndCancelCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1/invite?code=13946000041";
        QRCodeActivity.start(host, url);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ImageView image = (ImageView) qr.findViewById(R.id.qrcode_image);
        TestWait.until(() -> image.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(binary).getText());

        qr.findViewById(R.id.qrcode_cancel_tv).performClick();
        assertTrue(qr.isFinishing());
    }
}
