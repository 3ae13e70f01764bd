package com.alsalio.normandie.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.alsalio.freight.R;

import java.io.File;

/**
 * 选择照片对话框：拍照或从相册选择。结果经宿主的 onActivityResult 交回本对话框，再回调
 * 监听：imageUri 用于显示，originalUri 是照片本身（上传用）。
 */
public class PhotoPickerDialog extends Dialog {

    public interface OnPhotoPickedListener {
        void onPhotoPicked(Uri imageUri, Uri originalUri);
    }

    static final int REQUEST_CAMERA = 0x3001;
    static final int REQUEST_GALLERY = 0x3002;

    private final Activity activity;
    private final OnPhotoPickedListener listener;
    private Uri cameraUri;

    public PhotoPickerDialog(Activity activity, OnPhotoPickedListener listener) {
        super(activity, R.style.UiDialog);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.dialog_photo_picker);
        findViewById(R.id.photo_camera).setOnClickListener(new PhotoSourceListener(this, true));
        findViewById(R.id.photo_gallery).setOnClickListener(new PhotoSourceListener(this, false));
        findViewById(R.id.left_button).setOnClickListener(new DismissButtonListener(this));
    }

    final void takePhoto() {
        dismiss();
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        cameraUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        start(intent, REQUEST_CAMERA);
    }

    final void pickPhoto() {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            listener.onPhotoPicked(cameraUri, cameraUri);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            listener.onPhotoPicked(data.getData(), data.getData());
        }
    }
}
