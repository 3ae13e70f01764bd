/*
 * Wraps an AlertDialog with a custom layout that holds a title, prompt, head image, message and
 * two buttons. The dialog is already on screen when the constructor returns. Its content is set on
 * the window after show, and the views are looked up from there. Callers then fill it through the
 * setters, several of which hide their view for empty text or a zero image id.
 */
package com.alsalio.freight.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.umbra.common.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 匹配提示Dialog
 */
public class MatchAlertDialog {

    private Context context;

    private Window window;

    private AlertDialog dialog;

    private TextView titleView;

    private TextView promptView;

    private ImageView headView;

    private TextView messageView;

    private Button leftButton;

    private Button rightButton;

    public MatchAlertDialog(Context context) {
        this.context = context;
        // The one-argument constructor makes the dialog cancelable.
        initDialog(true);
    }

    public MatchAlertDialog(Context context, boolean cancelable) {
        this.context = context;
        initDialog(cancelable);
    }

    protected void initDialog(boolean cancelable) {
        // 得到对话框
        dialog = new AlertDialog.Builder(context).create();
        // Showing happens here, so building a MatchAlertDialog puts it on screen at once, and
        // showDialog does nothing until it is dismissed.
        dialog.show();
        // setLeftButton later forces cancelable to false, whatever was passed here.
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        this.window = window;
        // 设置窗口的内容页面
        window.setContentView(R.layout.match_alert_dialog);
        // 文本
        titleView = (TextView) window.findViewById(R.id.match_title);
        messageView = (TextView) window.findViewById(R.id.match_message);
        headView = (ImageView) window.findViewById(R.id.match_head);
        promptView = (TextView) window.findViewById(R.id.match_prompt);
        leftButton = (Button) window.findViewById(R.id.match_left_button);
        rightButton = (Button) window.findViewById(R.id.match_right_button);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        View rootView = window.findViewById(R.id.root);
        // The width is the display width minus 50 raw pixels, not dp: on a 1080 px screen the root
        // is 1030 px wide.
        rootView.getLayoutParams().width = dm.widthPixels - 50; // 设置宽度
    }

    /**
     * A null or empty title hides the title view. After that, a later non-empty title sets the
     * text but does not make the view visible again.
     */
    public void setTitle(CharSequence title) {
        if (title != null && !StringUtil.isEmpty(title.toString())) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * An id of 0 hides the image view. Any other id is set as the image, but visibility is not
     * restored if the view was hidden before.
     */
    public void setHeadImageResource(int imageId) {
        if (imageId == 0) {
            headView.setVisibility(View.GONE);
        } else {
            headView.setImageResource(imageId);
        }
    }

    /**
     * Loads imageUrl into the head view asynchronously through the shared ImageLoader, with disk
     * caching. Unlike setHeadImageResource, it never hides the view.
     */
    public void loadHeadImage(String imageUrl, int imageId) {
        // 加载中、地址为空和加载失败时都显示imageId对应的图片
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageForEmptyUri(imageId)
                .showImageOnLoading(imageId)
                .showImageOnFail(imageId)
                .build();
        ImageLoader.getInstance().displayImage(imageUrl, headView, options);
    }

    /**
     * Follows the same hide-on-empty rule as setTitle, and visibility is not restored later.
     */
    public void setPrompt(CharSequence prompt) {
        if (prompt != null && !StringUtil.isEmpty(prompt.toString())) {
            promptView.setText(prompt);
        } else {
            promptView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same hide-on-empty rule as setTitle, and visibility is not restored later.
     */
    public void setMessage(CharSequence message) {
        if (message != null && !StringUtil.isEmpty(message.toString())) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * Empty text hides the right button and the divider it shares with the left button. The
     * listener is still attached even when the button is hidden.
     */
    public void setRightButton(String text, final View.OnClickListener listener) {
        if (!StringUtil.isEmpty(text)) {
            rightButton.setText(text);
        } else {
            rightButton.setVisibility(View.GONE);
            window.findViewById(R.id.button_divider).setVisibility(View.GONE);
        }
        rightButton.setOnClickListener(listener);
    }

    /**
     * Calling this always makes the dialog non-cancelable, overriding the constructor argument.
     * Empty text hides the left button and the same shared divider.
     */
    public void setLeftButton(String text, final View.OnClickListener listener) {
        dialog.setCancelable(false);
        if (!StringUtil.isEmpty(text)) {
            leftButton.setText(text);
        } else {
            leftButton.setVisibility(View.GONE);
            window.findViewById(R.id.button_divider).setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(listener);
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the same AlertDialog again after dismissDialog; does nothing while it is already
     * visible.
     */
    public void showDialog() {
        if (!isDialogShowing()) {
            dialog.show();
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Applies fixed text colors to both buttons, whether or not they were hidden.
     */
    public void setButtonColors() {
        leftButton.setTextColor(context.getResources().getColor(R.color.black));
        rightButton.setTextColor(context.getResources().getColor(R.color.bule));
    }

}
