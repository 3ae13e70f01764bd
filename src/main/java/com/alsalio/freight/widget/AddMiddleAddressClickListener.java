/*
 * Adds a transit-stop row to the widget's middle list, but only when the widget is ready and its
 * flag is set; with the flag unset it just shows a tip. The first add reveals the list and its
 * bottom lines, and an add is refused once five rows exist. Each new row gets two listeners: one
 * opens address selection for its slot index, and the other deletes the row.
 */
package com.alsalio.freight.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.alsalio.normandie.utils.TipUtils;
import com.umbra.common.util.DensityUtil;

/**
 * 点击添加中转站按钮
 */
class AddMiddleAddressClickListener implements View.OnClickListener {

    final AddressInfoWidget widget;

    AddMiddleAddressClickListener(AddressInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        //未就绪时忽略本次点击事件
        if (!widget.ready)
            return;

        //区分一装一卸和零担
        if (widget.flag) {
            //展开中转站列表
            if (widget.middleLayout.getChildCount() == 0) {
                widget.middleLayout.setVisibility(View.VISIBLE);

                widget.showBottomLines();
            }

            //控制中转站数量, 最多5个中转站
            if (widget.middleLayout.getChildCount() >= 5) {
                TipUtils.showTips("最多添加5个中转站");
                return;
            }

            //动态添加中转站地址项
            MiddleAddressInfoView middleView = new MiddleAddressInfoView(widget.getContext());
            // -1 is MATCH_PARENT, so the row fills the width. Its height is 48 dp converted to
            // pixels, for example 144 px at density 3.
            middleView.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(widget.getContext(), 48.0F)));
            widget.middleLayout.addView(middleView);
            // The index is read right after addView, so the first row gets 0. It is fixed at
            // creation and does not shift when an earlier row is deleted.
            int position = widget.middleLayout.getChildCount() - 1;

            //中转站点击事件
            middleView.setLayoutClickListener(new MiddleAddressClickListener(this, position, middleView));

            //中转站删除按钮点击事件
            middleView.setDeleteClickListener(new RemoveMiddleAddressClickListener(this, middleView));

        } else
            TipUtils.showTips("零担目前只支持一装一卸");
    }

}
