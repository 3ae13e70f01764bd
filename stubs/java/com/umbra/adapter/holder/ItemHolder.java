// Stand-in for the umbra library's ItemHolder: one ItemAdapter row and its position.
package com.umbra.adapter.holder;

import android.view.View;

public class ItemHolder {

    private final View itemView;
    private int position;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
