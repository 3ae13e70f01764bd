/*
 * Shows a grid of the icons in TemplateEntity.images for the user to pick from. The adapter is
 * created together with the activity, filled in initViews, and set on the grid. Item taps go to an
 * IconClickListener that receives this activity. The hint view is registered as the grid's empty
 * view, so it shows when the adapter reports no items.
 */
package com.alsalio.freight.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.alsalio.android.user.adapter.BaseListAdapter;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.TemplateEntity;
import com.alsalio.freight.R;

import java.util.Arrays;

/**
 * 图标选择界面
 */
public class IconChoiceActivity extends BaseActivity {

	private GridView gridView;
	private TextView emptyHint;
	private BaseListAdapter<Integer> iconAdapter = new IconAdapter(this, this);
	int screenWidth2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icon_choice);
		setTitleText("选择图标");
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// screenWidth2 keeps the display width in pixels and is visible to the rest of the
		// package.
		screenWidth2 = display.getWidth();
		initViews();
	}

	/** 初始化界面 */
	private void initViews() {
		gridView = (GridView) findViewById(R.id.icon_choice_gv);
		emptyHint = (TextView) findViewById(R.id.hint);
		gridView.setEmptyView(emptyHint);
		// A transparent selector removes the default highlight on pressed grid items.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Arrays.asList wraps the shared images array rather than copying it.
		iconAdapter.setData(Arrays.asList(TemplateEntity.images));
		gridView.setAdapter(iconAdapter);
		gridView.setOnItemClickListener(new IconClickListener(this));
	}

}
