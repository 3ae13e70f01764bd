/*
 * Card showing one contact's place name, address, contact name and phone, with a phone row that
 * dials and a map row that opens PointMapActivity. setContact decides the map row's state and
 * click handler, stores the entity and then binds the text; onClick handles both rows while this
 * view is their listener. The address is held as JSON inside the entity and parsed on each bind
 * into an AddressEntity to build the place and address lines.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsalio.android.user.R;
import com.alsalio.android.user.activity.map.PointMapActivity;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

public class ContactItemView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater      inflater;

    private View                phoneLayout;

    private View                mapLayout;

    // 地址名称
    private TextView            addressNameView;

    // 地址
    private TextView            addressView;

    // 联系人
    private TextView            contactNameView;

    // 联系人电话
    private TextView            phoneView;

    private View                mapArrow;

    /**
     * Null until setContact runs; onClick shows a no-data toast in that state.
     */
    private ContactDetailEntity contactDetail;

    public ContactItemView( Context context ) {
        super( context );
        initView( context );
    }

    public ContactItemView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView( context );
    }

    public ContactItemView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView( context );
    }

    private void initView( Context context ) {
        inflater = LayoutInflater.from( context );
        inflater.inflate( R.layout.widget_contact_item, this );
        findViews();
        setListeners();
    }

    /**
     * Default handler for both rows; setContact may replace the map row's handler with a caller's
     * listener.
     */
    private void setListeners() {
        mapLayout.setOnClickListener( this );
        phoneLayout.setOnClickListener( this );
    }

    private void findViews() {
        phoneLayout = findViewById( R.id.widget_contact_item_phone_layout );
        mapLayout = findViewById( R.id.widget_contact_item_map_layout );
        addressNameView = (TextView) findViewById( R.id.widget_contact_item_contact_address_name_tv );
        addressView = (TextView) findViewById( R.id.widget_contact_item_contact_address_tv );
        contactNameView = (TextView) findViewById( R.id.widget_contact_item_contact_tv );
        phoneView = (TextView) findViewById( R.id.widget_contact_item_contact_phone_tv );
        mapArrow = findViewById( R.id.map_arrow );
    }

    @Override
    public void onClick( View v ) {
        if ( contactDetail == null ) {
            Toast.makeText( getContext(), "暂无数据", Toast.LENGTH_LONG ).show();
        } else {
            final int viewId = v.getId();
            if ( viewId == R.id.widget_contact_item_phone_layout ) {
                if ( StringUtil.isEmpty( contactDetail.getPhoneNumber() ) ) {
                    Toast.makeText( getContext(), "电话号码不能为空", Toast.LENGTH_LONG ).show();
                    return;
                }

                // The permission is checked for this app's package before dialing; ACTION_CALL
                // dials directly, so without CALL_PHONE a toast asks the user to enable it
                // instead.
                PackageManager pm = getContext().getPackageManager();
                int permission = pm.checkPermission( "android.permission.CALL_PHONE", getContext().getPackageName() );
                if ( permission == PackageManager.PERMISSION_GRANTED ) {
                    if ( !StringUtil.isEmpty( contactDetail.getPhoneNumber() ) ) {
                        getContext().startActivity( new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + contactDetail.getPhoneNumber() ) ) );
                    } else {
                        Toast.makeText( getContext(), "电话号码不能为null", Toast.LENGTH_LONG ).show();
                    }
                } else {
                    Toast.makeText( getContext(), "<示例应用>app 拨打电话的权限被您禁用了 请打开该权限后重试",
                            Toast.LENGTH_LONG ).show();
                }
            } else if ( viewId == R.id.widget_contact_item_map_layout ) {
                // The map opens only when both coordinates are there, so neither is null when
                // passed on.
                if ( contactDetail.getLat() == null || contactDetail.getLng() == null ) {
                    Toast.makeText( getContext(), "无联系电话，不能呼叫", Toast.LENGTH_LONG ).show();
                } else {
                    // The coordinates are copied into a KDLocationEntity, the type
                    // PointMapActivity.start takes.
                    KDLocationEntity location = new KDLocationEntity();
                    location.lat = contactDetail.getLat();
                    location.lng = contactDetail.getLng();
                    PointMapActivity.start( getContext(), location );
                }
            }
        }
    }

    /**
     * entity must be non-null when alwaysShowMap is false, since its id is read; the map state is
     * set before the entity is stored and bound.
     */
    public void setContact( final ContactDetailEntity entity, boolean alwaysShowMap, final OnClickListener listener ) {
        // With alwaysShowMap the row is visible and clickable; a non-null listener replaces this
        // view's own handler, and a null one keeps it.
        if ( alwaysShowMap ) {
            mapLayout.setVisibility( View.VISIBLE );
            if ( listener != null ) {
                mapLayout.setOnClickListener( listener );
            }
        } else {
            // Without alwaysShowMap, only an entity with id -1 plus a listener keeps the map row
            // usable; every other case disables it and hides the arrow.
            if ( entity.getId() == -1 ) {
                if ( listener != null ) {
                    mapLayout.setOnClickListener( listener );
                    mapLayout.setVisibility( View.VISIBLE );
                } else {
                    // Disabled views ignore clicks, so onClick never sees the map row here.
                    mapLayout.setEnabled( false );
                    mapArrow.setVisibility( View.INVISIBLE );
                }
            } else {
                mapLayout.setEnabled( false );
                mapArrow.setVisibility( View.INVISIBLE );
            }
        }

        contactDetail = entity;

        bindContact();
    }

    /**
     * Empty fields keep the layout's existing text; a missing phone hides its text and makes the
     * whole phone row invisible and unclickable.
     */
    private void bindContact() {
        if ( contactDetail != null ) {
            if ( !StringUtil.isEmpty( contactDetail.getName() ) ) {
                contactNameView.setText( contactDetail.getName() );
            }

            if ( !StringUtil.isEmpty( contactDetail.getPhoneNumber() ) ) {
                phoneView.setText( contactDetail.getPhoneNumber() );
                phoneView.setVisibility( View.VISIBLE );
            } else {
                phoneView.setVisibility( View.GONE );
                phoneLayout.setVisibility( View.INVISIBLE );
                phoneLayout.setEnabled( false );
            }

            // The stored address is JSON; a null result goes to the no-address branch below.
            AddressEntity addressEntity = JsonUtil.fromJson( contactDetail.getAddress(), AddressEntity.class );
            if ( addressEntity != null ) {
                // City prefix: cityName wins over city, every 市 character is removed and brackets
                // are added, e.g. 广州市 becomes [广州]; it stays empty when neither is set.
                String preCityName = "";
                if ( addressEntity.getCityName() != null && addressEntity.getCityName().length() > 0 ) {
                    preCityName = "[" + addressEntity.getCityName().replace( "市", "" ) + "]";
                } else if ( addressEntity.getCity() != null && addressEntity.getCity().length() > 0 ) {
                    preCityName = "[" + addressEntity.getCity().replace( "市", "" ) + "]";
                }

                // With no street address, the name line carries the prefix plus the place name (or
                // a no-address placeholder) and the address line is hidden.
                if ( StringUtil.isEmpty( addressEntity.getAddress() ) ) {
                    addressNameView.setText( preCityName + ( ( addressEntity.getName() == null ) ? "暂无地址信息" : addressEntity.getName() ) );
                    addressView.setVisibility( View.GONE );
                } else {
                    // Otherwise the prefix moves to the address line and the name line shows the
                    // place name, or nothing.
                    addressNameView.setText( ( ( addressEntity.getName() == null ) ? "" : addressEntity.getName() ) );
                    addressView.setText( preCityName + addressEntity.getAddress() );
                }
            } else {
                // The text is set but the line is hidden at once, so this placeholder never shows.
                addressView.setText( "暂无地址信息!" );
                addressView.setVisibility( View.GONE );
            }
        }
    }
}
