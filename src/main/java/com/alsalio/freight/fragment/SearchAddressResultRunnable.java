/*
 * Replaces the fragment's search results with a new list. The adapter is cleared first so the old
 * rows do not stay ahead of the new ones.
 */
package com.alsalio.freight.fragment;

import java.util.List;

class SearchAddressResultRunnable implements Runnable {

    final SearchAddressFragmentAnim fragment;
    final List list;

    SearchAddressResultRunnable(SearchAddressFragmentAnim fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        fragment.adapter.clearItems();
        fragment.adapter.addItems(list);
    }
}
