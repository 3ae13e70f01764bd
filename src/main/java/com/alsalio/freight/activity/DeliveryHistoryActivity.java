/*
 * Lists the history of delivery jobs ten rows at a time in a list that can be pulled both ways,
 * and lets the user mark loading and arrival. loadData computes the page from how many rows the
 * adapter holds and requests it with id 770. It is called for the first load, for refresh pulls,
 * and through the adapter's loadMore. onRequestSuccess trims rows already shown before appending
 * the page. Ids 771 and 772 report status updates, which switch buttons through
 * adapter.updateStatus. Each row's buttons get listeners that carry that row's holder and job.
 */
package com.alsalio.freight.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.odin.bridge.dedicated.dto.DeliveryJobHistoryDTO;
import com.ta.utdid2.android.utils.StringUtils;
import com.umbra.bridge.pool.AsynEventException;

import java.util.List;

/**
 * 车次历史记录
 */
public class DeliveryHistoryActivity extends BaseActivity {
    private static final String TAG = DeliveryHistoryActivity.class.getSimpleName();
    KHYPullListView listView;
    HistoryAdapter adapter;
    /**
     * The page of the next request: the rows loaded so far over ten (0 after a pull-down reset).
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_history);
        setTitleText("车次管理");

        initView();
        initList();
    }

    private void initView() {
        listView = (KHYPullListView) findViewById(R.id.record);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
    }

    private void initList() {
        adapter = new HistoryAdapter(this);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, and the one refresh listener serves both
        // directions.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new DeliveryHistoryRefreshListener(this));
        // The first load is posted to run 200 ms later rather than run directly in onCreate.
        listView.postDelayed(new DeliveryHistoryLoadRunnable(this), 200);
    }

    private void loadData() {
        // Shows the refreshing header. Both the 770 success branch and onRequestFailed clear it
        // with onRefreshComplete.
        listView.setRefreshing();
        pageIndex = adapter.getCount() / 10;

        // Page size 10 matches the division above. Id 770 comes back as operatorId and selects the
        // list branch in onRequestSuccess.
        BizManager.getInstance().getOrderModule().requestDeliveryJobHistory(pageIndex, 10, 770, this);
    }

    @Override
    public void onRequestFailed(int what, String message, AsynEventException exception) {
        super.onRequestFailed(what, message, exception);
        // Any failed request ends the refreshing state, whatever its id.
        listView.onRefreshComplete();
        showTips(message);
    }

    @Override
    public void onRequestSuccess(int operatorId, Object result) {
        switch (operatorId) {
            case 770:
                listView.onRefreshComplete();
                if(result != null) {
                    // The cast is unchecked: a result for id 770 is taken to be a list of jobs.
                    List<DeliveryJobHistoryDTO> list = (List<DeliveryJobHistoryDTO>)result;
                    // Rows of a partly loaded page that are already shown are not appended again.
                    int loaded = adapter.getCount() - pageIndex * 10;
                    if (loaded > 0) {
                        // With 25 rows shown, pageIndex is 2 and loaded is 25 - 20 = 5, so the
                        // first five returned rows are skipped. If only 3 come back, min(5, 3)
                        // gives an empty tail.
                        list = list.subList(Math.min(loaded, list.size()), list.size());
                    }
                    // The hint replaces the list only when nothing was shown before and nothing
                    // new arrived.
                    if (adapter.getCount() == 0 && list.size() == 0){
                        listView.setVisibility(View.GONE);
                        findViewById(R.id.hint).setVisibility(View.VISIBLE);
                    }
                    adapter.appendData(list);
                    adapter.refresh();
                } else {
                    showTips("获取数据失败");
                }
                break;
            case 771:
                if(result != null) {
                    // The unboxing cast throws ClassCastException if the result is not a Boolean.
                    boolean success = (Boolean)result;
                    if (success) {
                        showToast("成功", true);
                        // Code 3 swaps the carry button for the arrive button on the row the
                        // adapter's holder field points to.
                        adapter.updateStatus(3);
                    } else {
                        showTips("装货状态更新失败，请稍后再试...");
                    }
                } else {
                    showTips("服务端数据异常，装货状态更新失败");
                }
                break;
            case 772:
                if(result != null) {
                    boolean success = (Boolean)result;
                    if (success) {
                        showToast("成功", true);
                        adapter.updateStatus(4);
                    } else {
                        showTips("收货状态更新失败，请稍后再试...");
                    }
                } else {
                    showTips("服务端数据异常，收货状态更新失败");
                }
                break;
        }
    }

    class HistoryAdapter extends BaseListAdapter<DeliveryJobHistoryDTO> {
        class ViewHolder {
            TextView cityNameSource;
            TextView cityNameTarget;
            TextView billAccount;
            TextView date;
            TextView startTime;
            TextView driverName;
            TextView driverLicense;
            TextView confirmWait;
            Button confirmCarry;
            Button confirmArrive;
            TextView confirmFinish;
            RelativeLayout areaClick;
        }

        /**
         * updateStatus acts on this field, not on a row chosen by position. The local variable of
         * the same name in getView shadows this field and does not set it.
         */
        HistoryAdapter.ViewHolder holder;
        public HistoryAdapter(Context context) {
            super(context);
        }

        /**
         * These codes differ from getOperate's: here 3 shows the arrive button and 4 shows the
         * finished text. Any other value changes nothing.
         */
        public void updateStatus(int operation) {
            switch (operation) {
                case 3:{
                    holder.confirmCarry.setVisibility(View.GONE);
                    holder.confirmArrive.setVisibility(View.VISIBLE);
                    holder.confirmWait.setVisibility(View.GONE);
                    holder.confirmFinish.setVisibility(View.GONE);
                    break;
                }
                case 4:{
                    holder.confirmCarry.setVisibility(View.GONE);
                    holder.confirmArrive.setVisibility(View.GONE);
                    holder.confirmWait.setVisibility(View.GONE);
                    holder.confirmFinish.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        @Override
        public void loadMore() {
            // the activity's load (the adapter's own loadData only redraws)
            DeliveryHistoryActivity.this.loadData();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reads through the activity's adapter field, which initList sets to this same
            // adapter.
            final DeliveryJobHistoryDTO job = (DeliveryJobHistoryDTO) adapter.getItem(position);
            HistoryAdapter.ViewHolder holder;
            // A new row is inflated and its views looked up once, then the holder rides on the
            // view's tag so recycled rows skip the lookups.
            if (convertView == null) {
                holder = new HistoryAdapter.ViewHolder();
                // Inflating with a null parent means the root's layout parameters from the XML are
                // not applied.
                convertView = LayoutInflater.from(DeliveryHistoryActivity.this).inflate(R.layout.item_deliver_history, null);
                convertView.setTag(holder);
                holder.cityNameSource = (TextView) convertView.findViewById(R.id.cityname_source);
                holder.cityNameTarget = (TextView) convertView.findViewById(R.id.cityname_target);
                holder.billAccount = (TextView) convertView.findViewById(R.id.bill_account);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
                holder.driverName = (TextView) convertView.findViewById(R.id.driver_name);
                holder.driverLicense = (TextView) convertView.findViewById(R.id.driverlicense);
                holder.confirmWait = (TextView) convertView.findViewById(R.id.confirm_wait);
                holder.confirmCarry = (Button) convertView.findViewById(R.id.confirm_carry);
                holder.confirmArrive = (Button) convertView.findViewById(R.id.confirm_arrive);
                holder.confirmFinish = (TextView) convertView.findViewById(R.id.confirm_finish);
                holder.areaClick = (RelativeLayout) convertView.findViewById(R.id.area_click);
            } else {
                holder = (HistoryAdapter.ViewHolder) convertView.getTag();
            }

            // Listeners are rebound on every call because a recycled row now shows a different job
            // and must not act on the old one.
            bindClickListeners(holder, job);
            bindItem(holder, job);

            return convertView;
        }

        private void bindClickListeners(final HistoryAdapter.ViewHolder viewHolder, final DeliveryJobHistoryDTO job) {
            viewHolder.areaClick.setOnClickListener(new DeliveryJobClickListener(this, job));

            viewHolder.confirmCarry.setOnClickListener(new ConfirmCarryClickListener(this, viewHolder, job));

            viewHolder.confirmArrive.setOnClickListener(new ConfirmArriveClickListener(this, viewHolder, job));
        }

        private void bindItem(HistoryAdapter.ViewHolder holder, DeliveryJobHistoryDTO deliveryJob) {
            Resources resources = DeliveryHistoryActivity.this.getBaseContext().getResources();
            // Departure time is in seconds. The cast to long comes before multiplying by 1000
            // because a value near two billion times 1000 would overflow int.
            if(DateUtil.isToday((long)deliveryJob.getDepartureTime() * 1000L)) {
                holder.date.setText("今天");
                // Ended jobs (operate 3) get the outlined background and dark gray text, and all
                // others get white text. Today and other days differ only in the filled background
                // used for non-ended jobs.
                if(3 != deliveryJob.getOperate()) {  // 正常状态
                    holder.date.setBackgroundResource(R.drawable.shape_corner_2dp);
                    ColorStateList colorStateList = resources.getColorStateList(R.color.white);
                    if(colorStateList != null) holder.date.setTextColor(colorStateList);
                } else {  // 结束状态
                    holder.date.setBackgroundResource(R.drawable.shape_stroke_1dp);
                    ColorStateList colorStateList = resources.getColorStateList(R.color.dark_gray);
                    if(colorStateList != null) holder.date.setTextColor(colorStateList);
                }
            } else {
                holder.date.setText(DateUtil.formatDate((long)deliveryJob.getDepartureTime() * 1000L));
                if(3 != deliveryJob.getOperate()) {  // 正常状态
                    holder.date.setBackgroundResource(R.drawable.shape_lijijiaoche);
                    ColorStateList colorStateList = resources.getColorStateList(R.color.white);
                    if(colorStateList != null) holder.date.setTextColor(colorStateList);
                } else {  // 结束状态
                    holder.date.setBackgroundResource(R.drawable.shape_stroke_1dp);
                    ColorStateList colorStateList = resources.getColorStateList(R.color.dark_gray);
                    if(colorStateList != null) holder.date.setTextColor(colorStateList);
                }
            }

            holder.cityNameSource.setText(deliveryJob.getSourcePosition().getCityName());
            holder.cityNameTarget.setText(deliveryJob.getTargetPosition().getCityName());
            // %d accepts only integer types, so the two totals must be integral or String.format
            // throws IllegalFormatConversionException.
            String billValue = String.format("共%d单 运费￥%d", deliveryJob.getOrderTotal(), deliveryJob.getPriceTotal());
            int quanIndex = billValue.indexOf("单"), quanEnd = billValue.indexOf("￥");
            // For "共5单 运费￥300", quanIndex is 2 and quanEnd is 6, giving ranges 0–1, 1–2, 2–7 and
            // 7–10. The count and the amount take size 14 and the words size 12. With a count of
            // 12, quanIndex becomes 3 and the second range covers both digits.
            CharSequence billValueText = SpanFormatter.applySizes(billValue, new SpanFormatter.SizeSpanInfo[]{
                    new SpanFormatter.SizeSpanInfo(12, 0, 1)
                    , new SpanFormatter.SizeSpanInfo(14, 1, quanIndex)
                    , new SpanFormatter.SizeSpanInfo(12, quanIndex, quanEnd + 1)
                    , new SpanFormatter.SizeSpanInfo(14, quanEnd + 1, billValue.length())});

            holder.billAccount.setText(billValueText);
            holder.startTime.setText(String.format("%s发车", DateUtil.formatTime((long)deliveryJob.getDepartureTime() * 1000L)));
            // An empty or missing driver name shows the "not set" placeholder.
            holder.driverName.setText(StringUtils.isEmpty(deliveryJob.getDriverName()) ? "未设置司机" : deliveryJob.getDriverName());
            holder.driverLicense.setText(deliveryJob.getCarNumber());
            // Operate values outside 0–3 match no case, so a recycled row keeps the button
            // visibility of the job it showed before.
            switch (deliveryJob.getOperate()) {
                case 0:  // 等待发车
                    holder.confirmWait.setVisibility(View.VISIBLE);
                    holder.confirmCarry.setVisibility(View.GONE);
                    holder.confirmArrive.setVisibility(View.GONE);
                    holder.confirmFinish.setVisibility(View.GONE);
                    break;
                case 1:  // 装货
                    holder.confirmCarry.setVisibility(View.VISIBLE);
                    holder.confirmWait.setVisibility(View.GONE);
                    holder.confirmArrive.setVisibility(View.GONE);
                    holder.confirmFinish.setVisibility(View.GONE);
                    break;
                case 2:  // 在途
                    holder.confirmArrive.setVisibility(View.VISIBLE);
                    holder.confirmCarry.setVisibility(View.GONE);
                    holder.confirmWait.setVisibility(View.GONE);
                    holder.confirmFinish.setVisibility(View.GONE);
                    break;
                case 3:  // 结束
                    holder.confirmFinish.setVisibility(View.VISIBLE);
                    holder.confirmCarry.setVisibility(View.GONE);
                    holder.confirmWait.setVisibility(View.GONE);
                    holder.confirmArrive.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Any BaseActivityNoTitle can open this screen as the launching context.
     */
    public static void start(BaseActivityNoTitle activity) {
        Intent intent = new Intent(activity, DeliveryHistoryActivity.class);
        activity.startActivity(intent);
    }
}
