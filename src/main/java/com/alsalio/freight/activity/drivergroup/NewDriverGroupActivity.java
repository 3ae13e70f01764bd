/*
 * A form to create a driver group or edit an existing one: a name plus a split between the
 * leader's share and the driver's income. ratio holds the leader's percentage, and every path that
 * changes it also sets the income label to 100 - ratio, so the two always add up to 100. A
 * non-empty "driver_group_id" makes bindListeners post a load request; reply 4097 fills the form
 * and stores group. updateSaveButton compares the form against that stored group. Replies 4098 and
 * 4099 report the outcome of create and update, setting RESULT_OK on success.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.entity.TeamGroupEntity;
import android.app.Activity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;
import com.umbra.view.holder.LineItemHolder;
import com.umbra.widget.pickerview.PickerPopup;
import com.umbra.widget.pickerview.builder.PickerBuilder;

import java.util.ArrayList;

public class NewDriverGroupActivity extends BaseActivity implements PickerBuilder.OnPickListener {

	EditText nameEdit;
	String groupId;

	private TextView ruleView;

	private TextView captionRateValue;//队长分成比例
	private TextView incomeValue;//司机实际收入比例
	int ratio;

    private Button saveButton;

	/**
	 * 101 labels where index i stands for i percent ("0", then "1%" to "100%"), so both ratio and
	 * 100 - ratio index it directly. It is rebuilt on each onCreate.
	 */
	static ArrayList<String> percentItems;

    private LineItemHolder nameItem;
    private LineItemHolder captionRateItem;
    private LineItemHolder incomeItem;

	private TeamGroupEntity group;

	/**
	 * Built in a field initializer with this activity as listener; picks return through onPicked,
	 * with the picker's request code as type.
	 */
	private PickerBuilder pickerBuilder = new PickerBuilder().setOnPickListener(NewDriverGroupActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("新增车队");
		setContentView(R.layout.freight_new_driver_group);
		Intent intent = getIntent();
		if(intent!=null) {
			// An absent or empty id leaves the screen in create mode.
			groupId = intent.getStringExtra("driver_group_id");
		}
        percentItems = new ArrayList<>();
        percentItems.add("0");
        for(int i = 1 ; i < 101 ; i++) {
            percentItems.add(i + "%");
        }

        nameItem = new LineItemHolder(findViewById(R.id.driver_group_name));
        nameItem.setText(R.id.line_item_name,"车队名称");
        nameEdit = (EditText) nameItem.findView(R.id.line_item_edit);
        nameEdit.setVisibility(View.VISIBLE);
        nameEdit.setHint("请填写");
        // setMaxEms limits the field's width in ems, not the number of characters.
        nameEdit.setMaxEms(10);

        captionRateItem = new LineItemHolder(findViewById(R.id.driver_caption_rate));
        captionRateItem.setText(R.id.line_item_name,"车队长分成");
        captionRateValue = (TextView) captionRateItem.findView(R.id.line_item_val1);
        // ratio is still 0 here, so the leader label shows "0" and the income label "100%".
        captionRateValue.setText(percentItems.get(ratio));

        incomeItem = new LineItemHolder(findViewById(R.id.driver_income));
        incomeItem.setText(R.id.line_item_name,"司机实际收入");
        incomeValue = (TextView) incomeItem.findView(R.id.line_item_val1);
        incomeValue.setText(percentItems.get(100 - ratio));

        ruleView = (TextView) findViewById(R.id.driver_rlue);
		saveButton = (Button) findViewById(R.id.new_driver_save);

        ruleView.setText(getString(R.string.new_driver_group_rule));

        // The name is empty at this point, so Save starts disabled.
        updateSaveButton();

        bindListeners();
	}

    private void bindListeners() {
        nameEdit.addTextChangedListener(new GroupNameWatcher(this));

        captionRateItem.getItemView().setOnClickListener(new NewGroupSubmitListener(this));

        incomeItem.getItemView().setOnClickListener(new NewGroupSecondaryClickListener(this));

		if(!StringUtil.isEmpty(groupId)) {
            // Posting to ruleView's queue starts the load only after onCreate has returned.
            ruleView.post(new NewGroupRequestRunnable(this));
        }

        saveButton.setOnClickListener(new NewGroupCreateClickListener(this));
    }

    void showPicker(int requestCode, ArrayList<String> items, int defaultIndex) {
        PickerPopup picker = pickerBuilder.createPicker(requestCode, NewDriverGroupActivity.this
                ,items, defaultIndex);

        // createPicker may return null, in which case nothing is shown.
        if(picker != null) {
            picker.showAtLocation(getContentView(), Gravity.BOTTOM,0,0);
        }
    }

	@Override
	public void onLoading(int dialogType) {
		super.onLoading(dialogType);
		showLoadingDialog("正在请求数据...");
	}

	@Override
	public void onError(int reqCode, String msg, AsynEventException e) {
		super.onError(reqCode, msg, e);
		showTips(StringUtil.isEmpty(msg) ? "操作失败,请重试" : msg);
	}

    /**
     * With an empty name, Save is disabled. In create mode any name enables it. In edit mode it is
     * enabled only if the name or the rounded ratio differs from the loaded group: divide 0.15
     * rounds to 15, so ratio 15 with the same name keeps Save disabled.
     */
    final void updateSaveButton(){
        Editable text = nameEdit.getText();
        if(text==null||text.length()==0)
            saveButton.setEnabled(false);

        else if (group==null) {
            saveButton.setEnabled(true);

        } else if(text.toString().equals(group.groupName) && ratio == (int) Math.round(group.divide * 100.0)) {
            saveButton.setEnabled(false);

        }else {
            saveButton.setEnabled(true);
        }
    }

	@Override
	public void onHandlerResult(int reqCode, Object result) {
		switch(reqCode) {
		case 4097:
			if(result!=null) {
				group = (TeamGroupEntity) result;
				setTitleText(group.username);
				nameEdit.setText(group.groupName);
				// divide is a fraction: 0.3 gives ratio 30 and the labels "30%" and "70%". It must
				// lie between 0 and 1, or the label lookups go out of range.
				ratio = (int) Math.round(group.divide * 100.0);
                captionRateValue.setText(percentItems.get(ratio));
                incomeValue.setText(percentItems.get(100-ratio));
				// The form now matches the loaded group, so Save starts disabled.
				saveButton.setEnabled(false);
			}
			break;

		case 4098:
			if(result instanceof Boolean) {
				showTips((Boolean) result ? "创建车队成功!" : "创建车队失败");
				// Success leaves Save disabled; a false result enables it again for another try.
				saveButton.setEnabled(!(Boolean) result);
				if((Boolean) result) {
					setResult(RESULT_OK);
				}
			} else{
				showTips("创建车队失败");
				saveButton.setEnabled(true);
			}
			break;

		case 4099:
			if(result instanceof Boolean) {
				showTips((Boolean) result ? "修改成功!" : "修改失败");
				saveButton.setEnabled((Boolean) result ? false : true);
				if((Boolean) result) {
					setResult(RESULT_OK);
				}
			} else{
				showTips("修改失败");
				saveButton.setEnabled(true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPicked(int type, int position, String s) {
		switch(type) {
			case 8193:
				// The picker position equals the percentage, since label i means i percent:
				// position 25 sets ratio 25 and the income label to "75%".
				ratio = position;
                captionRateValue.setText(s);
                incomeValue.setText(percentItems.get(100 - ratio));
                updateSaveButton();
				break;

			case 8194:
                incomeValue.setText(s);
                // Reverse mapping: picking income position 60 sets ratio 40 and the leader label
                // to "40%".
                ratio = 100 - position;
                captionRateValue.setText(percentItems.get(ratio));
                updateSaveButton();
				break;
		}
	}

	/**
	 * Uses request code 0; a null or empty id opens the form in create mode.
	 */
	public static void start(Activity context, String id) {
		Intent intent = new Intent(context, NewDriverGroupActivity.class);
		intent.putExtra("driver_group_id" , id);
		context.startActivityForResult(intent , 0);
	}


}
