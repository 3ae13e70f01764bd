package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.AddressEntity;

/**
 * 补充地址: the detailed address text (house number, floor) of the address in the host's intent
 * ("address"); confirming puts the edited address back into that intent.
 */
public class AddressNoteFragment extends BaseFragment {

    AddressEntity address;
    EditText addressInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_note, container, false);
        address = (AddressEntity) getActivity().getIntent().getSerializableExtra("address");
        addressInput = (EditText) view.findViewById(R.id.address_note_et);
        if (address != null) {
            ((TextView) view.findViewById(R.id.address_note_name_tv)).setText(address.getName());
            addressInput.setText(address.getAddress());
        }
        view.findViewById(R.id.address_note_confirm_btn).setOnClickListener(new AddressNoteConfirmListener(this));
        return view;
    }
}
