// Stand-in for the UnionPay SDK's BaseView: one pay page (a title area above a content area) with
// its payment model, its message dialog (plain state, see PayDialog) and its link to the pay
// service (see PayNetwork, which never reports a payment as done on its own). Page changes,
// closing and agreement requests are kept as plain state for the host to read.
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.model.PayModel;
import com.unionpay.mobile.android.net.PayNetwork;
import com.unionpay.mobile.android.resource.PayDrawables;
import com.unionpay.mobile.android.text.Strings;
import com.unionpay.mobile.android.widgets.PayDialog;

import org.json.JSONObject;

public abstract class BaseView extends RelativeLayout {
    /** The pay service cannot be reached. */
    public static final int ERROR_NETWORK = 1;

    public final PayDialog dialog = new PayDialog();
    public final PayNetwork network;

    protected final Context context;
    protected final PayModel payInfo;
    protected final PayDrawables drawables = new PayDrawables();
    protected final RelativeLayout titleLayout;
    protected final RelativeLayout contentLayout;
    protected int pageType;

    private int requestedPage = -1;
    private int finishCode = -1;
    private String agreementTitle;
    private String agreementUrl;

    public BaseView(Context context) {
        this(context, new PayModel());
    }

    public BaseView(Context context, PayModel payInfo) {
        super(context);
        this.context = context;
        this.payInfo = payInfo != null ? payInfo : new PayModel();
        this.network = new PayNetwork(this);

        titleLayout = new RelativeLayout(context);
        titleLayout.setId(View.generateViewId());
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, Dimens.titleHeight);
        titleParams.addRule(ALIGN_PARENT_TOP);
        addView(titleLayout, titleParams);

        contentLayout = new RelativeLayout(context);
        contentLayout.setId(View.generateViewId());
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(BELOW, titleLayout.getId());
        addView(contentLayout, contentParams);
    }

    /** Builds the page: title, content, then footer. */
    protected final void initViews() {
        initTitleBar();
        initContent();
        initFooter();
    }

    protected abstract void initTitleBar();

    protected abstract void initContent();

    protected void initFooter() {
    }

    public abstract void onResponse(JSONObject reply);

    public void onError(int type) {
        dialog.dismiss();
        showError(getErrorMessage(type));
    }

    public void showError(String message) {
        dialog.setButtonListeners(new DismissListener(dialog), null);
        dialog.show(Strings.current.dialogTitle, message, Strings.current.dialogButton);
    }

    public void showMessage(String message, boolean finishAfter) {
        dialog.setButtonListeners(finishAfter ? new FinishListener(this) : new DismissListener(dialog), null);
        dialog.show(Strings.current.dialogTitle, message, Strings.current.dialogButton);
    }

    public String getErrorMessage(int type) {
        return type == ERROR_NETWORK ? Strings.current.networkError : String.format(Strings.current.errorFormat, type);
    }

    public boolean isCommonError(int type) {
        return type == ERROR_NETWORK;
    }

    public void retry() {
        network.resend();
    }

    public int getButtonTextColor() {
        return Color.WHITE;
    }

    public boolean isBusy() {
        return dialog.isShowing();
    }

    public void resetState() {
        dialog.dismiss();
    }

    /** Asks the pay host to open page {@code page}. */
    public void showPage(int page) {
        requestedPage = page;
    }

    public int getRequestedPage() {
        return requestedPage;
    }

    /** Asks the pay host to close with {@code code}. */
    public void finishWithCode(int code) {
        finishCode = code;
    }

    public int getFinishCode() {
        return finishCode;
    }

    public void showAgreement(String title, String url) {
        agreementTitle = title;
        agreementUrl = url;
    }

    public String getAgreementTitle() {
        return agreementTitle;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public int getPageType() {
        return pageType;
    }

    public void destroy() {
        dialog.dismiss();
        network.close();
    }

    static final class DismissListener implements View.OnClickListener {
        private final PayDialog dialog;

        DismissListener(PayDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    static final class FinishListener implements View.OnClickListener {
        private final BaseView view;

        FinishListener(BaseView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.dialog.dismiss();
            view.finishWithCode(0);
        }
    }
}
