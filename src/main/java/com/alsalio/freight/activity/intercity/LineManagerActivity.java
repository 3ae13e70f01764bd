/*
 * Runs a form screen that creates a new intercity line or edits an existing one: addresses,
 * driver, departure time, load volume, transport hours, three price tiers, a per-piece price,
 * accepted cargo kinds and a prepay option. If the intent carries a line entity, the screen is in
 * edit mode: it asks IntercityModule for the delivery job (operation 1), and onSuccess fills the
 * form through loadDeliveryJob; otherwise it preloads the shipper's own address. save checks the
 * form and then calls one of three module operations (2, 3 or 4), and onSuccess uses the operation
 * id to decide how the screen finishes. The right action button is enabled or greyed out as edits
 * arrive through the LineItemGroup and picker callbacks, and hasChanges compares the form with the
 * loaded job so that a back press can offer to save.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.android.user.evnet.AsynEventListener;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.widget.pickerview.popup.TimePickerPopup;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.freight.activity.drivergroup.TrunkDriverListActivity;
import com.alsalio.freight.activity.intercity.helper.LineFormHelper;
import com.alsalio.freight.activity.intercity.helper.LineStatusHelper;
import com.alsalio.freight.widget.LineItemGroup;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.intercity.IntercityModule;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.LinePublishEntity;
import com.alsalio.android.user.widget.MessageDialog;

import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.dedicated.dto.entity.DeliveryJobEntity;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobPublishResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobWithCouponIndexResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLinePublishResponseDTO;
import com.alsalio.service.user.api.entities.Driver;
import com.umbra.bridge.pool.AsynEventException;
import com.umbra.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 线路管理界面<br>
 * 用于对线路的增减
 */
public class LineManagerActivity extends BaseActivity implements OnClickListener, AsynEventListener,
        TimePickerPopup.OnTimeSelectListener, LineItemGroup.ItemClickListener, LineItemGroup.ChangeListener {
    /**
     * Holds every row group in the order createRow adds them, followed in edit mode by the delete
     * button.
     */
    private LinearLayout contentLayout;

    /* 定义可接受货物标志位 */
    private final int[] acceptFlags = {1, 1, 1};

    /**
     * As the code uses them: index 0 is the source address, 1 the target address, 2 the bound user
     * uid, length-2 the prepay check icon and length-1 the prepay amount input.
     */
    private LineItemGroup.ItemViews[] basicRows; // 基本信息行控件
    /**
     * Index 0 is the driver, 1 the volume input, 2 the departure time and 3 the transport hours.
     */
    private LineItemGroup.ItemViews[] summaryRows; // 卡车信息行控件
    /**
     * The three tier arrays are read with readValues, so each one must be filled from its first
     * row with no gaps.
     */
    private LineItemGroup.ItemViews[] volumePriceRows; // 方临价格
    private LineItemGroup.ItemViews[] weightPriceRows; // 重货价格
    private LineItemGroup.ItemViews[] heavyBulkyPriceRows; // 重泡货价格
    private LineItemGroup.ItemViews[] amountPriceRows; // 按件计价
    private LineItemGroup.ItemViews[] acceptRows; // 货物标志行控件
    /**
     * Set by onItemClick before a picker opens, so that onTimeSelect and the shipper result know
     * which row to write into.
     */
    private LineItemGroup.ItemViews currentRow; // 当前行控件

    /**
     * The usable volume cap is maxVolume - usedVolume. The driver picker result replaces the whole
     * object, and loadDeliveryJob overwrites its volumes.
     */
    private Driver driver = new Driver(); // 线路司机
    private TimePickerPopup timePicker;

    private boolean needPrepay; // 是否需要预付
    /**
     * Milliseconds, and null until the user picks a time or a job loads. The server value is in
     * seconds and is multiplied by 1000 when loaded.
     */
    private Long departureTime; // 发车时间
    private String targetUid; // Uid

    /**
     * Null in add mode and until load operation 1 returns. save uses it to choose between
     * publishing and updating, and hasChanges compares the form against it.
     */
    private DeliveryJobEntity deliveryJob; // 从服务器拉取回来的线路信息
    /**
     * Null means add mode; it is read from the "sp_line_entity" extra.
     */
    private DeliveryJobWithCouponIndexResponseDTO lineEntity; // 线路实体

    private AddressNode sourceAddress; // 发货地址
    private AddressNode targetAddress; // 收货地址
    /**
     * Addresses are not compared field by field in hasChanges, so any accepted address pick counts
     * as a change through this flag.
     */
    private boolean addressChanged; // 地址是否被修改

    /**
     * While true, a back press skips the save prompt.
     */
    boolean submitting; // 是否正在提交

    /**
     * The add-mode flag is set on LineFormHelper before initRows reads the group specs. The rows
     * must exist before the edit or add branch writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_manager);

        contentLayout = (LinearLayout) this.findViewById(R.id.line_content);
        timePicker = new TimePickerPopup(0, 0).setOnTimeSelectListener(this);
        lineEntity = (DeliveryJobWithCouponIndexResponseDTO) getIntent().getSerializableExtra("sp_line_entity");
        LineFormHelper.getInstance().setAddMode(lineEntity == null);
        initRows();
        ActionBarButton rightBtn = getRightButton();
        rightBtn.setLabel("保存线路");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

        // Default capacity used in add mode until a driver is picked; in edit mode loadDeliveryJob
        // replaces these values.
        driver.maxVolume = 165;
        driver.volume = 165;
        driver.usedVolume = 0;

        if (lineEntity != null) {
            setHeaderTitle("修改线路");
            addDeleteButton();
            // In edit mode the save button starts disabled; its state changes as edits arrive or
            // as loadDeliveryJob runs. The loaded job comes back to onSuccess as operation 1.
            setActionEnabled(false);
            // The returned module is not used; loadDeliveryJob is called statically.
            BizManager.getInstance().getIntercityModule();
            IntercityModule.loadDeliveryJob(LineManagerActivity.this, lineEntity.getDeliveryJobId(), 1);
        } else {
            setHeaderTitle("添加线路");
            setActionEnabled(true);
            // Passing -1 enables the save button and draws the check icons for the initial all-1
            // flags.
            toggleAcceptFlag(-1);
            needPrepay = false;
            updatePrepayIcon(needPrepay);
            ShipperEntity shipperEntity = BizManager.getInstance().getShipperModule().getShipper();
            if (shipperEntity != null && shipperEntity.getAddress() != null) {
                // 初始货主发货地址，货主当前位置
                sourceAddress = new AddressNode();
                AddressNode addressNode2 = shipperEntity.getAddress();
                sourceAddress.setContacts(addressNode2.getContacts());
                sourceAddress.setPhone(addressNode2.getPhone());
                sourceAddress.setPhone2(addressNode2.getPhone2());
                sourceAddress.setAddressName(addressNode2.getAddressName());
                sourceAddress.setCityCode(addressNode2.getCityCode());
                sourceAddress.setCityName(addressNode2.getCityName());
                sourceAddress.setPosition(addressNode2.getPosition());
                sourceAddress.setRemark(addressNode2.getRemark());
                sourceAddress.setFullAddress(addressNode2.getFullAddress());
                bindAddressRow(basicRows[0], sourceAddress);
            }
        }
    }

    /**
     * The display order follows the order of these calls, not the spec index: basic, summary,
     * volume, weight (spec 4), heavy-bulky (spec 6), per-piece (spec 5), then accept (spec 3).
     */
    private void initRows() {
        // @formatter:off
        LineFormHelper.GroupSpec[] spec = LineFormHelper.getInstance().getGroupSpecs();
        basicRows = createRow(spec[0]).getItems();
        basicRows[0].textView.setHint("请设置");
        basicRows[1].textView.setHint("请设置");
        summaryRows = createRow(spec[1]).getItems();
        summaryRows[0].textView.setHint("请设置");
        summaryRows[2].textView.setHint("请设置");
        volumePriceRows = createRow(spec[2]).getItems();
        weightPriceRows = createRow(spec[4]).getItems();
        heavyBulkyPriceRows = createRow(spec[6]).getItems();
        amountPriceRows = createRow(spec[5]).getItems();
        acceptRows = createRow(spec[3]).getItems();
        // @formatter:on
    }

    /**
     * Only touches the button when its state actually changes. Enabled uses the color state list
     * and disabled uses a flat dark gray.
     */
    private void setActionEnabled(boolean enable) {
        ActionBarButton button = getRightButton();
        if (button.isEnabled() != enable) {
            button.setEnabled(enable);
            if (enable) {
                button.setLabelColor(getResources().getColorStateList(R.color.head_right_txt_color));
            } else {
                button.setLabelColor(getResources().getColor(R.color.dark_gray));
            }
        }
    }

    /**
     * Called after initRows, so the delete row sits below all form groups.
     */
    private void addDeleteButton() {
        View view = LayoutInflater.from(this).inflate(R.layout.line_delete, null);
        view.findViewById(R.id.line_delete).setOnClickListener(this);
        contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 创建列表行项
     * 
     * @param spec
     *            相关配置信息
     */
    private LineItemGroup createRow(LineFormHelper.GroupSpec spec) {
        LineItemGroup row = new LineItemGroup(this);
        row.setId(spec.id);
        row.populate(spec.title, spec.itemNames, spec.itemTypes, this);
        row.setListener(this);
        contentLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onBackPressed() {
        // The prompt appears only when the form would pass validation and differs from the loaded
        // job. The first button saves and the second leaves without saving.
        if (!submitting && hasChanges()) {
            MessageDialog dialog = createDialog("是否要保存修改后的线路数据?");
            dialog.addButton("", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    LineManagerActivity.this.save();
                }
            });
            dialog.addButton("", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    LineManagerActivity.super.onBackPressed();
                }
            });
            dialog.showDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false for any incomplete or invalid form, mirroring the checks in save, so such a
     * form lets the user leave without a prompt. Unlike save, an empty volume counts as invalid
     * here. In add mode any complete form counts as a change.
     */
    private boolean hasChanges() {
        boolean isChanged = false;
        // 完整性校验
        if (sourceAddress == null || targetAddress == null || TextUtils.isEmpty(sourceAddress.getPhone())
                || TextUtils.isEmpty(targetAddress.getPhone())) {
            return isChanged;
        }
        if (departureTime == null) {
            return isChanged;
        }
        String cubic = summaryRows[1].getValue();
        if (TextUtils.isEmpty(cubic)
                || Integer.parseInt(cubic) > driver.maxVolume - driver.usedVolume) {
            return isChanged;
        }

        String time = summaryRows[3].getValue();
        if (TextUtils.isEmpty(time) || Integer.parseInt(time) > 120) {
            return isChanged;
        }

        String amountPrice = amountPriceRows[0].getValue();
        if (TextUtils.isEmpty(amountPrice)) {
            return isChanged;
        }

        List<String> volumePrices;
        List<String> weightPrices;
        List<String> heavyPrices;
        try {
            volumePrices = readValues(volumePriceRows);
            weightPrices = readValues(weightPriceRows);
            heavyPrices = readValues(heavyBulkyPriceRows);
            if (volumePrices.size() == 0 || weightPrices.size() == 0) {
                return isChanged;
            } else if (heavyPrices.size() == 0) {
                return isChanged;
            }
        } catch (Exception e) {
            return isChanged;
        }

        if (deliveryJob != null) {
            // An empty prepay field counts as 0 and is compared with max(server amount, 0), so a
            // non-positive server amount matches an empty field.
            String fix = basicRows[basicRows.length - 1].getValue();
            int prepayInt = TextUtils.isEmpty(fix) ? 0 : Integer.parseInt(fix);
            if (needPrepay != deliveryJob.isNeedPrepay()
                    || departureTime != deliveryJob.getDepartureTime() * 1000L) {
                isChanged = true;
            } else if (addressChanged || Integer.parseInt(time) != deliveryJob.getTransportTime()) {
                isChanged = true;
            } else if (prepayInt != Math.max(deliveryJob.getPrepayAmount(), 0)) {
                isChanged = true;
            } else if (Integer.parseInt(cubic) != deliveryJob.getUnuseVolume()) {
                isChanged = true;
            } else if (!priceListMatches(deliveryJob.getVolumePriceList(), volumePrices)) {
                isChanged = true;
            } else if (!priceListMatches(deliveryJob.getWeightPriceList(), weightPrices)) {
                isChanged = true;
            } else if (!priceListMatches(deliveryJob.getPriceListForHeavyBulky(),
                    heavyPrices)) {
                isChanged = true;
            } else if (Integer.parseInt(amountPrice) != deliveryJob.getAmountUnitPrice()) {
                isChanged = true;
            } else if (!acceptFlagsUnchanged()) {
                isChanged = true;
            }
        } else {
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * Reads deliveryJob, so it must only be called after a job has loaded, as hasChanges does.
     */
    private boolean acceptFlagsUnchanged() {
        return acceptFlags[0] == deliveryJob.getAcceptHeavyCargo()
                && acceptFlags[1] == deliveryJob.getAcceptBulkyCargo()
                && acceptFlags[2] == deliveryJob.getAcceptHeavyBulkyCargo();
    }

    /**
     * 判断价格列表是否相同
     */
    private boolean priceListMatches(List<Integer> priceList1, List<String> priceList2) {
        if (priceList1 != null) {
            if (priceList1.size() != priceList2.size()) {
                return false;
            }
            for (int i = 0, size = priceList1.size(); i < size; i++) {
                if (priceList1.get(i) != Integer.parseInt(priceList2.get(i))) {
                    return false;
                }
            }
        } else if (priceList2.size() != 0) {
            return false;
        }
        return true;
    }

    /**
     * 创建通用的对话框
     */
    private MessageDialog createDialog(String title) {
        MessageDialog dialog = new MessageDialog(this, true);
        dialog.getMessageView().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessage(title);
        return dialog;
    }

    /**
     * head_right_button is the "保存线路" action button; its click runs save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.head_right_button:
            save();
            break;
        case R.id.right_button:
            BizManager.getInstance().getIntercityModule();
            // Sends the delete as operation 5; a true result finishes the screen in onSuccess.
            IntercityModule.deleteLine(LineManagerActivity.this,
                    lineEntity.getSpecialLineId(), 5);
            break;
        case R.id.line_delete:
            // Deletion is offered when the line's status is editable or it has no received orders.
            // The confirm button routes back through this same listener.
            if (LineStatusHelper.isEditable(lineEntity.getStatus()) || lineEntity.getReceivedOrderTotal() == 0) {
                MessageDialog dialog = createDialog("您确定要删除该条线路吗?");
                dialog.addButton("", this);
                dialog.showDialog();
            } else {
                showTips("您有未完成的订单，不可删除该线路!");
            }
            break;
        default:
            break;
        }
    }

    /**
     * 保存线路
     */
    final void save() {
        if (sourceAddress == null || targetAddress == null
                || TextUtils.isEmpty(sourceAddress.getPhone())
                || TextUtils.isEmpty(targetAddress.getPhone())) {
            showMessageDialog("请设置正确的地址和联系人信息!");
            return;
        }

        if (departureTime == null) {
            showMessageDialog("请设置发车时间!");
            return;
        }
        int departure = (int) (departureTime / 1000L);

        String cubic = summaryRows[1].getValue();
        int maxCubic = driver.maxVolume - driver.usedVolume;
        // An empty volume field means the full remaining capacity. With maxVolume 165 and
        // usedVolume 40 the cap is 125; entering 130 shows the message and resets the field to
        // 125.
        int cubicInt = TextUtils.isEmpty(cubic) ? maxCubic : Integer.parseInt(cubic);
        if (cubicInt > maxCubic) {
            showMessageDialog("当前最大可用装载量为" + maxCubic);
            summaryRows[1].editText.setText(String.valueOf(maxCubic));
            return;
        }

        String time = summaryRows[3].getValue();
        // The value is in hours: 120 passes and 121 is rejected. An empty field is also rejected.
        if (TextUtils.isEmpty(time) || Integer.parseInt(time) > 120) {
            showMessageDialog("运输时间不能超过120小时!");
            return;
        }

        List<String> volumePrices;
        List<String> weightPrices;
        List<String> heavyPrices;
        try {
            // readValues throws on a gap between filled rows, which shows the same
            // incomplete-price message as an empty tier.
            volumePrices = readValues(volumePriceRows);
            weightPrices = readValues(weightPriceRows);
            heavyPrices = readValues(heavyBulkyPriceRows);
            if (volumePrices.size() == 0 || weightPrices.size() == 0 || heavyPrices.size() == 0) {
                showMessageDialog("请填写完整的价格信息!");
                return;
            }
        } catch (Exception e) {
            showMessageDialog("请填写完整的价格信息!");
            return;
        }

        String amountPrice = amountPriceRows[0].getValue();
        if (TextUtils.isEmpty(amountPrice)) {
            showMessageDialog("请设置按件计价的价格信息!");
            return;
        }

        // The order matters: the source address goes first and the target address second.
        List<AddressNode> addressNodes = new ArrayList<AddressNode>();
        addressNodes.add(sourceAddress);
        addressNodes.add(targetAddress);

        String fix = basicRows[basicRows.length - 1].getValue();
        int pregayInt = (fix != null && fix.length() > 0) ? Integer.valueOf(fix) : 0;
        // The driver price is always sent as 0.
        LinePublishEntity spLine = new LinePublishEntity().setDriverUid(driver.uid)
                .setDepartureTime(departure)
                .setDriverPrice(Integer.parseInt("0"))
                .setUnuseVolume(cubicInt) // 最大装载量
                .setTransportTime(Integer.parseInt(time))
                .setVolumePriceList(volumePrices)
                .setNeedPrepay(needPrepay)
                .setWeightPriceList(weightPrices)
                .setWeightAndBulkyList(heavyPrices)
                .setAmountUnitPrice(Integer.parseInt(amountPrice))
                .setAcceptHeavyCargo(acceptFlags[0])
                .setAcceptBulkyCargo(acceptFlags[1])
                .setAcceptHeavyBulkyCargo(acceptFlags[2])
                .setAddressList(addressNodes)
                .setPrepayAmount(pregayInt);
        // Three paths: with no loaded job, publish the line as operation 2; when the line status
        // is 2, publish a delivery job with only the special line id as operation 4; otherwise
        // update as operation 3 with both ids.
        if (deliveryJob == null) {
            // 申请发线路
            BizManager.getInstance().getIntercityModule();
            IntercityModule.publishLine(LineManagerActivity.this, spLine, 2);
        } else {
            if (lineEntity.getStatus() == 2) {
                spLine.specialLineId = deliveryJob.getSpecialLineId();
                BizManager.getInstance().getIntercityModule();
                IntercityModule.publishDeliveryJob(LineManagerActivity.this, spLine, 4);
            } else {
                spLine.specialLineId = deliveryJob.getSpecialLineId();
                spLine.deliveryJobId = deliveryJob.getDeliveryJobId();
                BizManager.getInstance().getIntercityModule();
                IntercityModule.updateLine(LineManagerActivity.this, spLine, 3);
            }
        }
    }

    /**
     * 按行读取价格，首行为空时返回空列表，中间有空行时抛出异常
     */
    private List<String> readValues(LineItemGroup.ItemViews[] itemViewsArray) throws Exception {
        List<String> priceList = new ArrayList<String>();
        String tmp = null;
        for (int i = 0, len = itemViewsArray.length; i < len; i++) {
            tmp = itemViewsArray[i].getValue();
            if (!TextUtils.isEmpty(tmp)) {
                priceList.add(tmp);
                if (priceList.size() != i + 1) {
                    throw new IllegalArgumentException();
                }
            } else {
                if (i == 0) {
                    return priceList;
                }
            }
        }
        return priceList;
    }

    private void showMessageDialog(String message) {
        MessageDialog dialog = new MessageDialog(this, false);
        dialog.getMessageView().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessage(message);
        dialog.showDialog();
    }

    @Override
    public void onLoading(int operationId) {
        showLoading("处理中...", 30000L);
    }

    @Override
    public void onError(int operationId, String resultMsg, AsynEventException exception) {
        if (!TextUtils.isEmpty(resultMsg)) {
            showTips(resultMsg);
        }
    }

    @Override
    public void onSuccess(int operationId, Object data) {
        if (data == null) {
            return;
        }
        switch (operationId) {
        case 1: // 拉取线路
            loadDeliveryJob((DeliveryJobEntity) data);
            break;
        case 2: // 发 线路返回
            if (data instanceof SpecialLinePublishResponseDTO) {
                SpecialLinePublishResponseDTO response = (SpecialLinePublishResponseDTO) data;
                setResult(Activity.RESULT_OK);
                // After a new line is published, the contact binding screen opens for the returned
                // special line id and this screen closes with RESULT_OK.
                BindContactActivity.start(this, null, response.getSpecialLineId());
                finish();
            }
            break;
        case 4: // 完善线路返回
            if (data instanceof DeliveryJobPublishResponseDTO) {
                showTips("修改成功!");
                setResult(Activity.RESULT_OK);
                finish();
            }
            break;
        case 3: // 修改返回
        case 5: // 删除返回
            // The result is parsed through String.valueOf, so both a Boolean true and the string
            // "true" count as success.
            if (Boolean.parseBoolean(String.valueOf(data))) {
                showTips("操作成功!");
                setResult(Activity.RESULT_OK);
                finish();
            }
            break;
        }
    }

    /**
     * 加载线路信息
     */
    private void loadDeliveryJob(DeliveryJobEntity entity) {
        deliveryJob = entity;
        boolean enableAction = applyLockState();

        // 当前线路地址
        sourceAddress = deliveryJob.getSourceAddress();
        targetAddress = deliveryJob.getTargetAddress();

        if (sourceAddress != null) {
            bindAddressRow(basicRows[0], sourceAddress);
        }
        if (targetAddress != null) {
            bindAddressRow(basicRows[1], targetAddress);
        }

        // The prepay field is filled only for a positive amount, which matches hasChanges treating
        // an empty field as 0.
        if (deliveryJob.getPrepayAmount() > 0) {
            basicRows[basicRows.length - 1].editText.setText(deliveryJob.getPrepayAmount() + "");
        }

        refreshTargetUid();
        DeliveryJobEntity.DriverModel driverModel = deliveryJob.getDriver();
        if (driverModel != null) {
            driver.carNumber = driverModel.getCarNumber();
            driver.name = driverModel.getUsername();
            driver.uid = driverModel.getUid();
            driver.carMode = driverModel.getCarMode();
            driver.carDetailMode = driverModel.getCarModeExtend();
        }

        // 线路剩余体积
        boolean ready = lineEntity.getStatus() == 2;
        driver.maxVolume = deliveryJob.getTotalVolume();
        driver.volume = ready ? deliveryJob.getTotalVolume() : deliveryJob.getUnuseVolume();
        driver.usedVolume = ready ? 0 : deliveryJob.getUsedVolume();
        refreshDriverInfo();

        // 发车时间
        departureTime = deliveryJob.getDepartureTime() * 1000L;
        summaryRows[2].textView.setText(Html.fromHtml(DateUtil.formatTime(departureTime, enableAction)
                .toString()));
        fillText(summaryRows[3].editText, String.valueOf(deliveryJob.getTransportTime()));

        // 填充货物信息
        fillRows(volumePriceRows, deliveryJob.getVolumePriceList());
        fillRows(weightPriceRows, deliveryJob.getWeightPriceList());
        fillRows(heavyBulkyPriceRows, deliveryJob.getPriceListForHeavyBulky());

        int uniPrice = deliveryJob.getAmountUnitPrice();
        fillText(amountPriceRows[0].editText, String.valueOf(uniPrice));

        // 设置货物标志
        acceptFlags[0] = entity.getAcceptHeavyCargo();
        acceptFlags[1] = entity.getAcceptBulkyCargo();
        acceptFlags[2] = entity.getAcceptHeavyBulkyCargo();
        toggleAcceptFlag(-1);

        // 支付和预付操作
        needPrepay = deliveryJob.isNeedPrepay();
        updatePrepayIcon(needPrepay);
    }

    /**
     * 填充行文本
     * 
     * @param itemsViews
     *            需要填充的行
     * @param contentList
     *            填充内容列表
     */
    private void fillRows(LineItemGroup.ItemViews[] itemsViews, List<Integer> contentList) {
        if (itemsViews == null || contentList == null || contentList.size() > itemsViews.length) {
            return;
        }
        for (int i = 0, len = contentList.size(); i < len; i++) {
            fillText(itemsViews[i].editText, contentList.get(i).toString());
        }
    }

    /**
     * 填充输入框文本
     * 
     * @param itemViews
     *            输入框
     * @param content
     *            文本
     */
    private void fillText(EditText itemViews, String content) {
        itemViews.setTag(content);
        itemViews.setText(content);
        itemViews.setSelection(content.length());
    }

    /**
     * 应用锁定状态
     * 
     * @return 是否未锁定
     */
    private boolean applyLockState() {
        boolean enableAction = false;
        if (lineEntity != null && !LineStatusHelper.isEditable(lineEntity.getStatus())) {
            // 锁定不可修改的行
            basicRows[2].disable(); // 绑定用户
            summaryRows[0].disable(); // 司机
            if (lineEntity.getReceivedOrderTotal() > 0) {
                summaryRows[2].disable(); // 发车时间
            }
            summaryRows[3].disable(); // 运输时间
        } else {
            enableAction = true;
        }
        return enableAction;
    }

    /**
     * 更新Uid
     */
    private void refreshTargetUid() {
        if (!StringUtil.isEmpty(deliveryJob.getTargetUid())) {
            targetUid = deliveryJob.getTargetUid();
            basicRows[2].textView.setText(targetUid);
        } else {
            basicRows[2].textView.setText("未设置");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case SELECT_ADDRESS_REQUEST:
            handleAddressResult(data);
            break;
        case SELECT_DRIVER_REQUEST: // 选择司机
            // Only result code 8273 is accepted. Picking the same uid as the current driver
            // changes nothing; a different driver replaces the object and starts with full
            // capacity.
            if (resultCode == 8273) {
                Driver origin = (Driver) data.getSerializableExtra("selectDriver");
                if (origin != null) {
                    if (TextUtils.isEmpty(driver.uid) || !driver.uid.equals(origin.uid)) {
                        driver = origin;
                        setActionEnabled(true);
                        driver.volume = driver.maxVolume;
                        refreshDriverInfo();
                    }
                }
            }
            break;
        case SELECT_SHIPPER_REQUEST: // 选择货主
            // Needs currentRow, which onItemClick sets, so a result arriving without a prior row
            // click is ignored.
            if (resultCode == Activity.RESULT_OK && data != null && currentRow != null) {
                targetUid = data.getStringExtra("number");
                currentRow.textView.setText(targetUid);
                if (deliveryJob != null) {
                    deliveryJob.setTargetUid(targetUid);
                }
            }
            break;
        }
    }

    /**
     * 更新司机信息行
     */
    private void refreshDriverInfo() {
        if (!TextUtils.isEmpty(driver.uid)) {
            StringBuilder builder = new StringBuilder();
            builder = builder.append(driver.name).append("  ").append(driver.carNumber);
            String carModelStr = BizManager.getInstance().getCarModeManager()
                    .getCarModeName(this, driver.carMode, driver.carDetailMode);
            if (!TextUtils.isEmpty(carModelStr)) {
                builder.append("   ").append(carModelStr);
            }
            summaryRows[0].textView.setText(builder.toString());
        } else {
            summaryRows[0].textView.setHint("未设置");
        }
        LineFormHelper.getInstance().setDriver(driver);
        fillText(summaryRows[1].editText, String.valueOf(driver.volume));
    }

    /**
     * 更新预付图标
     */
    private void updatePrepayIcon(boolean needPrepay) {
        int icon = needPrepay ? R.drawable.check_on : R.drawable.check_off;
        basicRows[basicRows.length - 2].textView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(icon), null, null, null);
    }

    @Override
    public void onItemClick(LinearLayout group, View child) {
        int groupId = group.getId();
        int childId = child.getId();
        switch (groupId) {
        case LineManagerActivity.CLICK_SUMMARY:
            currentRow = (LineItemGroup.ItemViews) child.getTag();
            if (childId == 0) {
                startActivityForResult(new Intent(this, TrunkDriverListActivity.class),
                        SELECT_DRIVER_REQUEST);
            } else if (childId == 2) {
                hideKeyboard();
                timePicker.create(this).showAtLocation(getRootLayout(),
                        Gravity.BOTTOM, 0, 0);
            }
            break;
        case LineManagerActivity.CLICK_ADDRESS:
            hideKeyboard();
            currentRow = (LineItemGroup.ItemViews) child.getTag();
            if (childId < 2) {
                openAddressPicker(childId);
            } else if (childId == 2) {
                if (lineEntity == null) {
                    break;
                }
                // The loaded job's uid takes precedence over one chosen earlier on this screen.
                if (deliveryJob != null && !StringUtil.isEmpty(deliveryJob.getTargetUid())) {
                    targetUid = deliveryJob.getTargetUid();
                }
                BindContactActivity.start(this, targetUid,
                        lineEntity.getSpecialLineId());
            } else if (childId == 3) {
                needPrepay = !needPrepay;
                setActionEnabled(true);
                updatePrepayIcon(needPrepay);
            }
            break;
        case LineManagerActivity.CLICK_ACCEPT:
            hideKeyboard();
            toggleAcceptFlag(childId);
            break;
        }
    }

    /**
     * Position 0 edits the source address and any other value edits the target. The current
     * address and contact are prefilled only when the node has a geographic position.
     */
    private void openAddressPicker(int position) {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("addressType", 0);
        intent.putExtra("position", position);
        intent.putExtra("from", "spline");
        intent.putExtra("edit_enable", lineEntity != null);
        AddressNode addressNode = position == 0 ? sourceAddress : targetAddress;
        if (addressNode != null) {
            GEOPosition loc = addressNode.getPosition();
            if (loc != null) {
                AddressEntity address2 = new AddressEntity();
                KDLocationEntity location = new KDLocationEntity();
                location.lng = loc.getLng();
                location.lat = loc.getLat();
                address2.setLocation(location);
                address2.setCityCode(addressNode.getCityCode());
                address2.setCityName(addressNode.getCityName());
                address2.setName(addressNode.getAddressName());
                address2.setAddress(addressNode.getFullAddress());
                intent.putExtra("address", address2);

                ContactEntity contact = new ContactEntity();
                contact.setName(addressNode.getContacts());
                contact.setPhoneNumber(addressNode.getPhone());
                contact.setNote(addressNode.getPhone2());
                intent.putExtra("contact", contact);
            }
        }
        startActivityForResult(intent, SELECT_ADDRESS_REQUEST);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 切换标志
     */
    private void toggleAcceptFlag(int childId) {
        if (childId == -1) {
            setActionEnabled(true);
            refreshAcceptIcons();
        } else {
            boolean clickedSelected = false;
            int selected = 0;
            for (int i = 0; i < acceptFlags.length; i++) {
                if (acceptFlags[i] == 1) {
                    selected++;
                    if (i == childId) {
                        clickedSelected = true;
                    }
                }
            }
            // @formatter:off
            if (selected > 1 || !clickedSelected) {
                for (int i = 0, len = acceptRows.length; i < len; i++) {
                    LineItemGroup.ItemViews ct = acceptRows[i];
                    // Rows are matched by their index field, while the flag written is the one at
                    // the row's array position.
                    if (ct.index == childId) {
                        if (ct.textView.getCompoundDrawables()[0] != null) {
                            acceptFlags[i] = 0;
                            ct.textView.setCompoundDrawables(null, null, null, null);
                        } else {
                            acceptFlags[i] = 1;
                            ct.textView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.drawable.check), null, null, null);
                        }
                        break;
                    }
                }
            } else {
                // 至少保留一种可接受货物
                acceptFlags[childId] = 1;
                acceptRows[childId].textView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.check), null, null, null);
            }
            // @formatter:on
        }
    }

    /**
     * 刷新接收标志图标
     */
    private void refreshAcceptIcons() {
        for (int i = 0, len = acceptRows.length; i < len; i++) {
            LineItemGroup.ItemViews ct = acceptRows[i];
            if (acceptFlags[i] == 1) {
                ct.textView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.check), null, null, null);
            } else {
                ct.textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 启动线路活动
     */
    public static void start(BaseActivityNoTitle callerActivity, DeliveryJobWithCouponIndexResponseDTO line) {
        Intent intent = new Intent(callerActivity, LineManagerActivity.class);
        intent.putExtra("sp_line_entity", line);
        callerActivity.startActivityForResult(intent, REQUEST_LINE_MANAGER);
    }

    /**
     * Compared in onItemClick with the group ids that createRow copies from the spec ids.
     */
    private static final int CLICK_SUMMARY = 0x1002;
    private static final int CLICK_ADDRESS = 0x1001;
    private static final int CLICK_ACCEPT = 0x1004;

    private static final int SELECT_ADDRESS_REQUEST = 769;
    private static final int SELECT_DRIVER_REQUEST = 0x1002;
    private static final int SELECT_SHIPPER_REQUEST = 0x1004;

    private static final int REQUEST_LINE_MANAGER = 0x1003;

    @Override
    public void onTimeSelect(long timestamp, boolean enable) {
        if (departureTime != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(departureTime);
            int src_date = calendar.get(Calendar.DAY_OF_MONTH);
            int src_hour = calendar.get(Calendar.HOUR_OF_DAY);

            calendar.setTimeInMillis(timestamp);
            if (src_date == calendar.get(Calendar.DAY_OF_MONTH)
                    && src_hour == calendar.get(Calendar.HOUR_OF_DAY)) {
                return;
            }
        }

        // 时间变化
        setActionEnabled(true);
        departureTime = timestamp;
        String timeText = DateUtil.formatTime(timestamp).toString();
        // currentRow is the departure row here because onItemClick sets it before opening the
        // picker.
        if (currentRow != null) {
            currentRow.textView.setText(Html.fromHtml(timeText));
        }
    }

    /**
     * 处理地址选择回调结果
     */
    private void handleAddressResult(Intent data) {
        if (data != null) {
            setActionEnabled(true);
            AddressEntity localAddress = (AddressEntity) data
                    .getSerializableExtra("address");
            ContactEntity localContact = (ContactEntity) data
                    .getSerializableExtra("contact");
            int addressType = data.getIntExtra("addressType", 0);
            int position = data.getIntExtra("position", 0);
            switch (addressType) {
            case 0:
                applyAddressResult(localAddress, localContact, position);
                addressChanged = true;
                break;
            }
        }
    }

    /**
     * 填充地址信息
     */
    private void applyAddressResult(AddressEntity address, ContactEntity contact, int position) {
        LineItemGroup.ItemViews itemViews = null;
        AddressNode addressNode = null;
        if (position == 0) {
            itemViews = basicRows[0];
            if (sourceAddress == null) {
                addressNode = new AddressNode();
                sourceAddress = addressNode;
            } else {
                addressNode = sourceAddress;
            }
        } else {
            itemViews = basicRows[1];
            if (targetAddress == null) {
                addressNode = new AddressNode();
                targetAddress = addressNode;
            } else {
                addressNode = targetAddress;
            }
        }
        KDLocationEntity location = address.getLocation();
        if (location != null) {
            GEOPosition element = new GEOPosition();
            element.setLat(location.lat);
            element.setLng(location.lng);
            addressNode.setPosition(element);
        }

        addressNode.setCityCode(address.getCityCode());
        addressNode.setCityName(address.getCityName());
        addressNode.setContacts(contact.getName());
        String phoneNo = contact.getPhoneNumber();
        String note = contact.getNote();
        addressNode.setPhone(phoneNo);
        addressNode.setPhone2(note);
        addressNode.setAddressName(address.getName());
        addressNode.setFullAddress(address.getAddress());

        bindAddressRow(itemViews, addressNode);
    }

    /**
     * 绑定行数据
     */
    private void bindAddressRow(LineItemGroup.ItemViews itemViews, AddressNode addressNode) {
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(addressNode.getContacts()) ? ""
                : addressNode.getContacts());
        sb.append("   ").append(TextUtils.isEmpty(addressNode.getPhone()) ? "" : addressNode.getPhone());
        if (addressNode.getPhone2() != null && addressNode.getPhone2().length() > 0) {
            sb.append("/").append(addressNode.getPhone2());
        }
        itemViews.textView.setLineSpacing(0, 1.2f);
        String detailedAddress = sb.toString().isEmpty() ? addressNode.getFullAddress() : addressNode.getFullAddress()
                + "\n" + sb.toString();
        itemViews.textView.setText(detailedAddress);
        itemViews.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContactBound(String bindInfo, int bindFlag, String uid, String specialId) {
        if (lineEntity != null && deliveryJob != null && !StringUtil.isEmpty(specialId)
                && specialId.equals(lineEntity.getSpecialLineId())) {
            deliveryJob.setTargetUid(uid);
            refreshTargetUid();
        }
    }

    @Override
    public void onChanged(boolean enable) {
        if (enable) {
            setActionEnabled(true);
        }
    }
}
