/*
 * Shows one month's trade records and totals, with the month picked from the six most recent by a
 * radio group. Subclasses supply the totals and page queries and the totals display. Picking a
 * month clears the list, shows an animated loading hint and starts a first-page record query and a
 * totals query. Results come back through TradeListCallback and TradeTotalCallback, which pass
 * them to the UI thread in small Runnable classes. Pulling up at the end asks for the next page of
 * ten unless the last page came back short. The adapter's change listener then switches between
 * the list and the hint.
 */
package com.alsalio.freight.fragment.trading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.adapter.BaseDataAdapter;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.android.user.entity.TradeEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.trade.callback.TradeRecordCallback;
import com.alsalio.normandie.biz.trade.callback.TradeSummaryCallback;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.umbra.adapter.BaseHolderAdapter;
import com.umbra.adapter.holder.BaseHolder;
import com.umbra.common.util.StringUtil;

import java.util.Calendar;
import java.util.List;

abstract class BaseTradingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Parallel arrays indexed by radio tag: index 5 holds the current month and index 0 the month
     * five before it.
     */
    protected int[] years = new int[6], months = new int[6];
    /**
     * Index into years and months for the month now shown. It is set from the checked button's tag
     * and read by the subclass queries and by the stale-result checks in onListLoaded and
     * onListFailed.
     */
    protected int selectedIndex;

    TextView hintView;
    KHYPullListView listView;
    TradeAdapter adapter;
    protected TextView orderCountView, amountView, onlineAmountView;
    AnimationDrawable hintAnimation;

    protected abstract void loadTotals();

    /**
     * Fetches the page that holds offset, in pages of ten, so it is called with 0 on a month
     * change and with the adapter count on pull-up.
     */
    protected abstract void loadPage(int offset);

    /**
     * Called on the UI thread with loaded totals, and by showFailure with zeros.
     */
    public abstract void showTotals(int totalCount, int totalAmount, int onlineAmount);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_trading_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (activity == null)
            activity = getActivity();

        // The adapter must exist before initViews, which attaches it; the initial setChecked there
        // starts the first load through onCheckedChanged.
        adapter = new TradeAdapter(activity);

        initMonths();
        initViews(view);
    }

    /**
     * Walks back from the current month, wrapping to 12 and lowering the year after passing 1.
     * Example: in month 2 of year Y, index 5 gets 2/Y, index 4 gets 1/Y, index 3 gets 12/Y-1, and
     * so on down to 9/Y-1 at index 0.
     */
    private void initMonths() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 5, m = month; i >= 0; i--, m--) {
            if (m <= 0) {
                m = 12;
                year--;
            }
            years[i] = year;
            months[i] = m;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        // The tag holds the array index set in initViews, so the month is found without parsing
        // the button text.
        selectedIndex = (Integer) radioGroup.findViewById(radioId).getTag();

        adapter.clear();
        listView.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        // Puts the animation back as the top drawable, because stopHintAnimation removes all
        // compound drawables.
        hintView.setCompoundDrawables(null, hintAnimation, null, null);
        hintView.setText("正在加载中...");

        startHintAnimation();
        // Both queries read selectedIndex as just set. Answers for a month no longer selected are
        // dropped in onListLoaded and onListFailed.
        loadPage(0);
        loadTotals();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshBase) {
        // Pull-down reloads nothing; the refresh indicator is simply closed.
        listView.onRefreshComplete();
    }

    private void initViews(View view) {
        hintView = (TextView) view.findViewById(R.id.hint);
        // The hint's top compound drawable from the layout is cast to AnimationDrawable and kept
        // so it can be reattached after stopHintAnimation clears it.
        hintAnimation = (AnimationDrawable) hintView.getCompoundDrawables()[1];

        orderCountView = (TextView) view.findViewById(R.id.trading_total_order_tv);
        amountView = (TextView) view.findViewById(R.id.trading_total_amount_tv);
        onlineAmountView = (TextView) view.findViewById(R.id.trading_total_online_tv);
        // Made visible here; InTradingFragment hides it again when its totals arrive.
        onlineAmountView.setVisibility(View.VISIBLE);

        listView = (KHYPullListView) view.findViewById(R.id.trading_record_lv);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnRefreshListener(this);

        adapter.setListener(new EmptyStateListener(this));

        RadioGroup selector = (RadioGroup) view.findViewById(R.id.radio_button_group);
        // The listener is set before any button is checked, so the setChecked call below fires
        // onCheckedChanged and loads the default month.
        selector.setOnCheckedChangeListener(this);
        if (months != null && months.length > 0) {
            for (int i = 0; i < months.length; i++) {
                // Buttons are filled in reverse, so the first child shows months[5] with tag 5.
                // Checking that child after the loop selects the current month.
                RadioButton button = (RadioButton) selector.getChildAt(months.length - 1 - i);
                button.setText(months[i] + "月");
                button.setTag(i);
            }
            ((RadioButton) selector.getChildAt(0)).setChecked(true);
        }
    }

    private void startHintAnimation() {
        // Starting the animation is posted through runOnUiThread, not done inline.
        runOnUiThread(new HintAnimationStarter(this));
    }

    /**
     * Called by EmptyStateListener after every data change. Clearing the compound drawables also
     * removes the hint's icon.
     */
    final void stopHintAnimation() {
        if (hintAnimation != null) {
            hintAnimation.stop();
            hintView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Keeps a page only when its date equals the selected month number, so a late answer for a
     * month the user has left is not mixed into the list.
     */
    void onListLoaded(int date, List<TradeEntity> entities) {
        if (months[selectedIndex] == date) {
            adapter.addData(entities);
            listView.onRefreshComplete();
        }
    }

    /**
     * Uses the same month check as onListLoaded, so failures for an old month are ignored.
     */
    void onListFailed(int date, String message) {
        if (months[selectedIndex] == date) {
            listView.onRefreshComplete();
            if (getBaseActivity() != null)
                getBaseActivity().showTips(message);
        }
    }

    /**
     * Example: with 23 rows, 23 % 10 = 3, so no request is made; with 20 rows, loadPage(20) asks
     * for page 3. An empty list counts as full and requests page 1.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshBase) {
        // A partial last page means there is nothing more to load
        if (adapter.getCount() % 10 != 0) {
            // The indicator is closed after 50 ms instead of at once.
            listView.postDelayed(new ListRefreshStopper(this), 50L);
        } else
            loadPage(adapter.getCount());
    }

    /**
     * Called when the totals query fails. The message is shown only if a base activity is
     * attached, but the totals are zeroed either way.
     */
    public void showFailure(String message) {
        if (getBaseActivity() != null)
            getBaseActivity().showTips(message);

        showTotals(0, 0, 0); // 订单量和总金额清零
    }

    /**
     * Both callbacks hand the fragment to their superclass and read it back with getUmbraListener.
     * When that returns null nothing is posted; otherwise the result is wrapped in a runner and
     * handed to runOnUiThread.
     */
    protected static class TradeTotalCallback extends TradeSummaryCallback {

        public TradeTotalCallback(BaseTradingFragment f) {
            super(f);
        }

        @Override
        public void onSummaryLoaded(int totalCount, int totalAmount, int onlineAmount) {
            BaseTradingFragment f = (BaseTradingFragment) getUmbraListener();
            if (f != null) {
                f.runOnUiThread(new TotalsRunner(this, f, totalCount, totalAmount, onlineAmount));
            }
        }

        @Override
        public void onFailed(String message) {
            BaseTradingFragment f = (BaseTradingFragment) getUmbraListener();
            if (f != null) {
                f.runOnUiThread(new FailureRunner(this, f, message));
            }
        }

    }

    /**
     * Forwards record pages and failures together with the date the callback reports, which the
     * fragment compares with the selected month.
     */
    protected static class TradeListCallback extends TradeRecordCallback {

        public TradeListCallback(BaseTradingFragment f) {
            super(f);
        }

        @Override
        public void onRecordsLoaded(int date, List<TradeEntity> entities) {
            BaseTradingFragment f = (BaseTradingFragment) getUmbraListener();
            if (f != null) {
                f.runOnUiThread(new ListLoadedRunner(this, f, date, entities));
            }
        }

        @Override
        public void onRecordsFailed(int date, String message) {
            BaseTradingFragment f = (BaseTradingFragment) getUmbraListener();
            if (f != null) {
                f.runOnUiThread(new ListFailedRunner(this, f, date, message));
            }
        }

    }

    /**
     * Trade row adapter that calls its OnDataChangedListener after each data-set change.
     */
    static class TradeAdapter extends BaseHolderAdapter<TradeEntity> {

        private BaseDataAdapter.OnDataChangedListener listener;

        public TradeAdapter(Context context) {
            super(context);
        }

        @Override
        protected BaseHolder createHolder() {
            return new TradeViewHolder();
        }

        @Override
        public View createView(ViewGroup parent, BaseHolder holder) {
            View view = LayoutInflater.from(context).inflate(R.layout.trading_item, null);

            TradeViewHolder tradingHolder = (TradeViewHolder) holder;

            tradingHolder.dateView = (TextView) view.findViewById(R.id.trading_date_tv);
            tradingHolder.descView = (TextView) view.findViewById(R.id.trading_des_tv);
            tradingHolder.countView = (TextView) view.findViewById(R.id.trading_count_tv);

            return view;
        }

        @Override
        protected void bindView(BaseHolder holder) {
            TradeViewHolder tradeViewHolder = (TradeViewHolder) holder;
            TradeEntity entity = (TradeEntity) tradeViewHolder.getData();

            // Only the first 16 characters of the trade date are shown.
            tradeViewHolder.dateView.setText(entity.getTradeDate().substring(0, 16));

            // Only PLUS is shown as a green plus; any other sign, null included, is shown as a
            // grey minus. The price string is parsed as an int and formatted with two decimals,
            // and an empty price shows as 0.00.
            if ("PLUS".equals(entity.getAmtSign())) {
                tradeViewHolder.countView.setText("+" + (StringUtil.isEmpty(entity.getPrice()) ? "0.00" : NumberUtil.formatTwoDecimals(Integer.parseInt(entity.getPrice()))));
                tradeViewHolder.countView.setTextColor(Color.rgb(90, 202, 0));
            } else {
                tradeViewHolder.countView.setText("-" + (StringUtil.isEmpty(entity.getPrice()) ? "0.00" : NumberUtil.formatTwoDecimals(Integer.parseInt(entity.getPrice()))));
                tradeViewHolder.countView.setTextColor(Color.rgb(153, 153, 153));
            }

            tradeViewHolder.descView.setText(entity.getTitle());
        }

        public void setListener(BaseDataAdapter.OnDataChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void notifyDataSetChanged() {
            // The base refresh runs first, so the listener sees the updated count.
            super.notifyDataSetChanged();
            if (listener != null)
                listener.onDataChanged();
        }

        private static class TradeViewHolder extends BaseHolder {

            TextView dateView, descView, countView;

        }

    }

}
