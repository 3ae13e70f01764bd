/*
 * Camera scanner screen that decodes a QR code and returns it to the calling activity. onResume
 * opens the camera at once if a preview surface already exists, otherwise registers for
 * surfaceCreated, which opens it. initCamera starts a CaptureActivityHandler that drives decoding
 * and calls handleDecode with the result. handleDecode beeps and vibrates, puts the text and
 * bitmap into the result intent and finishes. onPause stops the handler and closes the camera, so
 * each resume starts a new handler. hasSurface is the state shared between the surface callbacks
 * and onResume.
 */
package com.alsalio.android.user.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.decoding.CaptureActivityHandler;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.widget.ViewfinderView;
import com.alsalio.normandie.util.ToastUtils;

import java.io.IOException;
import java.util.Vector;

public class QRCodeScannerActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    /**
     * Null while paused or before the camera opens; onPause clears it so the next initCamera
     * builds a fresh one.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it lets onResume open the camera
     * directly when the surface survived the pause.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private com.google.zxing.client.android.decoding.InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ViewfinderView viewfinderView;// 解码显示界面

    @Override
    public void onCreate(Bundle icicle) {
        Log.d("QRCodeScannerActivity", "onCreate");
        super.onCreate(icicle);
        setContentView(R.layout.layout_qrcode_scanner);
        setTitleText("二维码扫描");
        // Must run before any CameraManager.get() call in onResume or onPause.
        com.google.zxing.client.android.camera.CameraManager.init(getApplication());
        this.viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinder_view));
        this.hasSurface = false;
        this.inactivityTimer = new com.google.zxing.client.android.decoding.InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (this.hasSurface)
            initCamera(surfaceHolder);
        else {
            surfaceHolder.addCallback(this);
            // 3 is the value of SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS.
            surfaceHolder.setType(3);
        }
        this.decodeFormats = null;
        this.characterSet = null;

        this.playBeep = true;
        AudioManager audioManage = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 2 is AudioManager.RINGER_MODE_NORMAL, so the beep is off in silent and vibrate modes.
        if (audioManage.getRingerMode() != 2) {
            this.playBeep = false;
        }
        // Runs after playBeep is decided, because initBeepSound creates a player only when
        // playBeep is true.
        initBeepSound();
        // Vibration is re-enabled on every resume regardless of ringer mode.
        this.vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.captureHandler != null) {
            // Stops decoding before the camera driver is closed below, then drops the handler so
            // initCamera recreates it.
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }
        com.google.zxing.client.android.camera.CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down here, before the superclass teardown.
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void handleDecode(com.google.zxing.Result result, Bitmap barcode) {
        this.inactivityTimer.onActivity();
        playBeepAndVibrate();
        Intent resultIntent = null;
        String result_String = result.getText();
        // An empty result shows a toast and sets no result, so the caller gets RESULT_CANCELED;
        // the screen finishes in both branches.
        if (result_String.equals("")) {
            ToastUtils.show(this, "扫描二维码失败!");
        } else {
            resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", result_String);
            // The scanned bitmap is returned as a Parcelable extra next to the text under result.
            bundle.putParcelable("bitmap", barcode);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            com.google.zxing.client.android.camera.CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            // If opening the camera fails with an IOException or RuntimeException, the method
            // returns silently without a handler, so no decoding happens.
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Checking for null keeps a second initCamera call from replacing a handler that is
        // already running.
        if (this.captureHandler == null)
            this.captureHandler = new CaptureActivityHandler(this,
                    this.decodeFormats, this.characterSet);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard avoids opening the camera twice if surfaceCreated fires while a surface is
        // already recorded.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is closed in onPause.
        this.hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    /**
     * Returns null while paused or when the camera failed to open.
     */
    public Handler getHandler() {
        return this.captureHandler;
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is created once and reused across later resumes.
        if ((this.playBeep) && (this.mediaPlayer == null)) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                this.mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has it, before prepare.
                file.close();
                this.mediaPlayer.setVolume(0.1F, 0.1F);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                // On IOException the player is discarded, so playBeepAndVibrate skips the beep.
                this.mediaPlayer = null;
            }
        }
    }

    /**
     * Assigned at construction, so it is set before onResume first calls initBeepSound.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

    private void playBeepAndVibrate() {
        if ((this.playBeep) && (this.mediaPlayer != null)) {
            // A beep needs both the ringer check and a prepared player.
            this.mediaPlayer.start();
        }

        if (this.vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200L);
        }
    }

}
