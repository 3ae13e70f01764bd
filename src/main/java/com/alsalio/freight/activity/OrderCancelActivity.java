/*
 * Screen for cancelling an order: the user ticks a reason and/or types one, then the order state
 * is posted to the freight server with state 0. The local order decides which reason texts are
 * listed, and the same order is set to state 0 locally when the server answers with state 0.
 * Checkbox states are kept in a map keyed by list position, separately from the recycled row
 * views. submitCancel sends the request, and handleCancelResponse receives its JSON through
 * CancelCompletedListener.
 */
package com.alsalio.freight.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.order.UpdateOrderState;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.order.OrderBiz;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.network.config.NetworkSwitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelActivity extends BaseActivity {
    public static final String TAG = OrderCancelActivity.class.getSimpleName();

    /**
     * Taken from the "orderId" extra in loadOrder; used by both the request and the local update.
     */
    private String orderId = "";
    private boolean isLineOrder = false;
    List<String> reasons = null;
    EditText reasonEditText;
    private ListView reasonListView;
    ProgressDialog progressDialog = null;

    ReasonAdapter reasonAdapter;

    /**
     * One entry per reason position, all false at first; the adapter reads it when binding each
     * row.
     */
    Map<Integer, Boolean> checkedStates;
    List<String> selectedReasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_order_cancel);
        initViews();
        loadOrder();

        // The title's right view is a second submit trigger, handled by TitleSubmitClickListener.
        getTitleRightView().setOnClickListener(new TitleSubmitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initViews() {
        setTitleText("撤销货单");
        reasonEditText = (EditText) findViewById(R.id.feedback_reason_by_write);
        reasonListView = (ListView) findViewById(R.id.lv_single_list);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("订单撤销中,请稍后");
        progressDialog.setCancelable(true);
    }

    private void loadOrder() {
        orderId = getIntent().getStringExtra("orderId");
        OrderModel order = OrderBiz.getInstance().getOrder(orderId);
        // An order missing from local storage counts as not a line order, and gets the driver
        // reason texts.
        isLineOrder = order != null && order.getLineType() == 1;
        Log.i(TAG, "Cancel orderId is :" + orderId);
        // The watcher is attached before buildReasons creates selectedReasons.
        reasonEditText.addTextChangedListener(new ReasonTextWatcher(this));
        buildReasons();
    }

    void buildReasons() {
        // The first two reasons are the same for every order; the last three depend on
        // isLineOrder, giving five in all.
        reasons = new ArrayList<String>();
        reasons.add("我选择了其他下单方式");
        reasons.add("我改变计划，不需要用车了");
        if (isLineOrder) {
            reasons.add("专线告诉我要等很久");
            reasons.add("专线无法来装货");
            reasons.add("专线服务态度不好");
        } else {
            reasons.add("司机告诉我要等很久");
            reasons.add("司机无法来装货");
            reasons.add("司机服务态度不好");
        }

        // 初始化各项为未选中
        checkedStates = new HashMap<Integer, Boolean>();
        // Filling every position 0..4 means checkedStates.get never returns null in getView, where
        // it is unboxed.
        for (int i = 0; i < reasons.size(); i++) {
            checkedStates.put(i, false);
        }
        // 初始化选中原因
        selectedReasons = new ArrayList<String>();
        // The adapter gets this same reasons list, so both share one list.
        reasonAdapter = new ReasonAdapter(this, reasons);
        reasonListView.setAdapter(reasonAdapter);
        reasonAdapter.notifyDataSetChanged();
        reasonListView.setOnItemClickListener(new ReasonItemClickListener(this));

    }

    private void submitCancel(String reason) {
        UpdateOrderState.QueryParameter updateOrderState = new UpdateOrderState.QueryParameter();
        updateOrderState.id = orderId;
        // State 0 is the value also written to the local order when the server answers with state
        // 0.
        updateOrderState.state = 0;
        updateOrderState.deviceKey = UserSession.getDeviceKey();
        updateOrderState.repealNote = reason;
        Log.i(TAG, "reason: " + updateOrderState.repealNote);
        BaseHttpPost updateOrder = new UpdateOrderState(NetworkSwitcher.getInstance().getServerUrl("freight"));
        // If any call here throws IllegalAccessException, its trace is printed and the calls after
        // it, including request(), do not run.
        try {
            updateOrder.setBody(updateOrderState);
            // Requests time out after 30000 ms, that is 30 seconds.
            updateOrder.setTimeout(30000);
            updateOrder.setContext(this);
            updateOrder.setToken(UserSession.getToken());
            updateOrder.setOnCompletedListener(new CancelCompletedListener(this));
            updateOrder.setOnExceptionListener(new CancelExceptionListener(this));
            updateOrder.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    void handleCancelResponse(JSONObject result) {
        try {
            // A finishing activity ignores the response, so no dialog or tip touches it.
            if (isFinishing()) return;

            Log.i(TAG, "onCancelOrderResponse " + result.toString());
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // A response without "state" or "msg" throws JSONException, which is caught below, so
            // nothing further happens.
            int code = result.getInt("state");
            String msg = result.getString("msg");
            // On state 0 the local copy is updated first, and then the success runnable receives
            // the optional "data" text.
            if (code == 0) {
                OrderModel order = OrderBiz.getInstance().getOrder(orderId);
                if (order != null) {
                    order.setState(0);
                    OrderBiz.getInstance().updateOrder(order);
                }
                // "data" is optional; without it the success runnable gets null.
                String orderTip = result.has("data") ? result.getString("data") : null;
                runOnUiThread(new CancelSuccessRunnable(this, orderTip));
            } else {
                // A non-zero state shows the server's msg on the UI thread and sets result code
                // 101.
                runOnUiThread(new BaseActivityNoTitle.ShowTipsRunnable(msg));
                setResult(101);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_revoke:
                // Submission needs at least one selected reason or non-empty typed text; otherwise
                // only the tip is shown.
                if (selectedReasons.size() == 0 && "".equals(reasonEditText.getText().toString())) {
                    showTips("请选择后者写下您的意见，以便于我们更贴近的为您服务！");
                    return;
                }
                StringBuilder sb = new StringBuilder("");
                // A ticked reason goes in only when exactly one is selected, followed by ";"; one
                // reason plus typed text "x" gives "reason;x", and typed text alone is sent as it
                // is.
                if (selectedReasons.size() == 1) {
                    sb.append(selectedReasons.get(0)).append(";");
                }
                if (!"".equals(reasonEditText.getText().toString())) {
                    sb.append(reasonEditText.getText().toString());
                }
                // The progress dialog is shown only while the activity is not finishing, but the
                // request is sent either way.
                if (!isFinishing()) {
                    progressDialog.show();
                }
                submitCancel(sb.toString());
                break;
            default:
                break;
        }

    }

    class ReasonViewHolder {
        CheckBox checkBox;
        TextView reasonText;
    }

    /**
     * Rows take their text from the shared reasons list and their checkbox state from the outer
     * checkedStates map.
     */
    class ReasonAdapter extends BaseAdapter {
        List<String> reasons;

        public ReasonAdapter(Context context, List<String> reasons) {
            this.context = context;
            this.reasons = reasons;
            initInflater();
        }

        private Context context;
        private LayoutInflater inflater;

        void initInflater() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReasonViewHolder vHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_selectreason_adapter, null);
                vHolder = new ReasonViewHolder();
                vHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb_section);
                vHolder.reasonText = (TextView) convertView.findViewById(R.id.tv_zxing_sectionname);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ReasonViewHolder) convertView.getTag();
            }
            // The listener is set again on each bind because a recycled row can show a different
            // position.
            vHolder.checkBox.setOnClickListener(new CheckChangeListener(this, position));
            vHolder.reasonText.setText(reasons.get(position));
            // The checkbox is set from the map, so a recycled row does not keep the previous row's
            // tick.
            vHolder.checkBox.setChecked(checkedStates.get(position));
            return convertView;
        }
    }
}
