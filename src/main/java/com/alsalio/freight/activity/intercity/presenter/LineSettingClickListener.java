package com.alsalio.freight.activity.intercity.presenter;

import android.view.View;

/** 专线设置. */
class LineSettingClickListener implements View.OnClickListener {

    final SPLinePresenter presenter;

    LineSettingClickListener(SPLinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.openSettings();
    }
}
