package com.alsalio.freight.activity.intercity.line.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.freight.activity.intercity.LineAuthActivity;
import com.alsalio.freight.activity.intercity.line.LinePage;
import com.alsalio.freight.widget.AuthItemGroup;
import com.alsalio.freight.widget.LineItemGroup;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The special line authentication form: line name and description, shop address, ID card and
 * business licence numbers and their photos. Sent with ShipperService.authenticate.
 */
public class ApplyAuthPage extends LinePage implements ImageCallback, LineItemGroup.ItemClickListener {

    static final int IMAGE_IDENTITY = 1;
    static final int IMAGE_LICENSE = 2;
    private static final int REQUEST_ADDRESS = 0x3101;
    private static final int REQUEST_AUTHENTICATE = 0x3102;
    /** Row of the address in the form. */
    private static final int ROW_ADDRESS = 2;

    private AuthItemGroup.AuthItemViews[] rows;
    private ImageView identityImage, licenseImage;
    private AddressNode address;
    private final Map<String, String> images = new HashMap<String, String>();

    public ApplyAuthPage(LineAuthActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.line_auth_apply, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setTitleText("申请专线认证");
        AuthItemGroup group = (AuthItemGroup) view.findViewById(R.id.auth_apply_group);
        group.populate(new AuthItemGroup.AuthItem[]{
                new AuthItemGroup.AuthItem("专线名称").withHint("请输入专线名称"),
                new AuthItemGroup.AuthItem("专线简介").withHint("请输入专线简介"),
                new AuthItemGroup.AuthItem("门店地址").withText("请选择"),
                new AuthItemGroup.AuthItem("身份证号").withHint("请输入身份证号"),
                new AuthItemGroup.AuthItem("营业执照").withHint("请输入营业执照号")
        });
        group.setListener(this);
        rows = group.getItems();
        identityImage = (ImageView) view.findViewById(R.id.auth_identity_image);
        licenseImage = (ImageView) view.findViewById(R.id.auth_license_image);
        identityImage.setOnClickListener(new PickImageClickListener(this, IMAGE_IDENTITY));
        licenseImage.setOnClickListener(new PickImageClickListener(this, IMAGE_LICENSE));
        view.findViewById(R.id.auth_submit).setOnClickListener(new SubmitAuthClickListener(this));
    }

    @Override
    public void onItemClick(LinearLayout group, View item) {
        if (item.getId() == ROW_ADDRESS) {
            Intent intent = new Intent(activity, SelectAddressActivity.class);
            intent.putExtra("addressType", 0);
            intent.putExtra("position", 0);
            activity.startActivityForResult(intent, REQUEST_ADDRESS);
        }
    }

    /** Opens the gallery for the picture slot key. */
    final void pickImage(int key) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择照片"), key);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            applyAddress((AddressEntity) data.getSerializableExtra("address"),
                    (ContactEntity) data.getSerializableExtra("contact"));
        } else if ((requestCode == IMAGE_IDENTITY || requestCode == IMAGE_LICENSE) && data.getData() != null) {
            Uri uri = data.getData();
            Bitmap bitmap = decode(uri);
            if (bitmap == null) {
                activity.showTips("无法读取该图片");
                return;
            }
            activity.onImageResult(requestCode, uri.getPath(), bitmap);
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void applyAddress(AddressEntity picked, ContactEntity contact) {
        if (picked == null) {
            return;
        }
        address = new AddressNode();
        address.setCityCode(picked.getCityCode());
        address.setCityName(picked.getCityName());
        address.setAddressName(picked.getName());
        address.setFullAddress(picked.getAddress());
        if (picked.getLocation() != null) {
            GEOPosition position = new GEOPosition();
            position.setLat(picked.getLocation().lat);
            position.setLng(picked.getLocation().lng);
            address.setPosition(position);
        }
        if (contact != null) {
            address.setContacts(contact.getName());
            address.setPhone(contact.getPhoneNumber());
            address.setPhone2(contact.getNote());
        }
        rows[ROW_ADDRESS].valueView.setText(picked.getAddress());
    }

    @Override
    public void onImageResult(int key, String absolutePath, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        String encoded = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        if (key == IMAGE_IDENTITY) {
            images.put("identity", encoded);
            identityImage.setImageBitmap(bitmap);
        } else if (key == IMAGE_LICENSE) {
            images.put("license", encoded);
            licenseImage.setImageBitmap(bitmap);
        }
    }

    /** Checks the form and sends the application. */
    final void submit() {
        String name = rows[0].getInputText();
        String desc = rows[1].getInputText();
        String identity = rows[3].getInputText();
        String license = rows[4].getInputText();
        if (TextUtils.isEmpty(name)) {
            activity.showTips("请输入专线名称");
            return;
        }
        if (address == null) {
            activity.showTips("请选择门店地址");
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            activity.showTips("请输入身份证号");
            return;
        }
        if (!images.containsKey("identity")) {
            activity.showTips("请上传身份证照片");
            return;
        }
        AuthenticateRequestDTO request = new AuthenticateRequestDTO();
        request.setSpecialLineName(name);
        request.setSpecialLineDesc(desc);
        request.setAddress(address);
        request.setIdentityLicence(identity);
        request.setBusinessLicense(license);
        request.setImages(new HashMap<String, String>(images));
        BizManager.getInstance().getShipperModule().authenticate(activity, request, REQUEST_AUTHENTICATE);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == REQUEST_AUTHENTICATE) {
            // The shipper is read again so the shop and line screens see the new state.
            BizManager.getInstance().getShipperModule().refreshShipper(null, 222);
            activity.showTips("认证申请已提交，请等待审核");
            activity.finish();
        }
    }
}
