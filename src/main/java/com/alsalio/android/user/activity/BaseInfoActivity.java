/*
 * Abstract base for a list screen with a modify link underneath. onCreate inflates the layout,
 * binds the adapter to the list and finds the link, then runs the subclass's initData, then
 * refreshView. refreshView tells the adapter its data changed and applies the stored link text and
 * click listener, so it can be called again whenever the data changes.
 */
package com.alsalio.android.user.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseActivity;

import java.util.List;

public abstract class BaseInfoActivity extends BaseActivity {

	private BaseAdapter adapter = new InfoListAdapter(BaseInfoActivity.this);
	private TextView modifyLink;
	private String modifyText;
	private View.OnClickListener modifyListener;

	List<Pair<String, String>> infoItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("BaseInfoActivity", "onCreate");
		super.onCreate(savedInstanceState);
		initViews();
		initData();
		// Runs after initData so the adapter redraws with whatever the subclass just loaded.
		refreshView();
	}

	private void initViews() {
		setContentView(R.layout.layout_baseinfo);
		ListView listView = (ListView) this.findViewById(R.id.baseinfo_list);
		listView.setAdapter(adapter);
		modifyLink = (TextView) this.findViewById(R.id.baseinfo_modify_link);
	}

	protected abstract void initData();

	public void refreshView() {
		adapter.notifyDataSetChanged();
		if (modifyLink != null) {
			// A null modifyText is shown as an empty string, and the listener is only replaced
			// when one is set.
			modifyLink.setText(modifyText == null ? "" : modifyText);
			if (modifyListener != null) {
				modifyLink.setOnClickListener(modifyListener);
			}
		}

	}
}
