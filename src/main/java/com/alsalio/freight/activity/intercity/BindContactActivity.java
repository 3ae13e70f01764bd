/*
 * Lets the user link a contact phone number to the service point named by the sp_id extra, and
 * shows whether that link is bound, pending or absent. onCreate draws a first state from the
 * number passed in, then asks the intercity module for the current binding state. The module's
 * replies come back through onLoading, onSuccess and onError, keyed by request codes 1 to 4.
 * Accept and reject notices arrive through onSocketEvent. phone holds the confirmed number and
 * bindId a pending request, while the header's right button switches between skip and
 * cancel/unbind. When the screen is launched for a result, finish hands the confirmed number back
 * to the caller.
 */
package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.evnet.SocketEventListener;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.intercity.IntercityModule;
import com.alsalio.normandie.entity.BindContactEntity;
import com.alsalio.normandie.ui.dialog.TipsDialog;
import com.alsalio.normandie.utils.ListenerRegistry;
import com.alsalio.normandie.utils.TipUtils;
import com.umbra.bridge.pool.AsynEventException;

public class BindContactActivity extends BaseActivity implements View.OnClickListener, SocketEventListener {

    /**
     * Shows either the bound number with a success icon or the plain "binding pending" text, and
     * is hidden when nothing is bound.
     */
    private TextView statusText;

    private EditText phoneEdit;

    /**
     * Holds the phone input and bind button, and is visible only when there is neither a binding
     * nor a pending request.
     */
    private View bindLayout;

    /**
     * Confirmed bound number, where empty means no binding. This is the value finish returns to
     * the caller.
     */
    private String phone;

    /**
     * Id of a pending bind request. When it is set, the confirm action cancels that request (code
     * 3) instead of unbinding (code 2).
     */
    private String bindId;

    private String spId;

    /**
     * Number most recently submitted through the bind button.
     */
    private String pendingPhone;

    /**
     * True only when the launching intent carried a req_code extra, as start adds. It decides
     * whether finish sets a result.
     */
    private boolean hasRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        spId = intent.getStringExtra(SP_ID);
        // Every module call below uses spId, so without it the screen closes before the listener
        // is registered or any view is set. hasRequestCode is still false here, so finish sets no
        // result.
        if (TextUtils.isEmpty(spId)) { // spId不能为空
            finish();
            return;
        }
        // Registration lets onSocketEvent receive accept/reject pushes, and onDestroy unregisters.
        ListenerRegistry.register(this);
        setHeaderTitle(getString(R.string.bind_contact_title));
        setContentView(R.layout.bind_contact);
        bindLayout = findViewById(R.id.bind_layout);
        findViewById(R.id.bind_phone).setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.bind_statu);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        phone = intent.getStringExtra(NUMBER);
        phoneEdit.setText(phone);
        // Only the presence of req_code matters here, not its value.
        hasRequestCode = !TextUtils.isEmpty(intent.getStringExtra("req_code"));
        // Draws the state from the passed number first, so the screen is usable before the query
        // answers.
        refreshBindState();
        BizManager.getInstance().getIntercityModule();
        // The answer comes back to onSuccess with code 4, where it may switch the screen to the
        // pending state.
        IntercityModule.queryBindState(this, spId, 4);
    }

    @Override
    public void finish() {
        // 如果是请求页面需要在结束的时候返回结果
        if (hasRequestCode) {
            // The result carries phone as it stands: empty after an unbind or rejection, or null
            // if no number was passed in.
            Intent data = new Intent();
            data.putExtra(NUMBER, phone);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    private static final String NUMBER = "number";

    private static final String SP_ID = "sp_id";

    /**
     * 打开此分页
     */
    public static void start(BaseActivityNoTitle activity, String phone, String spId) {
        Intent intent = new Intent(activity, BindContactActivity.class);
        intent.putExtra(NUMBER, phone);
        intent.putExtra(SP_ID, spId);
        // The req_code extra marks the launch as expecting a result, and 4100 is the request code
        // the caller's onActivityResult will see.
        intent.putExtra("req_code", String.valueOf(4100));
        activity.startActivityForResult(intent, 4100);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        // 如果message为空, 则不需要通知用户
        if (!TextUtils.isEmpty(message)) {
            showDialog(message);
        }
    }

    @Override
    public void onLoading(int requestCode) {
        // Every request shows the same loading text, whatever its request code.
        showLoading("正在发送请求...", 3000L);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored for every request code.
        if (result != null) {
            switch (requestCode) {
            case 2: // 解绑
            case 3: // 撤销绑定请求
                // Codes 2 and 3 report success as a boolean-like value. Only a result whose text
                // is "true" (case ignored) switches to the unbound state.
                if (Boolean.parseBoolean(String.valueOf(result))) {
                    showUnboundState();
                    showTips(getString(R.string.unbind_contact_success));
                }
                break;
            case 1: // 发送绑定请求
                // Code 1 returns the new request id. Keeping it makes the next confirm cancel this
                // request rather than unbind.
                bindId = String.valueOf(result);
                showBoundState();
                break;
            case 4: // 查询绑定状态
                // The code 4 result must be a TargetBindEntity. Only when isUnsure() is true does
                // the screen switch to pending; otherwise the state drawn from the passed number
                // stays.
                BindContactEntity entity = BindContactEntity.clone((com.alsalio.odin.bridge.dedicated.dto.entity.TargetBindEntity) result);
                if (entity.isUnsure()) {
                    bindId = entity.bindId;
                    showBoundState();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 显示绑定中状态
     */
    private void showBoundState() {
        bindLayout.setVisibility(View.GONE);
        // The success icon that refreshBindState may have set is removed, because nothing is
        // confirmed yet.
        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        statusText.setText(getString(R.string.binding_contact));
        statusText.setVisibility(View.VISIBLE);
        setupActionButton("撤销绑定");
    }

    /**
     * 显示解除绑定后的状态
     */
    private void showUnboundState() {
        // Clearing phone makes finish report an empty number. Hiding the right button leaves only
        // the bind input.
        phone = "";
        bindLayout.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        getRightButton().setVisibility(View.GONE);
    }

    private void refreshBindState() {
        // A non-empty number shows the bound text with its icon and the unbind action. An empty
        // one shows the input with a skip button.
        if (!TextUtils.isEmpty(phone)) {
            bindLayout.setVisibility(View.GONE);
            statusText.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                    .getDrawable(R.drawable.bind_contact_success), null, null);
            statusText.setText(getString(R.string.bind_contact_success, phone));
            statusText.setVisibility(View.VISIBLE);
            setupActionButton(getString(R.string.unbind_contact_title));
        } else {
            bindLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            // This exact text doubles as a marker: onClick compares the button text with it to
            // choose between leaving and asking for confirmation.
            setupActionButton("跳过");
        }
    }

    private void showDialog(String content) {
        TipsDialog dialog = new TipsDialog(this, false);
        dialog.getMessageView().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessage(content);
        dialog.display();
    }

    private void setupActionButton(String text) {
        ActionBarButton button = getRightButton();
        button.setButtonText(text);
        button.setVisibility(View.VISIBLE);
        // Clicks on the header button reach onClick under head_right_button.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_right_button: // 跳过 / 确认撤销绑定或解绑
            // Any other button text means a binding or a pending request exists, so the user must
            // confirm first.
            if ("跳过".equals(getRightButton().getButtonText())) {
                onBackPressed();
                return;
            }
            TipsDialog dialog = new TipsDialog(this, true);
            dialog.getMessageView().setGravity(Gravity.CENTER_HORIZONTAL);
            dialog.setTitleVisibility(View.GONE);
            dialog.setMessage(getString(R.string.unbind_contact_confirm));
            dialog.setButton("", this);
            dialog.display();
            break;
        case R.id.right_button: // 撤销绑定请求 / 解除绑定
            // A pending bindId takes priority and is cancelled (code 3). Otherwise the existing
            // binding for spId is removed (code 2). Both answers are handled together in
            // onSuccess.
            if (!TextUtils.isEmpty(bindId)) {
                BizManager.getInstance().getIntercityModule();
                IntercityModule.cancelBind(this, bindId, 3);
            } else {
                BizManager.getInstance().getIntercityModule();
                IntercityModule.unbindContact(this, spId, 2);
            }
            break;
        case R.id.bind_phone: // 发送绑定请求
            hideSoftInput();
            Editable s = phoneEdit.getText();
            // Accepts exactly 11 characters that start with "1", e.g. "1" followed by ten more
            // digits. Anything else only shows a tip.
            if (!TextUtils.isEmpty(s) && s.length() == 11 && s.toString().startsWith("1")) {
                pendingPhone = s.toString();
                // Here bindContact is called on the returned module instance, and its answer
                // reaches onSuccess with code 1.
                BizManager.getInstance().getIntercityModule().bindContact(this, spId, pendingPhone, 1);
            } else {
                TipUtils.showTips("请输入正确的11位电话号码");
            }
            break;
        }
    }

    @Override
    public void onSocketEvent(String ip, int socketCode, String lineUid, String openid) {
        // Pushes for other service points are ignored. spId cannot be null here, because onCreate
        // finishes before registering when it is empty.
        if (spId.equals(openid)) {
            switch (socketCode) {
            case 2: // 对方接受绑定
                // On acceptance, lineUid becomes the bound number and the pending id is cleared,
                // so the next confirm unbinds rather than cancels.
                phone = lineUid;
                bindId = null;
                refreshBindState();
                showTips(lineUid + "接受了您的绑定请求!");
                break;
            case 3: // 对方拒绝绑定
                // On rejection the number is cleared and the bind input reappears. Socket codes
                // other than 2 and 3 do nothing.
                phone = "";
                refreshBindState();
                showTips(lineUid + "拒绝了您的绑定请求!");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry.unregister();
        super.onDestroy();
    }
}
