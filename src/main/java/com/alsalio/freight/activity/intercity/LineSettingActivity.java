/*
 * Edits a dedicated line's settings: pricing type, pickup and delivery charge and range, whether
 * money is collected and up to what amount, and the contact details. onCreate builds four
 * LineItemGroup sections from LinePriceHelper's group configs and requests the saved config (code
 * 4098). When it arrives, onSuccess applies its price type and loadConfig copies its values into
 * the per-price-type arrays and labels. Clicks come through onItemClick, keyed by group id. Picker
 * choices come through onOptionSelected and contact edits through SpContactActivity's result.
 * saveConfig sends the current selections with code 4097, and pressing back with unsaved changes
 * asks first.
 */
package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.widget.pickerview.option.OptionPicker;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.intercity.line.LinePriceHelper;
import com.alsalio.freight.activity.intercity.line.config.GroupConfig;
import com.alsalio.freight.widget.LineItemGroup;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.TipsDialog;
import com.alsalio.odin.bridge.dedicated.dto.SpecialLineConfigDTO;
import com.umbra.bridge.pool.AsynEventException;
import com.umbra.util.StringUtil;

import java.util.ArrayList;

public class LineSettingActivity extends BaseActivity implements OptionPicker.OnOptionSelectedListener,
        LineItemGroup.ItemClickListener {
    // 计价类型
    private int priceType;

    /**
     * Formatted contact as loaded from the config. While it is null (config not loaded), any
     * contact edit counts as unchanged.
     */
    private StringBuilder originalContact;

    private LinearLayout contentLayout;

    /**
     * Holds the contact section's items (groups[3]); its first item shows the contact summary.
     */
    private LineItemGroup.ItemViews[] priceGroups;

    private LineItemGroup.ItemViews[] calcPriceGroups;

    private LineItemGroup.ItemViews[] takeGroups;

    private LineItemGroup.ItemViews[] collectGroups;

    /**
     * Collection is on by default until the config loads.
     */
    private boolean collectMoney = true;

    /**
     * Set by loadConfig from the config, and refreshed from the amount field only inside
     * hasChanges. An unparsable field keeps the previous value.
     */
    private int collectMaxValue;

    // 接货出货配置
    private int[][] takeValues = new int[][] { { 0, 0, 0, 0 }, { 0, 0, 0, 0, } };

    // 接货出货选中索引
    private int[][] takeIndices = new int[][] { { 0, 0, 0, 0 }, { 0, 0, 0, 0, } };

    /**
     * Row whose picker is open. onOptionSelected writes the chosen label into it.
     */
    private LineItemGroup.ItemViews selectedGroup;

    private SpecialLineConfigDTO config;

    private String contactName, phone1, phone2;

    /**
     * When set, back leaves without the save prompt.
     */
    boolean busy;

    /**
     * Becomes false once a contact edit differs from the loaded contact. hasChanges treats that as
     * a change.
     */
    private boolean contactUnchanged = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_manager);
        setHeaderTitle("设置");
        contentLayout = (LinearLayout) findViewById(R.id.line_content);
        pickerView = new OptionPicker().init(this);
        GroupConfig[] groups = LinePriceHelper.getInstance().getGroupConfigs();
        // Sections are added in display order (contact, pricing, pickup/delivery, collection),
        // which differs from the order of the config array.
        priceGroups = addGroup(groups[3]).getItems(); // 联系方式
        calcPriceGroups = addGroup(groups[0]).getItems(); // 计价设置
        takeGroups = addGroup(groups[1]).getItems(); // 接货出货
        collectGroups = addGroup(groups[2]).getItems(); // 收款区域
        // Runs before the config arrives. loadConfig inside returns at once, so only the check
        // mark for type 0 is drawn.
        selectPriceType(0); // 计价类型
        updateCollectCheck(collectMoney);
        ActionBarButton button = getRightButton();
        button.setButtonText("保存");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new LineSettingSaveListener(this)); // 保存
        // The reply arrives in onSuccess with code 4098.
        BizManager.getInstance().getIntercityModule().getLineConfig(this, 4098);
    }

    private LineItemGroup addGroup(GroupConfig config) {
        LineItemGroup itemGroup = new LineItemGroup(this);
        // The group config id becomes the view id that onItemClick switches on.
        itemGroup.setId(config.id);
        itemGroup.populate(config.title, config.labels, config.hints, null);
        itemGroup.setListener(this);
        contentLayout.addView(itemGroup, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return itemGroup;
    }

    @Override
    public void onBackPressed() {
        // Before the config has loaded, hasChanges returns false, so back leaves directly.
        if (!busy && hasChanges()) { // 保存对话框
            TipsDialog dialog = createDialog("设置有修改，是否要保存?");
            // Both buttons get empty text. The confirm and cancel listeners decide whether to save
            // or leave.
            dialog.setButton("", new LineSettingConfirmListener(this));
            dialog.setButton("", new LineSettingCancelListener(this));
            dialog.display();
        } else { // 退出
            super.onBackPressed();
        }
    }

    final boolean hasChanges() {
        if (config != null) {
            int[] selectValues = buildSelectedValues();
            // For example, an empty or non-numeric field keeps the loaded amount.
            try { // 获取收款最大金额
                collectMaxValue = Integer.parseInt(collectGroups[1].getValue());
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // Any difference from the loaded config counts as a change: price type, any of the
            // four pickup/delivery values, the collection flag, the contact, or the maximum
            // amount.
            boolean openSection0 = priceType != config.getCalculatePriceType();
            return openSection0
                    || selectValues[0] != config.getTakePrice() || selectValues[1] != config.getTakeRange()
                    || selectValues[2] != config.getGivePrice() || selectValues[3] != config.getGiveRange()
                    || collectMoney != config.isCollectMoney() || !contactUnchanged
                    || collectMaxValue != config.getCollectMoneyMaxValue();
        }
        return false;
    }

    private int[] buildSelectedValues() {
        int[] selections = takeIndices[priceType];
        // A price index of 0 maps to 0 and any other index to index + 1, e.g. index 2 gives 3. A
        // range index of 0 maps to 0 and any other index to LinePriceHelper.rangeValues at that
        // index.
        int taketype = selections[0] > 0 ? selections[0] + 1 : 0;
        int givetype = selections[2] > 0 ? selections[2] + 1 : 0;
        return new int[] { taketype, selections[1] > 0 ? LinePriceHelper.rangeValues[selections[1]] : 0, // 接货
                givetype, selections[3] > 0 ? LinePriceHelper.rangeValues[selections[3]] : 0, // 出货
        };
    }

    private TipsDialog createDialog(String title) {
        TipsDialog dialog = new TipsDialog(this, true);
        dialog.getMessageView().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessage(title);
        return dialog;
    }

    final void saveConfig() {
        int[] selected = buildSelectedValues();
        // Sends the values of the current price type's row with the contact fields. The reply
        // reaches onSuccess with code 4097.
        BizManager.getInstance().getIntercityModule().saveLineConfig(this, selected[0], selected[1], selected[2],
                selected[3], priceType, // 计价类型
                collectMoney, collectMaxValue, // 收款额度
                contactName, phone1, phone2, 4097);
    }

    /**
     * 加载设置值到控件
     * 
     */
    private void loadConfig() {
        if (config != null) {
            LinePriceHelper priceHelper = LinePriceHelper.getInstance();
            // 接货出货
            int[] values = takeValues[priceType];
            int[] indices = takeIndices[priceType];
            values[0] = config.getTakePrice();
            values[1] = config.getTakeRange();
            values[2] = config.getGivePrice();
            values[3] = config.getGiveRange();
            // 索引设置
            indices[0] = values[0] > 0 ? values[0] - 1 : 0;
            indices[1] = priceHelper.indexOfRange(values[1]);
            indices[2] = values[2] > 0 ? values[2] - 1 : 0;
            indices[3] = priceHelper.indexOfRange(values[3]);
            // 设置显示
            boolean firstPriceType = isFirstPriceType();
            takeGroups[0].labelText.setText(priceHelper.getPriceText(indices[0], firstPriceType));
            takeGroups[1].labelText.setText(priceHelper.getRangeText(indices[1]));
            takeGroups[2].labelText.setText(priceHelper.getPriceText(indices[2], firstPriceType));
            takeGroups[3].labelText.setText(priceHelper.getRangeText(indices[3]));
            // 收款区域
            collectMoney = config.isCollectMoney();
            collectMaxValue = config.getCollectMoneyMaxValue();
            updateCollectCheck(collectMoney);
            // 联系方式
            contactName = config.getContactName();
            phone1 = config.getPhoneNumber1();
            phone2 = config.getPhoneNumber2();
            // Kept as the baseline against which onActivityResult compares contact edits.
            originalContact = formatContact(contactName, phone1, phone2);
            setRemarkText(originalContact.toString());
        }
    }

    /**
     * For example, name "A", phone1 "111" and phone2 "222" give "A 111/222". Without a name this
     * gives "111/222", and with only phone2 it gives "/222".
     */
    private StringBuilder formatContact(String contactName2, String phone1_, String phone2_) {
        StringBuilder contact = new StringBuilder();
        if (StringUtil.isNotEmpty(contactName2)) {
            contact.append(contactName2).append(" ");
        }
        if (StringUtil.isNotEmpty(phone1_)) {
            contact.append(phone1_);
        }
        if (StringUtil.isNotEmpty(phone2_)) {
            contact.append("/").append(phone2_);
        }
        return contact;
    }

    public static void start(BaseActivityNoTitle activity) {
        activity.startActivity(new Intent(activity, LineSettingActivity.class));
    }

    private OptionPicker pickerView;

    private boolean isFirstPriceType() {
        // Type 0 selects the first variant of the price list and price text.
        return priceType == 0;
    }

    /**
     * which is the clicked item id in the pickup/delivery group: 0 pickup price, 1 pickup range, 2
     * delivery price, 3 delivery range. Any other id, or an empty list, shows nothing and returns
     * false.
     */
    private boolean showPicker(int which) {
        LinePriceHelper priceHelper = LinePriceHelper.getInstance();
        ArrayList<String> itemsList = null;
        int checkedIndex = 0;
        switch (which) {
        case 0: // 接货金额
            itemsList = priceHelper.getPriceList(isFirstPriceType());
            checkedIndex = takeIndices[priceType][0];
            break;
        case 1: // 接货范围
            itemsList = priceHelper.getRangeList();
            checkedIndex = takeIndices[priceType][1];
            break;
        case 2: // 出货金额
            itemsList = priceHelper.getPriceList(isFirstPriceType());
            checkedIndex = takeIndices[priceType][2];
            break;
        case 3: // 出货范围
            itemsList = priceHelper.getRangeList();
            checkedIndex = takeIndices[priceType][3];
            break;
        }
        if (itemsList != null && itemsList.size() > 0) {
            pickerView.createPopup(which, this, itemsList, checkedIndex).showAtLocation(getContentLayout(),
                    Gravity.BOTTOM, 0, 0);
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // Result code 100 is set on every finish, whether or not anything was saved.
        setResult(100, new Intent());
        super.finish();
    }

    @Override
    public void onLoading(int requestCode) {
        // The same progress text is shown for every request code.
        showProgress("处理中...");
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!TextUtils.isEmpty(message)) {
            showTips(message);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
            case 4098: // 获取线路信息
                // The price type is applied first so that loadConfig fills the matching row.
                config = (SpecialLineConfigDTO) result;
                selectPriceType(config.getCalculatePriceType());
                loadConfig();
                break;
            case 4097: // 保存信息
                // Only a result whose text is "true" (case ignored) counts as saved. It shows a
                // tip and closes the screen.
                if (Boolean.parseBoolean(String.valueOf(result))) {
                    showTips("设置成功");
                    finish();
                }
                break;
            }
        }
    }

    private void selectPriceType(int type) {
        int length = calcPriceGroups.length;
        // The item whose id equals type gets the check mark and becomes priceType. If no id
        // matches, priceType stays as it was and every check mark is cleared.
        for (int i = 0; i < length; i++) {
            LineItemGroup.ItemViews views = calcPriceGroups[i];
            if (views.id == type) {
                priceType = type;
                views.labelText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.check),
                        null, null, null);
                loadConfig();
            } else {
                views.labelText.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void updateCollectCheck(boolean collectMoney) {
        int drawableId = collectMoney ? R.drawable.check_on : R.drawable.check_off;
        collectGroups[0].labelText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawableId),
                null, null, null);
        int visibility = collectMoney ? View.VISIBLE : View.GONE;
        // When collection is off, the amount row and its divider are hidden.
        collectGroups[1].itemLayout.setVisibility(visibility);
        if (collectGroups[1].divider != null) {
            collectGroups[1].divider.setVisibility(visibility);
        }
        // A zero or negative amount leaves the field's text as it is.
        if (collectMoney && collectMaxValue > 0) { // 最大金额
            collectGroups[1].valueText.setText(String.valueOf(collectMaxValue));
        }
    }

    /**
     * 
     * @param remark
     *            备注
     */
    private void setRemarkText(String remark) {
        priceGroups[0].remarkText.setHint("请设置");
        // The hint is always set, but an empty remark leaves any existing text in place.
        if (StringUtil.isNotEmpty(remark)) {
            priceGroups[0].remarkText.setText(remark);
        }
    }

    @Override
    public void onItemClick(LinearLayout view, View index) {
        // These are group view ids from GroupConfig: 4097 price type, 4098 pickup/delivery, 4099
        // collection, 4100 contact. They are separate from the request codes with the same
        // numbers.
        switch (view.getId()) {
        case 4097: // 计价类型
            hideSoftInput();
            selectPriceType(index.getId());
            break;
        case 4099: // 收款
            // Only the first collection item toggles collection; the second is the amount field.
            if (index.getId() == 0) {
                hideSoftInput();
                collectMoney = !collectMoney;
                updateCollectCheck(collectMoney);
            }
            break;
        case 4098: // 接货出货
            hideSoftInput();
            if (showPicker(index.getId())) {
                // The row is recorded only if a picker was shown. The clicked item's tag holds its
                // ItemViews.
                selectedGroup = (LineItemGroup.ItemViews) index.getTag();
            }
            break;
        case 4100: // 联系方式
            hideSoftInput();
            Intent intent = new Intent(this, SpContactActivity.class);
            intent.putExtra("name", contactName);
            intent.putExtra("phone1", phone1);
            intent.putExtra("phone2", phone2);
            // The result returns to onActivityResult under request code 1.
            startActivityForResult(intent, 1);
            break;
        }
    }

    @Override
    public void onOptionSelected(int index, int which, String label) {
        if (selectedGroup != null) {
            selectedGroup.labelText.setText(label);
        }
        // Picks are stored in the current price type's row, and only for the four known columns.
        if (index < takeIndices[priceType].length) {
            takeIndices[priceType][index] = which;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == SpContactActivity.RESULT_OK && data != null) {
                contactName = data.getStringExtra("name");
                phone1 = data.getStringExtra("phone1");
                phone2 = data.getStringExtra("phone2");
                // config is written only once it has loaded.
                if (config != null) {
                    config.setContactName(contactName);
                    config.setPhoneNumber1(phone1);
                    config.setPhoneNumber2(phone2);
                }
                StringBuilder contact = formatContact(contactName, phone1, phone2);
                setRemarkText(contact.toString());
                // The formatted strings are compared, so re-entering the same name and numbers
                // counts as unchanged.
                contactUnchanged = originalContact == null || originalContact.toString().equals(contact.toString());
            }
        }
    }
}
