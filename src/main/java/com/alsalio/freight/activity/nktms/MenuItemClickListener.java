/*
 * Handles picks in the invoice activity's popup menu. Position 0 opens order search for the
 * current company. Any other position builds a loan-statistics page URL from the company's id, cid
 * and URL-encoded name and opens it in a web view. Both paths then dismiss the popup.
 */
package com.alsalio.freight.activity.nktms;

import android.view.View;
import android.widget.AdapterView;

import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.freight.activity.nktms.order_search.SearchActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final NKTMSInvoiceActivity activity;

    MenuItemClickListener(final NKTMSInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            SearchActivity.start(activity,activity.company);
            activity.popupWindow.dismiss();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                // A null name is replaced with an empty string so URLEncoder.encode gets a value.
                // This writes into the company object shared with the activity.
                if(activity.company.companyName==null) activity.company.companyName = "";
                stringBuilder.append("http://tms.freight.example/mobile/count-credit.html?consignerId=").append(activity.company.id)
                             .append("&companyId=").append(activity.company.cid).append("&companyName=")
                             .append(URLEncoder.encode(activity.company.companyName, "UTF-8"));
            }catch (UnsupportedEncodingException e){
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                e.printStackTrace();
            }
            String encodeUrl = stringBuilder.toString();
            WebViewActivity.openUrl(activity ,  "放款统计" , encodeUrl);
            activity.popupWindow.dismiss();
        }
    }
}
