/*
 * Builds and submits a freight order to one carrier, using a CarrierOrderFragment to collect the
 * details. launch opens the screen with request code 222, passing the carrier uid and name.
 * onCreate adds the fragment and wires the submit button. It then reads the extras and sends
 * checkIsEmployee under event 555; a true answer shows the fragment's driver-selection layout. On
 * submit, the fragment's fields are checked and copied into a TtmsCreateOrderEntity, which goes
 * out under event 94209. A true result finishes the activity with code 333. Goods names and
 * addresses picked on other screens come back through onActivityResult.
 */
package com.alsalio.freight.activity.carrier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alsalio.android.user.entity.ttms.TtmsCreateOrderEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商下单界面
 */
public class CarrierOrderActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;

    private CarrierOrderFragment orderFragment;

    private String carrierName;

    public String carrierUid;

    /**
     * The caller gets result code 333 back when the order is placed.
     */
    public static void launch(String carrierUid, String carrierName, Activity activity) {

        Intent intent = new Intent(activity, CarrierOrderActivity.class);
        intent.putExtra("CARRIER_UID", carrierUid);
        intent.putExtra("CARRIER_NAME", carrierName);
        activity.startActivityForResult(intent, 222);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_carrier_order);
        setHeaderTitle("选择承运商");

        initOrderViews();

        bindSubmitButton();

        // Calling finish() inside readIntentExtras does not return from onCreate, so
        // loadCarrierDetail still runs afterwards.
        readIntentExtras();

        loadCarrierDetail();
    }

    private void readIntentExtras() {

        carrierName = getIntent().getStringExtra("CARRIER_NAME");
        carrierUid = getIntent().getStringExtra("CARRIER_UID");

        // The screen aborts only when both extras are missing. With a uid but no name, the header
        // title is set to null.
        if (carrierName == null && carrierUid == null) {
            showTips("数据异常，请检查数据!");
            finish();
        } else {
            setHeaderTitle(carrierName);
        }
    }

    private void loadCarrierDetail() {
        BizManager.getInstance().getOrderModule().checkIsEmployee(carrierUid, 555, this);
    }

    private void bindSubmitButton() {
        submitButton.setOnClickListener(this);
    }

    private void initOrderViews() {

        submitButton = (Button) findViewById(R.id.activity_carrier_order_btn_submit);

        orderFragment = new CarrierOrderFragment();
        // The rest of the class reads its values from this orderFragment instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_layout, orderFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_carrier_order_btn_submit: {

                TtmsCreateOrderEntity entity = new TtmsCreateOrderEntity();
                entity.deliveryTime = orderFragment.getDeliverTimestamp();
                // The fragment returns -1 to mean no pickup time was chosen.
                if (entity.deliveryTime.intValue() == -1) {
                    showTips("请选择提货时间");
                    break;
                }
                entity.customerOrderNumber = orderFragment.getCustomerOrderNo();
                entity.needReceipt = orderFragment.getReceiptFlag();
                // A receipt flag of 1 fixes receiptCount at 1. Any other value leaves receiptCount
                // unset.
                if (entity.needReceipt.intValue() == 1) {
                    entity.receiptCount = 1;
                }
                entity.note = orderFragment.getSpecialAsk();
                entity.paymentCollect = orderFragment.getCollectAmount();

                entity.cargo = orderFragment.getCargoEntity();
                // Checks run in order: time, cargo, pickup, then delivery. The first one that
                // fails shows a tip and breaks out of the switch, so no request is sent.
                if (entity.cargo == null) {
                    showTips("未输入件数");
                    break;
                }
                entity.consigner = orderFragment.getPickupNode();
                if (entity.consigner == null) {
                    showTips("未输入起点（联系人，联系人电话）");
                    break;
                }
                if (orderFragment.getDeliverNode() == null) {
                    showTips("未输入终点");
                    break;
                }
                // The consignee list always holds exactly one entry, the delivery node.
                entity.consignees = new ArrayList<>();
                entity.consignees.add(orderFragment.getDeliverNode());

                // When no driver or group is chosen, neither driverUids nor gids is set.
                boolean onlyChooseDriver = orderFragment.choosedDriverData.choosedDriverList != null && orderFragment.choosedDriverData.choosedDriverList.size() > 0;
                if (onlyChooseDriver) {
                    // 选中了司机或车队时，指定接单方
                    boolean isGroup = orderFragment.choosedDriverData.isGroupResult;
                    List<String> uids = new ArrayList<String>();
                    for (ChoosedDriverItem item : orderFragment.choosedDriverData.choosedDriverList) {
                        uids.add(item.uid);
                    }
                    // 如果不是车队下单
                    if (!isGroup) {
                        entity.driverUids = uids;
                    } else {
                        entity.gids = uids;
                    }
                }
                showLoadingDialog("正在下单，请稍后...");
                // The loading dialog stays up until onHandlerResult or onError dismisses it.
                BizManager.getInstance().getOrderModule().createTmsOrder(carrierUid, entity, 94209, this);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("LGC", "Activity onActivityResult ");

        // Request 111 returns a goods name and 769 returns an address pick. Other request codes
        // are ignored.
        switch (requestCode) {
            case 111: {
                if (data != null && data.hasExtra("name")) {
                    String goodsName = data.getStringExtra("name");
                    if (!StringUtil.isEmpty(goodsName) && orderFragment != null) {
                        orderFragment.setGoodsName(goodsName);
                    }
                }
            }
            break;

            case 769: {
                if (data != null) {
                    applyAddressResult(data);
                }
            }
        }

    }

    private void applyAddressResult(Intent data) {

        AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("address");
        ContactEntity contactEntity = (ContactEntity) data.getSerializableExtra("contact");
        int addressType = data.getIntExtra("addressType", 0);
        int position = data.getIntExtra("position", 0);

        // Only addressType 0 is applied, and a missing extra defaults to 0. A position of 0, which
        // is also the default, sets the pickup address. Any other position sets the delivery
        // address.
        if (addressType != 0 || orderFragment == null) {
            return;
        }

        if (position == 0) {
            orderFragment.setPickupAddress(addressEntity, contactEntity);
        } else {
            orderFragment.setDeliverAddress(addressEntity, contactEntity);
        }
    }


    @Override
    public void onHandlerResult(int eventId, Object data) {
        super.onHandlerResult(eventId, data);
        // This runs for every event, including 555, which opened no dialog.
        dismissLoadingDialog();
        switch (eventId) {
            case 555: {
                if (data instanceof Boolean && ((Boolean) data)) {
                    if (orderFragment != null) {
                        orderFragment.selectDriverLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;

            case 94209: {
                // A non-Boolean result for the order event shows no message; only the dialog is
                // dismissed.
                if (data instanceof Boolean) {
                    if ((Boolean) data) {
                        showResultTips("下单成功", true);
                        setResult(333);
                        finish();
                    } else {
                        showResultTips("下单失败", false);
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onError(int eventId, String errorMessage, AsynEventException error) {
        super.onError(eventId, errorMessage, error);
        dismissLoadingDialog();
        // A null or empty message falls back to a generic server-error tip.
        if (!StringUtil.isEmpty(errorMessage)) {
            showTips(errorMessage);
        } else {
            showTips("!!!服务器异常!!!");
        }
    }

}
