/*
 * Backs a list of saved consignee contacts set under section titles. The adapter reads the
 * fragment's items list directly, where String entries are titles and ContactDetailEntity entries
 * are contact rows, so it shows whatever that list holds at draw time. Each contact row decodes
 * its stored JSON address into an AddressEntity, shows it, and becomes clickable with that
 * address.
 */
package com.alsalio.freight.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.R;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.umbra.common.util.JsonUtil;

class AddressConsigneeAdapter extends BaseAdapter {
    final AddressConsigneeFragment fragment;

    AddressConsigneeAdapter(AddressConsigneeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contactAdapterView;
        // A fresh view is inflated on every call and convertView is ignored, so no reused row
        // keeps old text or an old click listener.
        LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
        Object object = this.fragment.items.get(position);
        if (object instanceof ContactDetailEntity) {
            ContactDetailEntity contactDetailEntity = (ContactDetailEntity) object;
            contactAdapterView = inflater.inflate(R.layout.contact_list_adapter2, null);
            ((TextView) contactAdapterView.findViewById(R.id.contact_text)).setText(contactDetailEntity.getName());
            ((TextView) contactAdapterView.findViewById(R.id.phone_number_text)).setText(contactDetailEntity.getPhoneNumber());
            // If the stored address fails to decode, the row still shows name and phone but gets
            // no click listener. The error is logged under the fragment's tag.
            try {
                AddressEntity entity = JsonUtil.fromJson(contactDetailEntity.getAddress(), AddressEntity.class);
                ((TextView) contactAdapterView.findViewById(R.id.name)).setText(entity.getName());
                ((TextView) contactAdapterView.findViewById(R.id.address)).setText(entity.getAddress());
                contactAdapterView.setOnClickListener(new AddressResultClickListener(this, entity, contactDetailEntity));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().error(AddressConsigneeFragment.TAG, e.getMessage());
            }
            // The gap under a contact is hidden when it is the last item or the next item is a
            // title. For example, with [title, A, B, title, C], A keeps its gap while B and C lose
            // theirs.
            if (position == getCount() - 1 || !(this.fragment.items.get(position + 1) instanceof ContactDetailEntity)) {
                contactAdapterView.findViewById(R.id.bottom_gap).setVisibility(View.GONE);
            }
        } else {
            // Any item that is not a contact is cast to String, so the list may hold only those
            // two types.
            String title = (String) object;
            contactAdapterView = inflater.inflate(R.layout.address_consignee_title, null);
            ((TextView) contactAdapterView.findViewById(R.id.address_consignee_title)).setText(title);
        }
        return contactAdapterView;
    }
}
