/*
 * Removes its transit-stop row from the middle list. When the list becomes empty, the list is
 * hidden and the widget's exchange button is shown again. The route listener, if set, is then told
 * the route changed.
 */
package com.alsalio.freight.widget;

import android.view.View;

class RemoveMiddleAddressClickListener implements View.OnClickListener {

    final AddMiddleAddressClickListener parent;
    final MiddleAddressInfoView itemView;

    RemoveMiddleAddressClickListener(AddMiddleAddressClickListener parent, MiddleAddressInfoView itemView) {
        this.parent = parent;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        //删除该地址项
        parent.widget.middleLayout.removeView(itemView);

        //如果已经没有了地址项，则关闭中转站列表
        if (parent.widget.middleLayout.getChildCount() == 0) {
            parent.widget.middleLayout.setVisibility(View.GONE);
            parent.widget.showExchangeButton();
        }

        //地址改变事件
        if (null != parent.widget.listener)
            parent.widget.listener.onRouteChanged();
    }

}
