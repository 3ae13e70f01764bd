/*
 * Shows the bill of one order passed in the arguments under "data": insurance, sender and receiver
 * addresses with wait times, fees, attachments, award and a playable voice note. Loading runs as a
 * chain. loadData fills the insurance rows and queries wait times; the wait-time callback renders
 * the addresses and then requests attachments; the attachment response fills the remaining text
 * and hides the loading hint. Both callbacks move to the UI thread before touching views. Voice
 * playback shares one Handler between a 3-second download re-check and a 500 ms icon animation
 * driven by playStartTime and playIconIndex.
 */
package com.alsalio.android.user.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.OnCompletedListener;
import com.alsalio.android.http.order.GetAttachments;
import com.alsalio.android.user.R;
import com.alsalio.android.user.base.PagerFragment;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.android.user.entity.InsureInfo;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.android.user.entity.RecordEntity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.biz.trade.freight.dto.WaitAmtDTO;
import com.alsalio.normandie.hessian.AsyncCallback;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.util.ToastUtils;
import com.alsalio.normandie.util.UrlUtils;
import com.alsalio.service.order.bean.WaitTimeInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderBillFragment extends PagerFragment {

    TextView deliveryTypeText;
    TextView sideDoorText;
    TextView receiveTimeText;
    TextView publishTimeText;
    TextView aWordText;
    ImageButton voicePlayButton;
    TextView payText;
    View addPriceLayout;
    TextView addPriceText;
    TextView totalCostText;
    View collectionLayout;
    TextView collectionText;
    GridView attachmentsGrid;
    TextView electronicText;
    private View rootView;
    /**
     * setLoadingVisible swaps these two: the hint shows until applyBillInfo finishes, then the
     * content shows.
     */
    private View hintView, contentView;
    View awardLayout;
    TextView awardText,awardTitleText;
    View couponLayout;
    TextView couponText;
    View backView;
    /**
     * loadData hides this row for every order.
     */
    private View waitTimeLayout;
    private TextView waitTimePay;
    private View insureLayout;
    private View insureDivider;
    private View ifInsureLayout;
    private View insureMoneyLayout;
    private View insureNumberLayout;
    private View insureFeeLayout;
    private ImageView insureImage;
    private TextView insureMoneyText;
    private TextView insureNumberText;
    private TextView ifInsureText;
    private TextView insureFeeText;

    /**
     * Play-button frames; index 0 also serves as the idle icon.
     */
    int[] playIcons = {
            R.drawable.record1,
            R.drawable.record2,
            R.drawable.record3,
            R.drawable.record4,
    };

    WaitAmtDTO waitAmt;
    /**
     * The order being shown. loadData sets it from the arguments, and every later step reads it,
     * so those steps rely on loadData having found an order.
     */
    OrderEntity order;
    /**
     * Parsed insurance data. The image click handler reads it again to load the full-size picture.
     */
    InsureInfo insureInfo;
    /**
     * Absolute attachment URLs behind the grid adapter. The field is null until applyBillInfo
     * fills it.
     */
    List<String> stringList;

    /**
     * The frame currently shown. The image is only swapped when the newly computed index differs
     * from this value.
     */
    int playIconIndex;
    /**
     * Time playback started; it is the zero point of the 2-second animation cycle.
     */
    long playStartTime;
    boolean playStarted;

    public OrderBillFragment(){}

    /**
     * Passes the context on to PagerFragment. With the no-argument constructor, activity is filled
     * from getActivity in onViewCreated.
     */
    public OrderBillFragment(Context context) {
		super(context);
	}

    /**
     * Runs both the 3-second download re-check and the 500 ms animation frames.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        // Inflates without attaching to the container; onViewCreated then looks up the views.
        return inflater.inflate(R.layout.fragment_order_bill,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to the host activity when none was supplied, because the insurance dialog and
        // the attachment inflater use activity.
        if (activity == null){
            activity = getActivity();
        }
        rootView = view;
        deliveryTypeText = (TextView)view.findViewById(R.id.order_bill_delivery_type);
        sideDoorText = (TextView)view.findViewById(R.id.order_bill_side_door);
        receiveTimeText = (TextView)view.findViewById(R.id.order_bill_receive_time);
        publishTimeText = (TextView)view.findViewById(R.id.order_bill_publish_time);
        aWordText = (TextView)view.findViewById(R.id.order_bill_a_word);
        voicePlayButton = (ImageButton)view.findViewById(R.id.tip_voice_play_ib);
        payText = (TextView)view.findViewById(R.id.order_bill_pay);
        addPriceLayout = view.findViewById(R.id.order_bill_add_price_layout);
        addPriceText = (TextView)view.findViewById(R.id.order_bill_add_price);
        totalCostText = (TextView)view.findViewById(R.id.order_bill_total_cost);
        collectionLayout = view.findViewById(R.id.order_bill_collection_layout);
        collectionText = (TextView)view.findViewById(R.id.order_bill_collection);
        attachmentsGrid = (GridView)view.findViewById(R.id.order_bill_attachments);
        electronicText = (TextView)view.findViewById(R.id.order_bill_electronic);
        hintView = view.findViewById(R.id.hint_view);
        contentView = view.findViewById(R.id.content_view);
        awardLayout =  view.findViewById(R.id.order_bill_award_layout);
        awardText = (TextView) view.findViewById(R.id.order_bill_award);
        awardTitleText = (TextView) view.findViewById(R.id.order_bill_award_title);
        couponLayout = view.findViewById(R.id.order_bill_copon_layout);
        couponText = (TextView) view.findViewById(R.id.order_bill_copon);
        backView =  view.findViewById(R.id.order_bill_back);

        waitTimeLayout = view.findViewById(R.id.order_waittime_layout);
        waitTimePay = (TextView) view.findViewById(R.id.order_waittime_pay);
        // Must come after the hintView and contentView lookups. It keeps the content hidden until
        // the bill data arrives.
        setLoadingVisible(true);
        electronicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        insureLayout = view.findViewById(R.id.order_bill_insure_layout);
        insureDivider = view.findViewById(R.id.order_bill_insure_divider);
        insureImage = (ImageView) view.findViewById(R.id.order_bill_insure_imageview);
        insureMoneyLayout = view.findViewById(R.id.order_bill_insure_money_layout);
        insureNumberLayout = view.findViewById(R.id.order_bill_insure_number_layout);
        ifInsureLayout = view.findViewById(R.id.order_bill_if_insure_layout);
        insureFeeLayout = view.findViewById(R.id.order_bill_insure_fee_layout);
        insureMoneyText = (TextView) view.findViewById(R.id.order_bill_insure_money);
        insureNumberText = (TextView) view.findViewById(R.id.order_bill_insure_number);
        ifInsureText = (TextView) view.findViewById(R.id.order_bill_if_insure);
        insureFeeText = (TextView) view.findViewById(R.id.order_bill_insure_fee);
    }

    /**
     * A tap while the voice manager is playing stops it and resets the icon; otherwise the tap
     * starts playVoiceNote. This is bound only from applyBillInfo, so taps do nothing until the
     * bill info has loaded.
     */
    final void bindVoiceButton(){
        voicePlayButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(BizManager.getInstance().getVoiceManager().isPlaying()){
                    BizManager.getInstance().getVoiceManager().stop();
                    voicePlayButton.setImageResource(playIcons[0]);
                    playStarted=false;
                }else{
                    playVoiceNote();
                }
            }
        });
    }

    /**
     * Plays the order's note recording once its download state is DOWNLOAD_STATE_SUCCESS. With no
     * record at all, the voice URL goes to downloadVoice.
     */
    final void playVoiceNote(){
        RecordEntity recordEntity = order.getNoteRecord();
        String url = order.getVoiceNote();
        if(recordEntity == null){
            downloadVoice(url);
        }else{
            if(recordEntity.getDownloadState() == RecordEntity.DOWNLOAD_STATE_SUCCESS){//下载成功状态
                playRecord(recordEntity);
            }else{
                // 尚未下载完成，稍后重试
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVoiceNote();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Both branches record the start time, reset the icon to the first frame and start the
     * animation loop; the local file is then played. length is only passed along to
     * animatePlayback.
     */
    private void playRecord(RecordEntity recordEntity) {
        String locationPath = recordEntity.getLocationUrl();
        int length = recordEntity.getLength();
        playStartTime = System.currentTimeMillis();
        if(!BizManager.getInstance().getVoiceManager().isPlaying()){
            BizManager.getInstance().getVoiceManager().stop();
            playIconIndex=0;
            voicePlayButton.setImageResource(playIcons[playIconIndex]);
            playStarted=true;
            animatePlayback(length);
        }else{
            playIconIndex=0;
            voicePlayButton.setImageResource(playIcons[playIconIndex]);
            animatePlayback(length);
        }
        BizManager.getInstance().getVoiceManager().play(locationPath);
    }
    /**
     * 下载录音
     */
    private void downloadVoice(final String url) {
        ToastUtils.show(getActivity(), "下载音频");
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Schedules a frame every 500 ms while the voice manager reports playing; once playback stops,
     * the icon returns to frame 0 and the loop ends. The frame is the position within a 2000 ms
     * cycle scaled to 0..2. For example, 1500 ms into the cycle gives 3.0 × 1500 / 2000 = 2.25,
     * which is frame 2.
     */
    private void animatePlayback(final int length){
        handler.postDelayed(new Runnable(){
            public void run(){
                if(!BizManager.getInstance().getVoiceManager().isPlaying()){
                    voicePlayButton.setImageResource(playIcons[0]);
                    return;
                }
                long period = (System.currentTimeMillis() - playStartTime) % 2000;
                int index = (int)(3.0f * period / 2000);
                if(playIconIndex != index){
                    playIconIndex = index;
                    voicePlayButton.setImageResource(playIcons[index]);
                }
                animatePlayback(length);
            }
        }, 500);
    }

    private void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            hintView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }else{
            hintView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    protected void loadData(){
        Bundle extras = getArgs();
        if(extras != null) {
            order = (OrderEntity)extras.getSerializable("data");
            if (order != null) {

                // The electronic row is visible only for states 2, 3 and 4.
                if (order.getState() != 2 && order.getState() != 3 && order.getState() != 4) {
                    electronicText.setVisibility(View.GONE);
                } else {
                    electronicText.setVisibility(View.VISIBLE);
                }
                String jsonInsure = order.getInsureInfo();
                waitAmt =(WaitAmtDTO)extras.getSerializable("wait_time");
                waitTimeLayout.setVisibility(View.GONE);
                // User type 2 sees only a yes/no insured row. Other users see the coverage, the
                // insurance number when it is non-empty, and the premium, each formatted with %d
                // followed by 元.
                if(jsonInsure != null && jsonInsure.length() > 0) {
					insureInfo = InsureInfo.getInsureInfo(jsonInsure);
	                if(insureInfo != null) {
	                	if(UserSession.getUserType() == 2) {
	                		ifInsureLayout.setVisibility(View.VISIBLE);
	                		ifInsureText.setText("是");
	                	}else {
	                		insureMoneyLayout.setVisibility(View.VISIBLE);
		    				insureMoneyText.setText(String.format("%d元", insureInfo.getCoverage()));
		    				if(insureInfo.getInsureNumber() != null && insureInfo.getInsureNumber().length() > 0) {
		    					insureNumberLayout.setVisibility(View.VISIBLE);
			    				insureNumberText.setText(insureInfo.getInsureNumber());
		    				}
	    					insureFeeLayout.setVisibility(View.VISIBLE);
	    					insureFeeText.setText(String.format("%d元", insureInfo.getPremium()));
	                	}
		    			// An image URL of four characters or fewer is treated as absent. Otherwise
		    			// the thumbnail loads with memory and disk caching, the insurance section
		    			// appears, and tapping the image opens a dialog showing the same image.
		    			if(insureInfo.getImageUrl() != null && insureInfo.getImageUrl().length() > 4) {
		    				String url = UrlUtils.getAbsoluteUrl(insureInfo.getImageUrl());
		    				DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
		    					.cacheInMemory(true)
		    					.cacheOnDisk(true)
		    					.build();
		    				ImageLoader.getInstance().displayImage(url, insureImage, displayOptions);
		    				insureLayout.setVisibility(View.VISIBLE);
		    				insureDivider.setVisibility(View.VISIBLE);
		    				insureImage.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									AlertDialog.Builder builder = new AlertDialog.Builder(activity);
									builder.setView(R.layout.image_detail_view);
									AlertDialog dialog = builder.show();
									ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
									String url = UrlUtils.getAbsoluteUrl(insureInfo.getImageUrl());
					                ImageLoader.getInstance().displayImage(url, imageView);
								}
							});
		    			}
	                }
                } else {
                	// Without insurance JSON, user type 2 sees the insured row set to no; other
                	// users get no insurance rows at all.
                	if(UserSession.getUserType() == 2) {
                		ifInsureLayout.setVisibility(View.VISIBLE);
                		ifInsureText.setText("否");
                	}
                }

                // Starts the chain of wait times, then addresses, then attachments.
                queryWaitTime();
            }
        }
    }

    /**
     * Both outcomes continue the chain. A failure passes null, so no address gets a wait-time
     * line.
     */
    private void queryWaitTime(){
        BizManager.getInstance().getOrderModule().queryWaitTime(order.getOrderid(),new AsyncCallback<List<WaitTimeInfo>>(){
            public void success(List<WaitTimeInfo> waitTimes, int context){
                updateWaitTimes(waitTimes);
            }
            public void fail(int code){
                updateWaitTimes(null);
            }
        });
    }
    
    /**
     * Returns the first entry whose address id matches. Returns null for a null or empty list, or
     * when nothing matches.
     */
    final WaitTimeInfo findWaitInfo(List<WaitTimeInfo> waitInfos, int addressId) {
    	if(waitInfos == null || waitInfos.size() == 0) return null;
		WaitTimeInfo info = null;
		for(WaitTimeInfo tmp: waitInfos) {
			if(tmp.getAddressId() == addressId) {
				return tmp;
			}
		}
		return info;
	}

    /**
     * Posts to the UI thread so the callback can touch views whichever thread it arrives on.
     * Hidden addresses are skipped. Every sender shares the order's single sender contact. Each
     * receiver takes the contact at the same index in getOrderReceivers, counted before skipping,
     * so receivers [A, hidden B, C] pair with contacts 0 and 2.
     */
    private void updateWaitTimes(final List<WaitTimeInfo> waits){
        getHostActivity().runOnUiThread(new Runnable(){
            public void run() {
                List<AddressBundle> senders = new ArrayList<AddressBundle>();
                List<AddressBundle> receivers = new ArrayList<AddressBundle>();
                for(int i = 0; i < order.getSenders().size(); i++){
                    AddressEntity sender = order.getSenders().get(i);
                    if(sender.isHidden()){
                        continue;
                    }
                    AddressBundle senderBundle = new AddressBundle(order.getSenderContact(),
                        sender, findWaitInfo(waits, sender.getId()));
                    senders.add(senderBundle);
                }
                for(int i = 0; i < order.getReceivers().size(); i++){
                    AddressEntity receiver = order.getReceivers().get(i);
                    if(receiver.isHidden()){
                        continue;
                    }
                    AddressBundle receiverBundle = new AddressBundle(order.getOrderReceivers().get(i),
                        receiver, findWaitInfo(waits, receiver.getId()));
                    receivers.add(receiverBundle);
                }
                // Sets the order's free value to its price as a BigDecimal before rendering.
                BigDecimal price = new BigDecimal(order.getPrice());
                order.setFree(price);
                renderAddresses(senders, R.id.order_bill_layout_senders);
                renderAddresses(receivers, R.id.order_bill_layout_receivers);
                // Attachments are requested only after the addresses are rendered, which keeps the
                // steps in sequence.
                requestAttachments();
            }
        });
    }

    /**
     * Grid adapter over stringList. A null list reads as zero items, and each row keeps a
     * ViewHolder in its tag so a reused view skips the lookup.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return stringList == null ? 0 : stringList.size();
        }

        @Override
        public Object getItem(int position) {
            return stringList == null ? null : stringList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflator = null;
            ViewHolder viewHolder = null;
            if (convertView == null) {
                inflator = LayoutInflater.from(activity);
                convertView = inflator.inflate(R.layout.order_bill_item_attachment, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.order_bill_item_attachment);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String url = (String) getItem(position);
            ImageLoader.getInstance().displayImage(url, viewHolder.imageView);
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    };

    /**
     * Asks the "user" service for this order's attachments, sending the session token with a
     * 5-second timeout; the response goes to applyBillInfo. An IllegalAccessException is only
     * printed, which leaves the loading hint on screen.
     */
    final void requestAttachments(){
        GetAttachments.QueryParameter parameters = new GetAttachments.QueryParameter();
        parameters.id = order.getOrderid();
        try{
            BaseHttpGet httpGet = new GetAttachments(HessianUrlManager.getInstance().get("user"), parameters);
            httpGet.setToken(UserSession.getToken());
            httpGet.setTimeout(5000);
            httpGet.setOnCompletedListener(new OnCompletedListener(){
                public void result(JSONObject result){
                    applyBillInfo(result);
                }
            });
            httpGet.request();
        }catch(IllegalAccessException e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the rest of the bill on the UI thread and, as the last step, swaps the hint for the
     * content.
     */
    private void applyBillInfo(final JSONObject billInfo){
        getHostActivity().runOnUiThread(new Runnable(){
            public void run() {
                // Side door 0 shows 直接通知; any other value shows 送货上门.
                sideDoorText.setText(order.getSideDoor() == 0 ? "直接通知" : "送货上门");
                receiveTimeText.setText(order.getDeliveryStr());
                publishTimeText.setText(order.getPublishTimeString());
                aWordText.setText(order.getNote());
                bindVoiceButton();

                collectionLayout.setVisibility(View.VISIBLE);
                // optString with a null fallback returns null for a missing key, and both fees
                // must be present for the row to show. For example, inputCost 5 and deliveryCost
                // 10 show 录入费：5元 | 配送费：10元; otherwise the row is hidden.
                String inputCost = billInfo.optString("inputCost", null);
                String deliveryCost = billInfo.optString("deliveryCost", null);
                if (inputCost == null || deliveryCost == null) {
                    collectionLayout.setVisibility(View.GONE);
                } else {
                    collectionText.setText("录入费：" + inputCost + "元 | " + "配送费：" + deliveryCost + "元");
                }

                JSONArray attachments = billInfo.optJSONArray("attachments");
                // A new list replaces the old one on each call. Each attachment's "addr" is made
                // absolute before the adapter is attached.
                stringList = new ArrayList<String>();
                if (attachments != null) {
                    for (int i = 0; i < attachments.length(); i++) {
                        JSONObject jsonObject = attachments.optJSONObject(i);
                        String attachmentUrl = jsonObject.optString("addr");
                        stringList.add(UrlUtils.getAbsoluteUrl(attachmentUrl));
                    }
                }

                attachmentsGrid.setAdapter(adapter);
                // Dispatch type 2 titles the amount 奖励; any other value titles it 悬赏.
                awardTitleText.setText(order.getDispatchType() == 2 ? "奖励: " : "悬赏: ");
                // %.0f shows the award as a whole number.
                awardText.setText(String.format("%.0f", (double) order.getAward()));
                setLoadingVisible(false);
            }
        });
    }

    /**
     * Clears the container, then inflates one row per bundle. The address text is the name,
     * followed by two spaces and the address when the two differ. A null name leaves the text
     * null.
     */
    final void renderAddresses(List<AddressBundle> addressBundles, int containerId) {
    	ViewGroup billAddresses = (ViewGroup)rootView.findViewById(containerId);
    	billAddresses.removeAllViews();
    	LayoutInflater layoutInflater = LayoutInflater.from(getHostActivity());
    	for(AddressBundle addressBundle :addressBundles){
            View addressView = layoutInflater.inflate(R.layout.order_bill_address, null);
            AddressEntity address = addressBundle.address;
            ContactEntity contact = addressBundle.contact;
            WaitTimeInfo waitTimeInfo = addressBundle.waitInfo;
            String addressName = null;
            if(address.getName() != null){
                addressName = address.getName();
                if(address.getAddress() != null && !address.getName().equals(address.getAddress()))
                    addressName += "  " + address.getAddress();
            }
            billAddresses.addView(addressView);
            ((TextView)addressView.findViewById(R.id.order_bill_address)).setText(addressName);
            TextView nameText = (TextView)addressView.findViewById(R.id.order_bill_name);
            TextView phoneText = (TextView)addressView.findViewById(R.id.order_bill_phone);
            TextView waitTimeText = (TextView)addressView.findViewById(R.id.order_bill_waittime);
            if(waitTimeInfo != null) {
            	waitTimeText.setVisibility(View.VISIBLE);
	            // The wait time is in seconds and is split into hours and minutes: 3725 gives 1
	            // hour 2 minutes. Anything under a minute, such as 30, shows as 0 hours 1 minute.
	            long waitTime = waitTimeInfo.getWaitTime();
	            long hour = waitTime / 60 / 60;
	            long minute = (waitTime / 60) % 60;
	            if(hour == 0 && minute == 0) {
	            	minute = 1;
	            }
                // Address id 0 is labelled as a loading wait; any other id is labelled as an
                // unloading wait.
                if (address.getId() == 0){
                    waitTimeText.setText(String.format("装货等待  %d小时%d分", hour, minute));
                }
                else {
                    waitTimeText.setText(String.format("卸货等待  %d小时%d分", hour, minute));
                }
            } else {
            	waitTimeText.setVisibility(View.GONE);
            }
            // Rows without a contact hide both the name and the phone.
            if(contact != null){
                nameText.setText(contact.getName());
                phoneText.setText(contact.getPhoneNumber());
            }else{
                nameText.setVisibility(View.GONE);
                phoneText.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Data for one address row. The contact may be null, and waitInfo is null when no wait time
     * matched.
     */
    class AddressBundle {
    	public ContactEntity contact;
    	public AddressEntity address;
    	public WaitTimeInfo waitInfo;
    	public AddressBundle(ContactEntity contact, AddressEntity address, WaitTimeInfo waitInfo){
    		this.contact = contact;
    		this.address = address;
    		this.waitInfo = waitInfo;
    	}
 	
    }

}
