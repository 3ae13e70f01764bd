/*
 * Appends a list of search results to the fragment's adapter and keeps the rows already shown. The
 * list is a raw, unchecked type.
 */
package com.alsalio.freight.fragment;

import java.util.List;

class SearchAddressListRunnable implements Runnable {

    final SearchAddressFragmentAnim fragment;
    final List list;

    SearchAddressListRunnable(SearchAddressFragmentAnim fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        fragment.adapter.addItems(list);
    }
}
