/*
 * Plain activity that shows a QR image for the URL that start() puts in the intent under "url".
 * The URL and the image view go to a QRCodeLoader run on a new thread. A cancel listener is
 * attached to the cancel view. The back key closes the page with the same fade pair used to open
 * it. Analytics page timing starts in onResume and ends in onPause.
 */
package com.alsalio.android.user.activity.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.alsalio.android.user.R;
import com.umeng.analytics.MobclickAgent;

public class QRCodeActivity extends Activity {

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, QRCodeActivity.class).putExtra("url", url));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        setContentView(R.layout.layout_qrcode);
        findViewById(R.id.qrcode_cancel_tv).setOnClickListener(new QRCancelClickListener(this));
        ImageView view = (ImageView) findViewById(R.id.qrcode_image);
        // Loading happens on a separate thread, off the main thread.
        new Thread(new QRCodeLoader(this, url, view)).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the close uses the fade animations. Every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QRCodeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QRCodeActivity");
        MobclickAgent.onPause(this);
    }
}
