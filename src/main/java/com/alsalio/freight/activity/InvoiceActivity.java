/*
 * Hosts the order-management pager, a header with a title and a back button, and a dialog that is
 * closed when command 2 arrives. onCreate reuses the pager fragment the fragment manager restored
 * under the tag "invoice" and adds a new one only when none exists, so recreation does not stack
 * two pagers. Extras set the special-line flag and id, and an optional "data" bundle holding an
 * "orderId" opens that order's detail at once. Fragments read the query key and the lazily built
 * published-orders page through public getters.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.InvoicePagerFragment;
import com.alsalio.freight.fragment.invoice.PagerItemFragment;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

public class InvoiceActivity extends BaseActivityNoTitle{

    private View rightButton1;
    private View rightButton2;
    private String specialId;
    ConfirmDialog confirmDialog;
    InvoicePagerFragment invoicePagerFragment;
    private PagerItemFragment publishedFragment;
    private boolean publishedTabSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity);
        // The lookup by tag finds the fragment the system restores after recreation, so a second
        // pager is not added on top of it.
        invoicePagerFragment = (InvoicePagerFragment) getSupportFragmentManager().findFragmentByTag("invoice");
        if (invoicePagerFragment == null) {
            invoicePagerFragment = new InvoicePagerFragment();
            addFragment(R.id.pager_content, invoicePagerFragment, "invoice", false, null);
        }
        boolean isSpecialLine = getIntent().getBooleanExtra("special_line", false);
        specialId = getIntent().getStringExtra("special_id");
        initHeadBar(isSpecialLine);
        
        if(getIntent().hasExtra("data")){
			String orderId = getIntent().getBundleExtra("data").getString("orderId");
			if(orderId !=null){
				OrderDetailActivity.start(InvoiceActivity.this,orderId);
			}
		}
    }

    /**
     * Fragment间动态跳转,Tag设置
     */
    protected void addFragment(int containerId, Fragment fragment,
                               String tag, boolean needBackStack, Bundle bundle) {

        // Arguments are set only when both fragment and bundle are non-null;
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost of losing it if the activity is then restored.
        if(fragment != null && bundle != null) {
            fragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(containerId, fragment, tag);
        if (needBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * An empty or null title leaves the current header text unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView textTitle = (TextView) findViewById(R.id.head_center_text);
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
    }


    private void initHeadBar(boolean isSpecialLine) {
        setTitle("货单管理");
        // Both right-hand header buttons start hidden, and the second one's click handler does
        // nothing.
        rightButton1 = findViewById(R.id.head_right_button1);
        rightButton1.setVisibility(View.GONE);
        rightButton2 = findViewById(R.id.head_right_button2);
        rightButton2.setVisibility(View.GONE);
        rightButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        findViewById(R.id.head_left_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Results may arrive off the main thread, so the dialog is closed inside runOnUiThread;
     * setting it to null makes a repeated command 2 do nothing.
     */
    @Override
    public void onResultReceived(int command, String data, int stamp){
        super.onResultReceived(command, data, stamp);
        switch (command) {
            case 2:
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(confirmDialog != null) {
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        }
                    }
                });
                break;
        }

    }

    /** The page of the orders the shipper published (tab 0 of the pager). */
    public PagerItemFragment getPublishedFragment() {
        // Built on first call and kept, so every caller gets the same page instance.
        if (publishedFragment == null) {
            publishedFragment = PagerItemFragment.newInstance(0, 0);
        }
        return publishedFragment;
    }

    /** The special line whose orders the "accepted" tab shows ("special_id"). */
    public String getQueryKey() {
        return specialId;
    }

    /**
     * Stores the flag in publishedTabSelected, which starts true.
     */
    public void setPublishedTabSelected(boolean selected) {
        publishedTabSelected = selected;
    }

    public static void startInvoiceActivity(BaseActivityNoTitle activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.putExtra("special_line",false);
        activity.startActivity(intent);
    }

    /**
     * Builds the same intent as startInvoiceActivity, but returns it instead of starting it.
     */
    public static Intent createIntent(BaseActivityNoTitle activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.putExtra("special_line", false);
        return intent;
    }
}
