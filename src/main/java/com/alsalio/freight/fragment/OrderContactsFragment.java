/*
 * Shows an order's contacts (start point, middle stops, end point and driver) in a list, with a
 * hint view shown while the list is empty. loadData reads the OrderEntity from the pager arguments
 * and starts OrderContactsLoadTask on a new thread. refreshContacts posts OrderContactsRefreshTask
 * to the UI thread. The adapter renders ContactItems, each pairing an optional contact and address
 * with a type that picks its label and icon. callPhone dials only when the CALL_PHONE permission
 * is granted.
 */
package com.alsalio.freight.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.PagerFragment;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.normandie.util.StringUtils;
import com.alsalio.normandie.ui.round.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderContactsFragment extends PagerFragment {

    private View listView;
    private View hintView;
    /**
     * Indexed by ContactItem.type from 0 to 3 and used as the row title when an item has no
     * contact.
     */
    private static final String[] placeNames = new String[]{"发货地", "中途站", "终点站", "司机"};

    /**
     * Null until loaded; getCount then reports 0, so getView is never asked for a row.
     */
    List<ContactItem> items;

    OrderEntity order;

    ContactsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (hostContext == null) {
            hostContext = getActivity();
        }

        // listview
        ListView contactsList = (ListView) view.findViewById(R.id.order_contacts_list);
        adapter = new ContactsAdapter();
        contactsList.setAdapter(adapter);

        hintView = view.findViewById(R.id.hint);
        listView = view.findViewById(R.id.list_view);

        // Starts in the empty state, so the hint stays visible until setEmptyState(false) is
        // called.
        setEmptyState(true);
    }

    void setEmptyState(boolean isempty){
        hintView.setVisibility(isempty?View.VISIBLE:View.GONE);
        listView.setVisibility(isempty?View.GONE:View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // With no arguments, or no order stored under "data", nothing loads and the hint stays
        // visible.
        Bundle bundle = getArgs();
        if (bundle != null) {
            order = (OrderEntity)bundle.getSerializable("data");
            if (order == null)
            	return;

            // Loading runs on its own thread so the UI thread is not blocked.
            new Thread(new OrderContactsLoadTask(this)).start();
        }
    }

    /**
     * 切换到 UI 线程执行
     */
    final void refreshContacts() {
        getBaseActivity().runOnUiThread(new OrderContactsRefreshTask(this));
    }

    class ContactsAdapter extends BaseAdapter {
        
        Map<Integer, ContactViewHolder> holderCache = new HashMap<>();

        private ContactsAdapter() {
        }
        
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactItem item = items.get(position);
            // The row kind is 1 when the contact has a non-empty note, otherwise 0; a kind 0 view
            // hides the note area when it is built.
            int type = (item.contact != null && StringUtils.isNotEmpty(item.contact.getNote())) ? 1 : 0;
            
            ContactViewHolder holder;
            View view;
            
            if (!holderCache.containsKey(type)) {
                // prepare view
                holder = new ContactViewHolder();
                view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.contacts_list_adapter, null);
                holder.rootView = view;
                holder.icon = (RoundedImageView) view.findViewById(R.id.icon);
                holder.iconLayout = (LinearLayout) view.findViewById(R.id.icon_layout);
                holder.contactLayout = (LinearLayout) view.findViewById(R.id.contact_layout);
                holder.nameText = (TextView) view.findViewById(R.id.contacts_adapter_name);
                holder.phoneText = (TextView) view.findViewById(R.id.contacts_adapter_phone);
                holder.callButtonLayout = view.findViewById(R.id.contact_adapter_call_btn_layout);
                holder.addressText = (TextView) view.findViewById(R.id.contacts_adapter_address);
                holder.noteLayout = view.findViewById(R.id.contacts_adapter_note_layout);
                holder.noteText = (TextView) view.findViewById(R.id.contacts_adapter_note);
                holder.bottomLine = view.findViewById(R.id.bottom_line);

                if (type == 0) {
                    holder.noteLayout.setVisibility(View.GONE);
                }
            } else {
                holder = holderCache.get(type);
                view = holder.rootView;
            }
            
            // An item without a contact shows the place name for its type and no call button, so
            // type 2 shows the end-station label.
            if (item.contact == null) {
                holder.nameText.setText(placeNames[item.type]);
                holder.callButtonLayout.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(item.contact.getName());
                // The call button, the phone text and the click listener are set only when the
                // contact has a phone number.
                if (item.contact.getPhoneNumber() == null) {
                    holder.callButtonLayout.setVisibility(View.GONE);
                } else {
                	holder.callButtonLayout.setVisibility(View.VISIBLE);
                	holder.phoneText.setText(item.contact.getPhoneNumber());
                    holder.contactLayout.setOnClickListener(new ContactCallClickListener(this, item));
                }
                
                if (type == 1) {
                    holder.noteText.setText(item.contact.getNote());
                }
            }

            // set address
            if (item.address == null) {
                holder.addressText.setVisibility(View.GONE);
            } else {
                // Shows the name alone, or the name, two spaces and the address when both exist
                // and differ: "Depot" and "12 Road" give "Depot  12 Road". A null name leaves the
                // text null.
                String address = item.address.getName();
                if(item.address.getName() != null){
                    address = item.address.getName();
                    if (item.address.getAddress() != null && !(item.address.getName().equals(item.address.getAddress()))){
                        address = address + "  " + item.address.getAddress();
                    }
                }
                holder.addressText.setText(address);
            }

            // Hides the divider on the last row only.
            holder.bottomLine.setVisibility(position == items.size()-1?View.GONE:View.VISIBLE);
            // Types 0 to 2 show fixed start, middle and end icons. Type 3 loads the driver avatar
            // from item.name as an image URI, with head2 as the placeholder, and gives the row a
            // pressed-state background.
            switch (item.type) {
                case 0:
                    holder.icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.start_pos));
                    break;
                case 1:
                    holder.icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mid_pos));
                    break;
                case 2:
                    holder.icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.end_pos));
                    break;

                // driver info process
                case 3:
                	DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.head2).showImageOnFail(R.drawable.head2).showImageOnLoading(R.drawable.head2).build();
                    ImageLoader.getInstance().displayImage(item.name, holder.icon, options);
                    holder.iconLayout.setOnClickListener(new DriverIconClickListener(this));
                    view.setBackgroundResource(R.drawable.selector_white_lightgrey);
                    break;
            }

            return view;
        }
        
        final void callPhone(String phone) {
        	// The permission is checked through PackageManager for this package. When it is
        	// denied, the host, which must be an OrderDetailActivity, shows a message instead of
        	// dialing.
        	PackageManager pm = hostContext.getPackageManager();
            boolean dialAllowed = pm.checkPermission(Manifest.permission.CALL_PHONE, hostContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (dialAllowed) {
            	// ACTION_CALL places the call directly without the dialer screen, which is why
            	// CALL_PHONE is checked first.
            	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                ((OrderDetailActivity)getActivity()).showMessage("<示例物流>app 拨打电话的权限比您禁用了 请打开该权限后重试");
            }
        }
        
        class ContactViewHolder {
            RoundedImageView icon;
            TextView nameText;
            TextView phoneText;
            View callButtonLayout;
            TextView addressText;
            View noteLayout;
            TextView noteText;
            View rootView;
            View bottomLine;
            LinearLayout contactLayout;
            LinearLayout iconLayout;
        }
    }

    /**
     * Holds an optional contact and address. type indexes placeNames and picks the row icon, and
     * name is used as the avatar URI for type 3.
     */
    class ContactItem {
        public ContactEntity contact;
        public AddressEntity address;
        public String name;
        public int type;

        public ContactItem(ContactEntity contact, AddressEntity address) {
            this.contact = contact;
            this.address = address;
        }
    }
}
