/*
 * Lets the user pick or type a product name and returns it to the calling activity as a result. A
 * caller launches it through start with the current name. initViews copies that name into the edit
 * box, and loadProductNames fills the grid from a string-array resource. The completed button
 * returns the edit box text under "name" with RESULT_OK. The back button returns RESULT_CANCELED
 * with no data, and grid taps go to ProductNameItemClickListener.
 */
package com.alsalio.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.alsalio.android.user.adapter.PagedListAdapter;
import com.alsalio.android.user.widget.ClearableEditText;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivityNoTitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductNameActivity extends BaseActivityNoTitle {

	ClearableEditText nameEditText;
	
	private GridView gridView;
	
	List<String> productNames = new ArrayList<String>();
	
	private PagedListAdapter<String> adapter = new ProductNameAdapter(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_name);
		// initViews must run before bindListeners and loadProductNames, because both dereference
		// gridView, which is null until initViews looks it up.
		initViews();
		bindListeners();
		loadProductNames();
	}
	
	/**
	 * 跳转到此Activity并等待返回结果
	 * 
	 * @param activity
	 * 			发起跳转的Activity
	 * @param name
	 * 			初始弹出时显示的信息
	 * @param requestCode
	 * 			请求码
	 */
	public static void start(Activity activity, String name, int requestCode) {
		Intent intent = new Intent(activity, ProductNameActivity.class);
		// The "name" key is the one initViews reads and the completed button writes back, so the
		// caller reads its result under the same key.
		intent.putExtra("name", name);
		activity.startActivityForResult(intent, requestCode);
	}
	
	private void loadProductNames() {
		String[] names = getResources().getStringArray(R.array.product_names);
		// Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
		// from productNames would throw UnsupportedOperationException.
		productNames = Arrays.asList(names);
		adapter.setData(productNames);
		gridView.setAdapter(adapter);
	}

	private void bindListeners() {
		findViewById(R.id.head_back_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setResult(RESULT_CANCELED);
						finish();
					}
				});

		findViewById(R.id.completed_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The edit box text is returned as typed, with no trimming or validation.
						intent.putExtra("name", nameEditText.getText().toString());
						setResult(RESULT_OK, intent);
						finish();
					}
				});
		
		gridView.setOnItemClickListener(new ProductNameItemClickListener(this));
	}
	
	private void initViews() {
		nameEditText = (ClearableEditText) findViewById(R.id.product_name_et);
		gridView = (GridView) findViewById(R.id.product_name_gv);
		gridView.setSelector(android.R.color.transparent);
		
		Intent intent = getIntent();
		// Without this check, the extra lookup below would throw if there were no launching
		// intent.
		if (intent == null) return;
		
		if (intent.hasExtra("name")) {
			String name = intent.getStringExtra("name");
			nameEditText.setText(name);
			// Places the cursor after the prefilled text, so for a five-character name the caret
			// sits at index 5.
			nameEditText.setSelection(nameEditText.length());
		}
	}

}
