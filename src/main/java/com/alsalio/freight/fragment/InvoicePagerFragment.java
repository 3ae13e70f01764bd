/*
 * Pairs the host InvoiceActivity's published-orders fragment with a paged SPLineOrderFragment for
 * accepted orders, and tells the activity which tab is showing.
 */
package com.alsalio.freight.fragment;

import com.alsalio.android.user.fragment.AbstPagerFragment;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.activity.InvoiceActivity;

/**
 *
 * 发布的订单与接受的订单
 * 
 *
 */
public class InvoicePagerFragment extends AbstPagerFragment {

	@Override
	protected BaseFragment[] createFragments() {
		InvoiceActivity activity = (InvoiceActivity) getHostActivity();
		return new BaseFragment[] {
				activity.getPublishedFragment(),
				new SPLineOrderFragment().configure(activity.getQueryKey(), false),
				};
	}

	@Override
	protected String[] createTitles() {
		return new String[]{
				"我发布的",
				"我接受的",
		};
	}

	@Override
	public void onPageSelected(int position) {
		InvoiceActivity activity = (InvoiceActivity) getHostActivity();
		// Position 1 is the accepted-orders tab; any other position marks the published tab.
		if (position == 1) {
			activity.setPublishedTabSelected(false);
		} else {
			activity.setPublishedTabSelected(true);
		}
	}

}
