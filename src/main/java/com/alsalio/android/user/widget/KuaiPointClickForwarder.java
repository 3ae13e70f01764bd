/*
 * Passes clicks from the view it is set on to WelcomeLayout's clickListener, read at click time,
 * and does nothing while that field is null.
 */
package com.alsalio.android.user.widget;

import android.view.View;

class KuaiPointClickForwarder implements View.OnClickListener {
    final WelcomeLayout layout;

    KuaiPointClickForwarder(WelcomeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.clickListener != null) {
            layout.clickListener.onClick(v);
        }
    }
}
