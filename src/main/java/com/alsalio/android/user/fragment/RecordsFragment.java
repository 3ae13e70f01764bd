/*
 * Shows the records screen by inflating its layout and giving the list view the adapter held in
 * the field at the moment the view is built.
 */
package com.alsalio.android.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.base.BaseFragment;

public class RecordsFragment extends BaseFragment {
	private BaseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passes false for attachToRoot because the fragment framework adds the returned view to
		// the container itself.
		View view = inflater.inflate(R.layout.fragment_records,container,false);
		((ListView) view.findViewById(R.id.records_list)).setAdapter(adapter);
		return view;
	}
}
