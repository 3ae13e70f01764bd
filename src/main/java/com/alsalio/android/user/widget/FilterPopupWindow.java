package com.alsalio.android.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsalio.freight.R;

/**
 * 筛选弹窗：一列选项，点一项即选中它、关闭弹窗并通知 FilterListener。可勾选时选中项显示
 * 勾选图标。
 */
public class FilterPopupWindow extends PopupWindow {

    public interface FilterListener {
        void onFilterChange(int position);
    }

    private final TextView[] rows;
    private final FilterListener listener;
    private boolean checkable;
    private Drawable checkDrawable;
    private int selection = -1;

    public FilterPopupWindow(Context context, String[] labels, FilterListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(context.getResources().getColor(R.color.ui_dialog_divider));
        LayoutInflater inflater = LayoutInflater.from(context);
        rows = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            TextView row = (TextView) inflater.inflate(R.layout.item_filter_popup, content, false);
            row.setText(labels[i]);
            row.setOnClickListener(new FilterRowListener(this, i));
            content.addView(row);
            rows[i] = row;
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        refreshRows();
    }

    public void setCheckDrawable(Drawable drawable) {
        this.checkDrawable = drawable;
        refreshRows();
    }

    public void setSelection(int position) {
        this.selection = position;
        refreshRows();
    }

    final void onRowClick(int position) {
        setSelection(position);
        dismiss();
        if (listener != null) {
            listener.onFilterChange(position);
        }
    }

    private void refreshRows() {
        for (int i = 0; i < rows.length; i++) {
            boolean checked = i == selection;
            rows[i].setSelected(checked);
            Drawable mark = checkable && checked ? checkDrawable : null;
            rows[i].setCompoundDrawablesWithIntrinsicBounds(null, null, mark, null);
        }
    }
}
