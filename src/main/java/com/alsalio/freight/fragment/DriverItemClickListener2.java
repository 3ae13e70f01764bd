/*
 * On a row tap, finishes the hosting activity with result code 8273 and puts the matching driver,
 * cast to Serializable, under the "selectDriver" extra.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DriverItemClickListener2 implements AdapterView.OnItemClickListener {

    final TrunkDriverListFragment fragment;

    DriverItemClickListener2(TrunkDriverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of the drivers list, so position 1 maps to drivers[0].
        // Position 0 and positions past the list's end are ignored.
        if (position - 1 < 0 || position - 1 >= fragment.drivers.size())
            return;
        fragment.getActivity().setResult(8273,
                new Intent().putExtra("selectDriver", (Serializable) fragment.drivers.get(position - 1)));
        fragment.getActivity().finish();
    }
}
