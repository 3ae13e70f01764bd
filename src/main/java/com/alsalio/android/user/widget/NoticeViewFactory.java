/*
 * Supplies the notice switcher's views by delegating to WelcomeLayout.createSlideView with the
 * context given at construction.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.view.View;
import android.widget.ViewSwitcher;

class NoticeViewFactory implements ViewSwitcher.ViewFactory {
    final Context context;
    final WelcomeLayout layout;

    NoticeViewFactory(WelcomeLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public View makeView() {
        return layout.createSlideView(context);
    }
}
