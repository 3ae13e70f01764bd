package com.alsalio.freight.activity.intercity.presenter;

import android.view.View;

/** 添加线路. */
class AddLineClickListener implements View.OnClickListener {

    final SPLinePresenter presenter;

    AddLineClickListener(SPLinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.addLine();
    }
}
