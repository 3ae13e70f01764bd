package com.alsalio.freight.fragment.invoice;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.fragment.AbstPagerFragment;

/**
 * 物流公司运单: the waybills of one company (the host NKTMSInvoiceActivity's), in three pages:
 * sent by the shipper, received by the shipper, and those whose collected payment was paid out.
 */
public class NKTMSInvoicePagerFragment extends AbstPagerFragment {

    @Override
    protected BaseFragment[] createFragments() {
        return new BaseFragment[]{
                NKTMSPagerItemFragment.newInstance(NKTMSPagerItemFragment.TYPE_SENT),
                NKTMSPagerItemFragment.newInstance(NKTMSPagerItemFragment.TYPE_RECEIVED),
                NKTMSPagerItemFragment.newInstance(NKTMSPagerItemFragment.TYPE_COLLECT_SENT),
        };
    }

    @Override
    protected String[] createTitles() {
        return new String[]{"我发的", "我收的", "已放款"};
    }
}
