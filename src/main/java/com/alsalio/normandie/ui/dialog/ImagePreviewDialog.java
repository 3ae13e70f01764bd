package com.alsalio.normandie.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alsalio.freight.R;

import java.util.List;

/**
 * 全屏图片预览：左右滑动浏览图片，从 index 开始，点图片关闭。
 */
public class ImagePreviewDialog extends Dialog {

    private final ViewPager pager;
    private final int index;

    public ImagePreviewDialog(Activity activity, List urls, int index) {
        super(activity, R.style.UiDialogFullscreen);
        this.index = index;
        pager = new ViewPager(activity);
        pager.setAdapter(new ImagePreviewAdapter(this, urls));
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showPreview() {
        if (index >= 0 && index < pager.getAdapter().getCount()) {
            pager.setCurrentItem(index);
        }
        show();
    }
}
