/*
 * Screen for editing the user's display name. The field is prefilled from the freight entity for
 * freight users and from the driver entity otherwise, with the cursor at the end; the confirm
 * button starts disabled and gets separate text-watcher and click listeners. updateName shows a
 * progress dialog and sends the name to the user module. A true "from" extra changes the title and
 * marks the screen as part of the profile flow, which onDestroy continues.
 */
package com.alsalio.android.user.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.alsalio.android.user.R;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.FreightEntity;

/**
 * 修改称呼界面
 */
public class ChangeNameActivity extends BaseActivity {
	/**
	 * Read once from the "from" extra in onCreate and used again in onDestroy.
	 */
	private boolean fromProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ChangeNameActivity", "onCreate");
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_change_name);
		
		// The extra defaults to false, so starts without it get the plain name screen.
		fromProfile = getIntent().getBooleanExtra("from", false);
		
		if(fromProfile)
			setTitleText("完善信息");
		else
			setTitleText("称呼");
		
		initViews();
	}
	
	/**
	 * Uses the same "from" key that onCreate reads.
	 */
	public static void start(Context context, boolean fromPrifleActivity){
		context.startActivity(new Intent(context, ChangeNameActivity.class)
		.putExtra("from", fromPrifleActivity));
	}

	private void initViews() {
		setupUI(findViewById(R.id.root_layout));
		EditText editText = (EditText) findViewById(R.id.change_name_text);
		String name = null;
		// A null entity leaves name null, so the field stays empty.
		if (BizManager.getInstance().getUserModule().isFreightUser()) {
			FreightEntity userEntity = BizManager.getInstance().getUserModule().getFreightEntity();
			if(userEntity!=null)
				name = userEntity.getUserName();
		} else {
			DriverEntity driverEntity = BizManager.getInstance().getUserModule().getDriverEntity();
			if(driverEntity!=null)
				name = driverEntity.getDriverName();
		}
		if (name != null) {
			editText.setText(name);
			Editable etext = editText.getText();
			if(etext != null){
				// Puts the cursor after the prefilled name so typing appends to it.
				Selection.setSelection((Spannable) etext, etext.length());
			}
		}
		Button confirmButton = (Button) findViewById(R.id.change_name_confirm_btn);
		// Starts disabled, including when the field was prefilled.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new ConfirmNameClickListener(this, editText));
		editText.addTextChangedListener(new NameTextWatcher(this, confirmButton));
	}
	
	final void updateName(final String name){
		// Progress is shown before the request, with 30000 passed as the dialog's second argument.
		showProgressDialog("正在修改称呼...", 30000);
		BizManager.getInstance().getUserModule().changeName(name, new ChangeNameCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// When this screen closed the profile flow, the next step starts after a delay of 1000 ms,
		// using the same 4096 value that the ad screen passes for loading. A screen recreated by a
		// configuration change is not closing.
		if(fromProfile && isFinishing())
			UserSession.getInstance().launchMain(this, 4096, 1000);
		super.onDestroy();
	}
}
