/*
 * Builds a full-screen price picker on an AlertDialog whose window content is replaced by the
 * add_price_window layout, then hides it until show() is called. Three option views report 10, 20
 * or 30 through the registered PriceSelectListener and record the choice in selectedPrice, while
 * the back view dismisses the dialog; those helper classes reach listener and selectedPrice
 * through package access.
 */
package com.alsalio.freight.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import com.alsalio.freight.R;

public class AddPriceDialog {
	
	private AlertDialog dialog;
	
	int selectedPrice;
	
	PriceSelectListener listener;
	
	public AddPriceDialog(Context context){
		init(context);
	}
	private void init(Context context){
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before setContentView so the window already holds the dialog's own
		// content when it is replaced; the dismiss at the end hides it again.
		dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.add_price_window);

        window.findViewById(R.id.back_view).setOnClickListener(new BackClickListener(this));
        window.findViewById(R.id.add_tv1).setOnClickListener(new PriceTenClickListener(this));
        window.findViewById(R.id.add_tv2).setOnClickListener(new PriceTwentyClickListener(this));
        window.findViewById(R.id.add_tv3).setOnClickListener(new PriceThirtyClickListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The root's layout parameters are edited in place: full screen width, and screen height
        // minus the status bar, e.g. 1920 - 63 = 1857 px.
        ViewGroup.LayoutParams params = window.findViewById(R.id.root).getLayoutParams();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels - getStatusBarHeight(context);
		
		dialog.dismiss();
	}
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status bar dimension by name; if it is absent the id is 0 and the
        // height stays 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
                result = context.getResources().getDimensionPixelSize(id);
        }
        return result;
    }
    public void setListener(PriceSelectListener listener) {
    	this.listener = listener;
    }
    public int getSelectedPrice() {
    	return selectedPrice;
    }
    public void dismiss() {
    	if(dialog != null) {
    		dialog.dismiss();
    	}
    }
    public void show() {
    	if(dialog != null) {
    		dialog.show();
    	}
    }
    public boolean isShowing() {
    	return dialog != null && dialog.isShowing();
    }
    public boolean isPanelShowing() { return isShowing(); }
    public void showPanel() { show(); }
    public void hidePanel() { dismiss(); }
    public int getAddPrice() { return selectedPrice; }
	public interface PriceSelectListener{
		public void onPriceSelected(int price);
	}
	
	
}
