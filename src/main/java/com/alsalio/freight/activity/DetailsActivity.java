/*
 * Shows an order details screen: a list backed by an OrderListAdapter that is built together with
 * the activity, under a header whose right button is made visible with a transparent background
 * and the "撤单" label.
 */
package com.alsalio.freight.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import com.alsalio.android.user.widget.ActionBarButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;

public class DetailsActivity extends BaseActivity {

	private final BaseAdapter adapter = new OrderListAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		initListView();
	}

	protected void initListView() {
		setTitleText("货单详情");
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initHeaderButtons(ImageView backButton, ActionBarButton rightButton) {
		// No click listener is attached here, so the button only displays its label.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setText("撤单");
	}
}
