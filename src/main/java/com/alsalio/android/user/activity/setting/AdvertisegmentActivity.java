/*
 * Full-screen ad banner for the current user catalog. onCreate registers a bridge key, finds the
 * views, wires the close button and asks the user module to load advertisements, finishing at once
 * when no catalog is set. Both the success and the error callback build the banner from JSON
 * cached in shared preferences, not from the response object. Each JSON entry yields an image URL
 * and a click listener at the same index, and BannerHolder pairs them again by page position.
 * Auto-turning at 5000 ms starts when the banner can turn, restarts in onResume and stops in
 * onPause.
 */
package com.alsalio.android.user.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.convenientbanner.ConvenientBanner;
import com.alsalio.normandie.ui.convenientbanner.holder.Holder;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.manager.UmbraKeyManager;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisegmentActivity extends Activity implements ResponseListener<Object>{
    /**
     * Disk caching on; the ad_bg drawable is shown while loading, for an empty URI and when a
     * download fails, so a bad entry still shows a page.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.ad_bg)
            .showImageOnLoading(R.drawable.ad_bg)
            .showImageOnFail(R.drawable.ad_bg)
            .build();
    ImageView closeButton;
    /**
     * Screen density read from the display metrics in initViews.
     */
    float density;

    private ConvenientBanner banner;
    /**
     * Parallel to the image URL list built in showAdBanner: index i of both comes from the same
     * JSON object. It is rebuilt on each showAdBanner call.
     */
    private List<View.OnClickListener> clickListeners;

    /**
     * Key from UmbraKeyManager.register, handed out by getUmbraKey and released in onDestroy.
     */
    private String umbraKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.umbraKey = UmbraKeyManager.register(this);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_advertisement);
        // initViews must run first because bindCloseButton and the load callbacks use closeButton
        // and banner, which are only found there.
        initViews();
        bindCloseButton();
        loadAdConfig();
    }

    private void loadAdConfig(){
        String catalog = BizManager.getInstance().getUserModule().getCatalog();
        // An empty catalog ends the screen without a request; a non-empty but non-numeric one
        // would make Integer.parseInt below throw NumberFormatException.
        if(StringUtil.isEmpty(catalog)){
            this.finish();
        }else{
            // This activity is the response listener, so the result arrives in onHandlerResult or
            // onError.
            BizManager.getInstance().getUserModule()
            .loadAdvertisements(Integer.parseInt(catalog), 4096, this);
        }
    }
    /**
     * 显示广告banners
     */
    private void showAdBanner(){
        // The key is "adImageJson" plus the catalog, e.g. catalog "3" gives "adImageJson3".
        String json = SharedPreferenceUtil.getString(String.format("%s%s", "adImageJson", BizManager.getInstance().getUserModule().getCatalog()));
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(jsonArray != null){
            List<String> networkImages = new ArrayList<>();
            clickListeners = new ArrayList<>();
            JSONObject obj = null;
            for(int i = 0; i < jsonArray.length(); i++){
                obj = jsonArray.optJSONObject(i);
                // Non-object entries are skipped in both lists, which keeps URL and listener
                // indexes aligned; a missing key gives optString's empty string.
                if(obj != null){
                    String imageUrl = obj.optString("imageUrl");
                    String linkUrl = obj.optString("linkUrl");
                    networkImages.add(imageUrl);
                    clickListeners.add(new AdLinkClickListener(this, linkUrl));
                }
            }

            banner.setPages(new BannerHolderCreator(this), networkImages)
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer)
                    .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_selected}, new BannerPageChangeListener(this));
        }
        // Runs whether or not pages were set; canTurn guards the start.
        if(banner.canTurn())
            banner.startTurning(5000);
    }

    /**
     * 绑定window 关闭按钮
     */
    private void bindCloseButton(){
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 初始化ui资源
     */
    private void initViews(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Fills dm with the default display's metrics before density is read from it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density  = dm.density;

        banner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        closeButton = (ImageView) findViewById(R.id.activity_advisetisement_close);
    }

    /**
     * Inner class, so it reads the activity's clickListeners and displayOptions; createView keeps
     * one image view per holder and updateView fills it for a page position.
     */
    public class BannerHolder implements Holder<String> {
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_advertisement_item, null);
            imageView = (RoundedImageView) view.findViewById(R.id.imageview);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(15);
            return view;
        }

        @Override
        public void updateView(Context context, int position, String data) {
            ImageLoader.getInstance().displayImage(data, imageView, displayOptions);
            // The position is the same index used for networkImages, so the page gets the listener
            // built from its own JSON entry.
            if(clickListeners.get(position) != null)
                imageView.setOnClickListener(clickListeners.get(position));
        }
    }

    @Override
    public void onLoading(int bridgeId) {

    }

    @Override
    public void onError(int bridgeId, String errorMsg, AsynEventException errorCause) {
        // A failed load still shows whatever ad JSON is already cached.
        showAdBanner();
    }

    @Override
    public void onHandlerResult(int bridgeId, Object response) {
        showAdBanner();
    }

    @Override
    public void beforeHandlerMessage(int bridgeId) {

    }

    @Override
    public String getUmbraKey() {
        return umbraKey;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this also runs before the asynchronous load returns;
        // canTurn guards the start.
        if(banner.canTurn())
            banner.startTurning(5000);
        MobclickAgent.onPageStart("AdvertisegmentActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-turning stops while the screen is not in the foreground.
        banner.stopTurning();
        MobclickAgent.onPageEnd("AdvertisegmentActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The key is released before the superclass teardown.
        UmbraKeyManager.unregister(umbraKey);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 0 closes the ad screen; any other result leaves it open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK)
            this.finish();
    }
}
