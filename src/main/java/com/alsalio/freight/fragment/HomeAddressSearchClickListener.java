/*
 * Opens the address picker from the home screen's search entry. It first reports a MainPage
 * analytics event tagged OrderCustom/ChoiceTerminal. It then starts SelectAddressActivity for a
 * result, with extras giving the source "addressSearch", address type 0 and position 1.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class HomeAddressSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeAddressSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("Event", "OrderCustom");
        map.put("OrderCustom", "ChoiceTerminal");
        MobclickAgent.onEvent(this.fragment.getContext(), "MainPage", map);
        Intent intent = new Intent(this.fragment.getActivity(), SelectAddressActivity.class);
        intent.putExtra("from", "addressSearch");
        intent.putExtra("addressType", 0);
        intent.putExtra("position", 1);
        // The activity is started from the fragment rather than its activity, so the result
        // returns to the fragment's onActivityResult under request code 257.
        this.fragment.startActivityForResult(intent, 257);
        // The fade transition is set right after the start so that it applies to this screen
        // change.
        this.fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
