package com.alsalio.normandie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * 下载进度对话框：标题、进度条、"已下载/总量" 文本和百分比。只由代码关闭。
 */
public class ProgressDialog2 extends Dialog {

    private final TextView titleView;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final TextView percentText;

    public ProgressDialog2(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_progress2);
        setCancelable(false);
        titleView = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.progress_text);
        percentText = (TextView) findViewById(R.id.progress_percent);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * @param text     e.g. "1.20MB/5.00MB"
     * @param progress percentage 0..100
     */
    public void updateProgress(String text, int progress) {
        progressText.setText(text);
        progressBar.setProgress(progress);
        percentText.setText(progress + "%");
    }

    public void display() {
        show();
    }

    public void close() {
        dismiss();
    }
}
