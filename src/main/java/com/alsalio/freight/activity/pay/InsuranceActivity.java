/*
 * Lets the user pick one insurance tier from the InsureItem passed in the intent and attach a
 * cargo photo. loadInsureInfo turns the tier list into parallel premium and coverage label arrays,
 * and onCreate closes the screen when that produced nothing. selectedIndex points into those
 * arrays and the tier list. The plus and minus buttons are enabled or disabled at its ends, and
 * the confirm button is enabled only once an image exists. checkCamera checks for the camera
 * feature and permission, photo results are passed on to the photo dialog, and open dialogs are
 * dismissed on pause.
 */
package com.alsalio.freight.activity.pay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.entity.InsureItem;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.InsureInfo;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 保险界面，可选择保额并上传货物照片。
 */
public class InsuranceActivity extends BaseActivity {

	InsureItem insureItem;
	
	/**
	 * premiums[i] and coverages[i] belong to insureInfoList entry i. Both stay null when there is
	 * no data.
	 */
	String[] premiums;
	
	String[] coverages;
	
	int selectedIndex;
	
	/**
	 * Set only from a non-empty imageLocalUri on the item.
	 */
	String imageUri;
	
	View plusButton;
	
	View minusButton;
	
	View confirmButton;
	
	View uploadText;
	View uploadArrow;
	
	TextView purchaseText;
	
	TextView moneyText;

    private TextView tipText;
	
	RoundedImageView imageView;
	
	ConfirmDialog cameraDialog;

    com.alsalio.normandie.ui.dialog.PhotoSelectDialog photoDialog;

     /**
      * Loaded photos are cached both in memory and on disk.
      */
     DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	private View imageLayout;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		loadInsureInfo();
		// A null array means loadInsureInfo stopped early, so the activity closes before any view
		// is touched.
		if(premiums == null){
			finish();
			return;
		}
		initViews();
        bindListeners();
	}

	private void loadInsureInfo() {
		insureItem = (InsureItem)this.getIntent().getSerializableExtra("InsureItem");
		// On a missing extra or empty data the arrays stay null and onCreate closes the activity.
		if(insureItem == null || (insureItem.insureInfoList.size() == 0) ){
			showTips("抱歉，数据异常");
			return;
		}
		int size = insureItem.insureInfoList.size();
		premiums = new String[size];
		coverages = new String[size];
		for(int i=0;i<size;i++){
			InsureInfo info = insureItem.insureInfoList.get(i);
			// Example: coverage 10000 with premium 5 gives "10000元" and "￥5". A premium of 0 or
			// less gives "免费".
			coverages[i] = info.getCoverage()+"元";
			if(info.getPremium()>0){
				premiums[i] = "￥"+info.getPremium();
			}else{
				premiums[i] = "免费";
			}
		}

		// A negative saved index falls back to the first tier.
		if(insureItem.insureSelectedIndex>=0){
			selectedIndex = insureItem.insureSelectedIndex;
		}else{
			selectedIndex = 0;
		}
		if(insureItem.imageLocalUri != null && insureItem.imageLocalUri.length()>0){
			imageUri = insureItem.imageLocalUri;
		}
	}

	private void initViews() {
		setTitleText("保险");

        plusButton = findViewById(R.id.insure_plus);
		minusButton = findViewById(R.id.insure_minus);
		confirmButton = findViewById(R.id.insure_confirm);
        tipText = (TextView) findViewById(R.id.insure_tip);
        String tipStr = "保险必须上传货物照片才能生效，投保前请认真阅读《<font color=\"#157efb\">保险须知</font>》。";
        tipText.setText(Html.fromHtml(tipStr));

        purchaseText = (TextView) findViewById(R.id.insure_purchase);
		moneyText = (TextView) findViewById(R.id.insure_money);

        // Minus is disabled at the first tier and plus at the last one, so a single tier disables
        // both.
        if(selectedIndex<=0){
			purchaseText.setText(premiums[0]);
			moneyText.setText(coverages[0]);
			minusButton.setEnabled(false);
		}else{
			purchaseText.setText(premiums[selectedIndex]);
			moneyText.setText(coverages[selectedIndex]);
		}

        if(selectedIndex>=(insureItem.insureInfoList.size() -1)){
			plusButton.setEnabled(false);
		}

        this.imageLayout = findViewById(R.id.insure_image_layout);

        imageView = (RoundedImageView) findViewById(R.id.insure_image);
        // photoListener is a field initializer, so it is already set when onCreate runs, even
        // though it is declared further down.
        photoDialog = new com.alsalio.normandie.ui.dialog.PhotoSelectDialog(this, photoListener);
        uploadText = findViewById(R.id.insure_upload_text);
        uploadArrow = findViewById(R.id.insure_upload_arrow1);

		// An image saved earlier is shown at once and the upload hints are hidden. Without one,
		// confirm stays disabled.
		if(imageUri!=null){
			ImageLoader.getInstance().displayImage(imageUri,imageView,imageOptions);
			uploadText.setVisibility(View.GONE);
			uploadArrow.setVisibility(View.GONE);
			confirmButton.setEnabled(true);
		}else{
			confirmButton.setEnabled(false);
		}
	}


	private void bindListeners(){
        tipText.setOnClickListener(new InsureNoticeClickListener(this));

        minusButton.setOnClickListener(new InsureMinusClickListener(this));

        plusButton.setOnClickListener(new InsurePlusClickListener(this));

        imageLayout.setOnClickListener(new InsureImageClickListener(this));

        confirmButton.setOnClickListener(new InsureConfirmClickListener(this));

    }

    private com.alsalio.normandie.ui.dialog.PhotoSelectDialog.OnPhotoSelectListener photoListener = new InsurePhotoListener(this);

    /**
     * Returns true only when the device has a camera and this package holds the CAMERA permission.
     * With no camera feature it shows a tip and finishes the activity; without the permission it
     * builds the explanation dialog and returns false.
     */
    final boolean checkCamera(){
		PackageManager pm = this.getPackageManager();  
		if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {  
			showTips("您的相机无法使用");
		    finish();  
		    return false;
		}
		if(pm.checkPermission(android.Manifest.permission.CAMERA, this.getPackageName()) != PackageManager.PERMISSION_GRANTED){
			cameraDialog = new ConfirmDialog(this,false);
			cameraDialog.setTitleText("拍照暂不可用");
			cameraDialog.setMessage("示例货运使用相机的权限被关闭，请到系统“设置”界面开启。");
			cameraDialog.setPositiveButton("确定", new CameraPermissionConfirmListener(this));
			return false;
		}
		return true;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results with request code 0 are ignored; every other code goes to the photo dialog.
        if(requestCode == 0){
        }else{
            photoDialog.handleActivityResult(requestCode, resultCode, data);
        }
		
	}


    @Override
    protected void onPause() {
        super.onPause();
        // The null checks are needed because cameraDialog is only created when permission is
        // missing.
        if(photoDialog!=null)photoDialog.dismissDialog();
        if(cameraDialog!=null) cameraDialog.dismissDialog();
        }

}
