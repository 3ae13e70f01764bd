/*
 * Toggles an expandable section. If the section is visible, it is hidden, a companion view is
 * shown and the arrow icon points down. Otherwise the section is shown, the companion view is
 * hidden and the arrow points up. All three views are fixed at construction.
 */
package com.alsalio.freight.activity.intercity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsalio.freight.R;

class ToggleExpandClickListener implements View.OnClickListener {

    final SPLineDetailActivity activity;

    final LinearLayout expandLayout;

    final View view;

    final ImageView imageView;

    ToggleExpandClickListener(SPLineDetailActivity activity, LinearLayout expandLayout, View view, ImageView imageView) {
        this.activity = activity;
        this.expandLayout = expandLayout;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly VISIBLE section counts as expanded, so an INVISIBLE one is treated as
        // collapsed and the next click expands it.
        if (this.expandLayout.getVisibility() == View.VISIBLE) {
            this.expandLayout.setVisibility(View.GONE);
            this.view.setVisibility(View.VISIBLE);
            this.imageView.setImageResource(R.drawable.arrow_down);
            return;
        }
        this.expandLayout.setVisibility(View.VISIBLE);
        this.view.setVisibility(View.GONE);
        this.imageView.setImageResource(R.drawable.arrow_up);
    }
}
