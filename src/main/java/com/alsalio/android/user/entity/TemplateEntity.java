/*
 * Stores a named order template made of a display name, an icon resource id, a creation value and
 * a full OrderEntity, with each field tagged for JSON and database packing. The order can be set
 * directly or rebuilt from JSON text; in the second case the address list, contact list and mode
 * are read from the same JSON after the general unpack. toMap packs the order to a JSON string
 * because its PackField type is serializable.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.database.model.base.EntityObject;
import com.alsalio.android.http.annotation.JSONField;
import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.http.util.JSONPack;
import com.alsalio.android.user.R;
import com.alsalio.android.user.util.RemoteLogger;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateEntity implements EntityObject, Serializable{
    /**
     * Log tag used when setOrderEntity reports an error to RemoteLogger.
     */
    private static String TAG=TemplateEntity.class.getSimpleName();
    @JSONField(name = "name")
    @PackField
    private String name;

    @JSONField(name = "iconResource")
    @PackField
    private int iconResource;

    /**
     * Carried as a string in JSON and packed to a JSON string in toMap, where a null order becomes
     * an empty string.
     */
    @JSONField(name = "orderEntity",type = "java.lang.String")
    @PackField(type = "serializable")
    private  OrderEntity orderEntity;

    @JSONField(name = "created")
    @PackField
    private int created;

    /**
     * Nine selectable icon drawables. As a static declared field, this array is also swept into
     * toMap's output.
     */
    public static Integer[] images = {
            R.drawable.model_icon1,
            R.drawable.model_icon2,
            R.drawable.model_icon3,
            R.drawable.model_icon4,
            R.drawable.model_icon5,
            R.drawable.model_icon6,
            R.drawable.model_icon7,
            R.drawable.model_icon8,
            R.drawable.model_icon9,
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public OrderEntity getOrderEntity() {
        return orderEntity;
    }

    public void setOrder(OrderEntity order) {
        this.orderEntity = order;
    }

    /**
     * Unpacks the whole order first, then reads the "addressEntitys" and "contactEentitys" arrays
     * and the int "mode" from the same JSON and applies them in that order. A missing key or bad
     * JSON throws; the exception is caught, printed and sent to RemoteLogger. Steps after the
     * failing one are skipped, so the order can be left partly filled. An exception inside unpack
     * leaves the previous order in place.
     */
    public void setOrderEntity(String strOrderEntity){
        try {
            orderEntity = JSONPack.unpack(strOrderEntity, OrderEntity.class);

            JSONObject jsonObject = new JSONObject(strOrderEntity);

            JSONArray arrayAddress = jsonObject.getJSONArray("addressEntitys");
            orderEntity.setAddressList(arrayAddress);
            JSONArray arrayContact=jsonObject.getJSONArray("contactEentitys");
            orderEntity.setContactList(arrayContact);

            int mode=jsonObject.getInt("mode");
            orderEntity.setMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.getInstance().error(TAG,e.getMessage());
        }
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }


    /**
     * Uses the same reflective walk as the other entities: Deprecated fields are skipped and keys
     * are Java field names. The static TAG and images fields are included too.
     */
    @Override
    public Map<String, Object> toMap() {
        Class clazz = getClass();
        Field[] fields = clazz.getDeclaredFields();
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (field.getAnnotation(Deprecated.class) != null)
                continue;

            Object object = null;
            try {
                object = field.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            PackField packField = field.getAnnotation(PackField.class);
            if (packField != null && packField.type() == "serializable") {
                if (object != null) {
                    JSONPack pack = JSONPack.create(object);
                    object = pack.toString();
                } else {
                    object = "";
                }
            }
            if (field.getType() == List.class) {
                JSONArray array = JSONPack.createJSONArray((List) object);
                object = array.toString();
            }
            params.put(field.getName(), object);
        }
        return params;
    }
}
