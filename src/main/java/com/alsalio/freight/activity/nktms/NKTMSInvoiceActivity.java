/*
 * Hosts the invoice pager for one company. onCreate reads the serialized company extra, reuses a
 * pager fragment restored under the tag "invoice" or adds a new one, and then wires the header.
 * The title shows the company name, the left button finishes the activity, and the first right
 * button toggles a two-item popup menu that showMenu builds on first use. company, rightButton1
 * and popupWindow are package-visible so the listener classes in this package can reach them.
 */
package com.alsalio.freight.activity.nktms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.fragment.invoice.NKTMSInvoicePagerFragment;
import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.android.user.base.BaseActivityNoTitle;

/**
 * 开票单位信息展示
 */
public class NKTMSInvoiceActivity extends BaseActivityNoTitle {

    public NKTMSCompany company;

    private NKTMSInvoicePagerFragment pagerFragment;
    View rightButton1;
    private View rightButton2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity);
        company = (NKTMSCompany) getIntent().getSerializableExtra("company");
        // After recreation the fragment manager already holds the pager, so looking it up by tag
        // avoids adding a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("invoice");
        if (restored instanceof NKTMSInvoicePagerFragment) {
            pagerFragment = (NKTMSInvoicePagerFragment) restored;
        } else {
            pagerFragment = new NKTMSInvoicePagerFragment();
            replaceFragment(R.id.pager_content, pagerFragment, "invoice", false, null);
        }
        initViews();
    }

    /**
     * Adds the fragment to the container rather than removing what is there. Arguments are set
     * only when both fragment and data are non-null, and commitAllowingStateLoss lets the commit
     * run even after state has been saved.
     */
    protected void replaceFragment(int containerId, Fragment fragment,
                                   String fragmentTag, boolean backStack, Bundle data) {
        if (null != fragment)
            if (data != null)
                fragment.setArguments(data);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, fragment, fragmentTag);
        if (backStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv = (TextView) findViewById(R.id.head_center_text);
        // An empty or null title leaves the header text unchanged.
        if(!TextUtils.isEmpty(title)) tv.setText(title);
    }

    private void initViews(){
        // Reads company.companyName, so this must run after company is read from the intent.
        setTitle(company.companyName);

        rightButton1  = findViewById(R.id.head_right_button1);
        rightButton2 = findViewById(R.id.head_right_button2);
        rightButton2.setVisibility(View.GONE);
        findViewById(R.id.head_left_button).setOnClickListener(new BackClickListener(this));
        rightButton1.setOnClickListener(new MenuButtonClickListener(this));
    }

    public static void start(BaseActivityNoTitle activity , NKTMSCompany company){
        Intent intent = new Intent(activity , NKTMSInvoiceActivity.class);
        // Uses the same "company" key that onCreate reads back.
        intent.putExtra("company" , company);
        activity.startActivity(intent);
    }

    ListPopupWindow popupWindow;
    /**
     * Item order matters: MenuItemClickListener treats position 0 as order search and any other
     * position as loan statistics. setWidth takes the 400 in pixels.
     */
    void showMenu(View anchor) {
        String[] strings = new String[]{"运单查询" , "放款统计"};
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1, strings);
        popupWindow = new ListPopupWindow(this);
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(400);
        popupWindow.setOnItemClickListener(new MenuItemClickListener(this));
        popupWindow.show();
    }
}
