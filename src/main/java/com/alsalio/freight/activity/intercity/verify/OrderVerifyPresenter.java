/*
 * Drives the receipt upload. It keeps the picked photos, compresses their original files, uploads
 * the compressed files one at a time, and submits the upload results with the order id as a
 * receipt. Each image upload reports back through onHandlerResult with its index as what, and the
 * next upload starts from there, so uploads run strictly in sequence. The final submit reports
 * under 0x1024, after which the local compressed files are deleted.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alsalio.android.user.util.BitmapUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.oss.OssManager;
import com.alsalio.normandie.presenter.BasePresenter;
import com.alsalio.normandie.ui.dialog.PhotoPickerDialog;
import com.alsalio.odin.bridge.RpcResponse;
import com.umbra.common.bridge.pool.AsynEventException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderVerifyPresenter extends BasePresenter<OrderVerifyActivity> {

	/**
	 * Position being picked: -1 means add a new photo, any other value replaces the photo at that
	 * index.
	 */
	int pendingIndex;

	/**
	 * Each pair holds the picked image uri, shown as a thumbnail, and the original uri, used to
	 * find the file to upload.
	 */
	List<Pair<Uri, Uri>> photos = new ArrayList<Pair<Uri, Uri>>();

	/**
	 * Local compressed files awaiting upload, in upload order; they are deleted once the submit
	 * finishes.
	 */
	List<String> pendingPaths = new ArrayList<String>();

	/**
	 * Strings returned by each successful upload, in upload order; this list is sent in the
	 * receipt.
	 */
	List<String> compressedPaths = new ArrayList<String>();

	private String orderId;

	private PhotoPickerDialog.OnPhotoPickedListener photoPickedCallback = new PhotoPickedCallback(this);

	@Override
	public void onLoading(int what) {
	}

	@Override
	public void onError(int what, String msg, AsynEventException exception) {
		if (getView().isActive()) {
			getView().dismissLoading();
			getView().showError(msg);
		}
		// Only a submit error deletes the local files here; an error on an image upload leaves
		// them in place.
		if (what == 0x1024) {
			deleteFiles(pendingPaths);
		}
	}

	@Override
	public void onHandlerResult(int what, Object msg) {
		switch (what) {
			// results of the image uploads, one per image index
			case 0:
			case 1:
			case 2:
			case 3:
				if (msg instanceof String) {
					Log.d("What", "what:" + what);
					compressedPaths.add((String) msg);
					// With three paths, for example, results 0 and 1 start uploads 1 and 2, and
					// result 2 (size - 1) triggers the submit; cases 0 to 3 cover the four-photo
					// cap.
					if (what == pendingPaths.size() - 1) {
						submitVerifyRequest();
					} else {
						OssManager.getInstance().uploadImageAsync(pendingPaths.get(what + 1),
								this, what + 1);
					}
				}
				break;
			case 0x1024:
				if (msg instanceof RpcResponse) {
					RpcResponse result = (RpcResponse) msg;
					getView().dismissLoading();
					if (result.getStatus() == 200) {
						getView().onVerifyResult(true);
					} else {
						getView().onVerifyResult(false);
						getView().showError("验证失败，请重试");
					}
				}
				// The files are deleted whatever the response type or status.
				deleteFiles(pendingPaths);
				break;
		}
	}

	@Override
	public void beforeHandlerMessage(int what) {
	}

	public void openPhotoPicker(int index) {
		this.pendingIndex = index;
		// Only adding is capped, so replacing a photo still works when four are held.
		if (this.pendingIndex == -1 && photos.size() >= 4) {
			getView().showTips("上传回单不能超过4张");
			return;
		}
		getView().showPhotoDialog(photoPickedCallback);
	}

	/**
	 * The order id is kept so that submitVerifyRequest, which runs after the last upload, can send
	 * it.
	 */
	public void submitVerify(String orderId, int addressId) {
		this.orderId = orderId;
		if (orderId == null) {
			getView().showTips("订单不能为空");
		} else if (!this.photos.isEmpty()) {
			List<String> paths = new ArrayList<String>();
			for (Pair<Uri, Uri> photoPath : this.photos) {
				// The original uri is used; photos whose path cannot be resolved are skipped, so
				// fewer images may be uploaded than were picked.
				Uri uri = photoPath.second;
				String path = BitmapUtil.getPathFromUri(getView(), uri);
				if (!TextUtils.isEmpty(path)) {
					paths.add(path);
				}
			}
			uploadImages(paths);
		}
	}

	private void uploadImages(List<String> pathList) {
		getView().showLoading("正在压缩图片");
		BitmapUtil.compressImages(pathList, new ImageCompressCallback(this));
	}

	/**
	 * The list is cleared after deleting, so a second call finds nothing to remove; each delete
	 * result is ignored.
	 */
	private void deleteFiles(List<String> pathList) {
		if (pathList != null) {
			for (String path : pathList) {
				deleteFile(path);
			}
			pathList.clear();
		}
	}

	private void deleteFile(String path) {
		new File(path).delete();
	}

	/**
	 * Passing a null url makes the view drop the thumbnail at the same index, keeping both lists
	 * aligned.
	 */
	public void removePhoto(int location) {
		this.photos.remove(location);
		getView().updatePhoto(null, location);
	}

	private void submitVerifyRequest() {
		getView().showLoading("提交验证中");
		BizManager.getInstance().getOrderModule().submitReceipt(this.orderId, this.compressedPaths, true, this, 0x1024);
	}
}
