/*
 * Bank selection screen: a pull-to-refresh list of bank names and logos. The adapter's loadData
 * resets it and asks the pay module for the bank list under request code 1794.
 * BankListLoadRunnable is posted 500 ms after onCreate. Pulls go to BankListRefreshListener and
 * item taps to BankItemClickListener. The response arrives in onHandlerResult, which stops the
 * refresh indicator and hands a non-null list to the adapter.
 */
package com.alsalio.android.user.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.user.R;
import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.util.Logger;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.widget.KHYPullListView;
import com.alsalio.odin.bridge.trade.dto.entity.BankEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * 选择银行的界面
 */
public class BankSelectActivity extends BaseActivity{

    static final String TAG = BankSelectActivity.class.getSimpleName();
    KHYPullListView listView;
    BankListAdapter adapter;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_select);
        this.setHeaderTitle("选择银行");
        initListView();
        setupAdapter();
    }

    private void initListView() {
        listView = (KHYPullListView) findViewById(R.id.list);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        // BOTH allows pulling from the top and from the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new BankListRefreshListener(this));
        listView.setOnItemClickListener(new BankItemClickListener(this));
    }

    private void setupAdapter() {
        adapter = new BankListAdapter(this);
        listView.setAdapter(adapter);
        // The delay gives the list and adapter time to attach before BankListLoadRunnable runs.
        handler.postDelayed(new BankListLoadRunnable (this), 500);
    }

    private void loadBankList(){
        BizManager.getInstance().getPayModule().requestBankList(1794, this);
    }
    
    private void showBanks(List<BankEntity> bankInfos){
        adapter.setItems(bankInfos);
        adapter.notifyChanged();
    }
    
    @Override
    public void onError(int reqCode, String error, AsynEventException exception) {
        super.onError(reqCode, error, exception);
        // Errors only show a tip; the refresh indicator is stopped only in onHandlerResult.
        showTips(error);
    }
    
    @Override
    public void onHandlerResult(int reqCode, Object result) {
        // Called first for every request code, so the refresh indicator stops even when the result
        // is null or unrecognised.
        listView.onRefreshComplete();
        super.onHandlerResult(reqCode, result);
        switch (reqCode) {
            case 1794:
                if(null != result){
                    // Unchecked cast: a non-null 1794 result is taken to be a list of BankEntity.
                    List<BankEntity> bankInfos = (List<BankEntity>) result;
                    showBanks(bankInfos);
                }else{
                    Logger.getInstance().info(TAG,"获取银行卡数据失败");
                }
                break;
            default:
                break;
        }
    }


    class BankListAdapter extends PagedListAdapter<BankEntity> {

        public BankListAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadData() {
            // The response does not return here; it arrives later in onHandlerResult, which fills
            // the adapter through showBanks.
            reset();
            loadBankList();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reads through the outer adapter field, which is this same instance once setupAdapter
            // has run.
            BankEntity bankInfo = (BankEntity) adapter.getItem(position);
            BankViewHolder holder = null;
            // View-holder reuse: a row is inflated and its views cached in the tag only when no
            // recycled view is passed in.
            if (null == convertView) {
                holder = new BankViewHolder();
                convertView = LayoutInflater.from(BankSelectActivity.this).inflate(R.layout.item_bank_list, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.bank_name);
                holder.logoView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (BankViewHolder) convertView.getTag();
            }
            
            holder.nameView.setText(bankInfo.getBankName());
            // The logo is loaded asynchronously from the URL that getBankLogo returns.
            ImageLoader.getInstance().displayImage(bankInfo.getBankLogo(), holder.logoView);
            
            return convertView;
        }
        
        class BankViewHolder {
            ImageView logoView;
            TextView nameView;
        }
    }

}
