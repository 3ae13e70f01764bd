/*
 * Shows the signed-in user's coupons in a pull-to-refresh list that pages 10 items per request.
 * onCreate reads the intent extras and builds the list, then initData starts the first load. Each
 * request goes through the coupon module. If an order was passed in, it asks for the coupons that
 * fit that order; otherwise it asks for all of them. Each request carries a tag that brings the
 * result back to onHandlerResult, which posts the list update and the end of the refresh as
 * delayed tasks. The inner adapter draws each coupon by reading its JSON rule.
 */
package com.alsalio.freight.activity.pay;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.entity.CouponEntity;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.odin.bridge.activity.dto.response.ReceivedCouponWithDedicatedResponseDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity  extends BaseActivity {

	/**
	 * Bound to the looper of the thread that builds the activity; it runs the delayed update and
	 * refresh-finish tasks posted from onHandlerResult.
	 */
	private final Handler handler = new Handler();

	CouponAdapter adapter = new CouponAdapter(this);

	/**
	 * Only getView compares against this. At -1 no row matches, so no selection icon shows until
	 * something else sets it.
	 */
	int selectedIndex = -1;

	/**
	 * One-based page number sent with each request. loadMore raises it and refresh sets it back to
	 * 1.
	 */
	private int page = 1;

    CouponEntity coupon;

    /**
     * Set from the last response: true when it held no coupons.
     */
    Boolean isEmpty = false;

    /**
     * The listener is built with this activity, so pulls call back into its loading methods.
     */
    protected PullToRefreshBase.OnRefreshListener2 refreshListener = new CouponRefreshListener(this);

    private com.alsalio.normandie.biz.account.callback.CouponCallback couponCallback = new CouponActivityCallback(this);

	private OrderEntity order;
	
	/**
	 * Read from the "from" extra, default 0. Only the value 291 lets getView show the selection
	 * icon.
	 */
	private long from;

	KHYPullListView listView;

    int type;

    RelativeLayout bgLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("CouponActivity", "onCreate");
		super.onCreate(savedInstanceState);
		this.setTitleText("优惠券");

		setContentView(R.layout.layout_coupon);
		actionBarButton = getActionBarButton();
		actionBarButton.setText("领取优惠");
		// The button starts hidden and loadCoupons hides it again before each first load.
		actionBarButton.setOnClickListener(new ReceiveCouponClickListener(this));
		actionBarButton.setVisibility(View.GONE);
		coupon=(CouponEntity)this.getIntent().getSerializableExtra("coupon");
		// When this is non-null, every load uses the order-scoped query instead of the general
		// one.
		order = (OrderEntity) this.getIntent().getSerializableExtra("order");//订单内启动显示为可用的优惠券
		from = getIntent().getLongExtra("from",0);
		// initView must run first, because initData calls setRefreshing on the list view it finds.
		initView();
		initData();
	}

	private ActionBarButton actionBarButton;

	private void initView() {
        bgLayout = (RelativeLayout) findViewById(R.id.bg);
        listView = (KHYPullListView)findViewById(R.id.coupon_listview);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }




	private void initData() {
		// Read from the "type" extra, with 0 when the extra is absent.
		type = getIntent().getIntExtra("type",0);

		listView.setRefreshing();
        loadCoupons();
	}
	
	protected void requestCoupons() {
        // Requests 10 coupons for the current page. Tag 2306 is the case that onHandlerResult
        // handles.
        BizManager.getInstance().getCouponModule().queryCoupons(page, 10, 2306, this);
    }

    protected void requestOrderCoupons() {
        // Same page size, limited to coupons that can be used on this order. The result comes back
        // with tag 2307.
        BizManager.getInstance().getCouponModule().queryOrderCoupons(page, 10, order, 2307, this);
    }
	
	private void loadCoupons() {
		actionBarButton.setVisibility(View.GONE);
		// With no current user, or a user without a uid, the prompt shows and no request is sent.
		if(BizManager.getInstance().getUserModule().getCurrentUser()==null || BizManager.getInstance().getUserModule().getCurrentUser().getUid() ==null){
			showPrompt("请登录");
			return;
		}
		if(order == null) {
			requestCoupons();
		}else{
			requestOrderCoupons();
		}
	}
	
	final void loadMore() {
		// The page is raised before the request and nothing here lowers it again.
		page++;
		if(order == null) {
			requestCoupons();
		}else{
			requestOrderCoupons();			
		}
	}

	/**
	 * Refresh resets the page, so it re-requests the first page.
	 */
	final void refresh() {
		page = 1;
		if(order == null) {
			requestCoupons();
		}else{
			requestOrderCoupons();			
		}
	}
	
	@Override
	public void onHandlerResult(int tag, Object response) {
		super.onHandlerResult(tag, response);
		switch (tag) {
		case 2306:
		case 2307:{
			// Both tags share one path because both queries return the same DTO list type.
			final List<ReceivedCouponWithDedicatedResponseDTO> data = (List<ReceivedCouponWithDedicatedResponseDTO>)response;
			if(data.size()>0){
                isEmpty = false;
            }else{
                isEmpty = true;
            }

			// The list update runs after 100 ms and the refresh finish after 500 ms, so the rows
			// change before the pull indicator closes.
			handler.postDelayed(new CouponListUpdateTask(this, data), 100);
			handler.postDelayed(new CouponRefreshFinishTask(this), 500);
			break;
		}
		default:
			break;
		}
	}

    /**
     * Rows show the amount, the valid dates, a name and a detail text, all taken from the coupon's
     * rule JSON and its special line.
     */
    class CouponAdapter extends PagedListAdapter<ReceivedCouponWithDedicatedResponseDTO> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=null;
            CouponItemHolder holder;
            // A recycled row keeps its holder in the view tag, so inflation and findViewById
            // happen once per row view.
            if(convertView==null){
                view= LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_adapter,null);
                holder = new CouponItemHolder();
                view.setTag(holder);

                holder.money = (TextView) view.findViewById(R.id.coupon_money);//金额
                holder.moneyMark = (TextView) view.findViewById(R.id.coupon_money_mark);//金额单位
                holder.name = (TextView) view.findViewById(R.id.name);//优惠券名称
                holder.time = (TextView) view.findViewById(R.id.time);//有效使用时间
                holder.detail = (TextView) view.findViewById(R.id.detail);//优惠券详情
                holder.selectIcon = (ImageView) view.findViewById(R.id.coupon_iv_select);

            }else{
                view = convertView;
                holder = (CouponItemHolder) view.getTag();
            }
            ReceivedCouponWithDedicatedResponseDTO cp = getItem(position);
                // The custom font from assets is applied to both the amount and its currency mark.
                Typeface typeFace = Typeface.createFromAsset(
                        CouponActivity.this.getAssets(), "hnul.ttf");
                holder.moneyMark.setTypeface(typeFace);
                holder.money.setTypeface(typeFace);

                holder.money.setText(String.valueOf(cp.getPrice()));
                // Times are in seconds and are scaled by 1000 for Date; e.g. 1700000000 becomes
                // 1700000000000 ms. If either is 0 the time text is cleared.
                if(cp.getStartTime()>0 && cp.getCloseTime()>0)
                holder.time.setText(dateFormat.format(new Date(cp.getStartTime() *1000L)) +"至"+dateFormat.format(new Date(cp.getCloseTime()*1000L)));
                else
                holder.time.setText("");

            // getRule must parse as a JSON object; a parse failure is logged and the name and
            // detail are not set for this bind.
            try {
                String price = "";
                JSONObject objPrice =  new JSONObject(cp.getRule());
                // optString returns "" for a missing key, so price stays "" when the rule has no
                // threshold.
                if(objPrice.optString("price")!=null){
                    price = objPrice.optString("price");
                }

                StringBuilder detailDes = new StringBuilder();
                // Worked example: the rule {"price":"100","transType":"FCL"} gives the detail "限
                // 整车使用\n限 单票满100元以上使用\n". Any other non-empty transType gives 零担 instead of 整车.
                if(objPrice.optString("transType")!= null&& !"".equals(objPrice.optString("transType"))){
                    if(objPrice.optString("transType").equals("FCL")){
                        detailDes.append("限 ").append("整车").append("使用\n");
                    }else{
                        detailDes.append("限 ").append("零担").append("使用\n");
                    }
                }
                if(objPrice.optString("price")!= null&& !"".equals(objPrice.optString("price"))){
                    detailDes.append("限 单票满").append(objPrice.optString("price")).append("元以上使用\n");
                }

                // Special-line coupons show their route cities and provider name in place of the
                // generic threshold title and the detail built above.
                if(cp.getSpecialLine() != null){
                    holder.name.setText(String.format("[%s->%s] 优惠券",cp.getSpecialLine().getSourceAddress().getCityName(),cp.getSpecialLine().getTargetAddress().getCityName()));
                    holder.detail.setText(String.format("满%s元使用 (%s提供)",price,cp.getSpecialLine().getName()));
                }else{

                    holder.name.setText(String.format("满%s元减%d元优惠券\n",price,cp.getPrice()));
                    holder.detail.setText(detailDes.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.getInstance().logException("CouponActivity",e);

            }
			// The icon shows only when from is 291 and this row is selectedIndex; every other case
			// hides it.
			if(from!=291L){//非选取走
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }else if(position==selectedIndex){
                    holder.selectIcon.setVisibility(View.VISIBLE);
                }else{
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                }

            return view;
        }
        class CouponItemHolder {
			TextView money;
			TextView moneyMark;
			TextView name;
			TextView time;
			TextView detail;
			ImageView selectIcon;
		}

        /**
         * Formats dates as year.month.day with dots, using the default time zone.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

        public CouponAdapter(Context context) {
            super(context);
        }
    }
}
