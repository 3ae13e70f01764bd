// Stand-in for the umbra library's LineItemHolder: one included "line item" row and its views.
package com.umbra.view.holder;

import android.view.View;
import android.widget.TextView;

public class LineItemHolder {

    private final View itemView;

    public LineItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }
}
