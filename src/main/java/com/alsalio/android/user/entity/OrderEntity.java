/*
 * Models one transport order as a mutable bean: goods, price, payment, vehicle, delivery window,
 * pickup and drop-off addresses with their contacts, the assigned driver and merged-order data.
 * Static tables hold the labels behind the integer codes for order mode, pay type and vehicle
 * category, and the car-mode helpers read the vehicle tree with a 1-based group code and a 0-based
 * detail index. JSON input comes in through setters that take a JSONArray or a JSON string and
 * unpack it with JSONPack; if unpacking throws, the old value stays. toMap goes the other way, by
 * reflection over the declared fields. Addresses and contacts are paired by id, with 0 the sender
 * and any other id a receiver; the sender and receiver getters sort the stored address list in
 * place, and several delivery-time helpers write 3600 into deliveryIntervalTime when it is below
 * 1.
 */
package com.alsalio.android.user.entity;

import android.util.Log;

import com.alsalio.android.database.model.base.EntityObject;
import com.alsalio.android.http.annotation.JSONField;
import com.alsalio.android.http.annotation.PackField;
import com.alsalio.android.http.util.JSONPack;
import com.alsalio.android.user.d.tree.TreeNode;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderEntity implements EntityObject, Serializable {

    /**
     * Order mode codes: each constant pairs a display label (full load, part load) with the
     * integer code kept in the mode field, 1 or 2.
     */
    public enum OrderMode {
        FULL_MODE("整车", 1),
        VACANT_MODE("零担", 2);

        private String name;
        private int id;

        OrderMode(String name, int id) {
            this.name = name;
            this.id = id;
        }

        /**
         * Finds the label by a linear scan over values(); an unknown code such as 0 gives the
         * empty string, not null.
         */
        public static String getName(int id) {
            for (OrderMode mode : OrderMode.values()) {
                if (mode.getIndex() == id) {
                    return mode.name;
                }
            }
            return "";
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so this setter and setIndex change the label
         * or code for every user of the constant in the process, and the static getName lookup
         * sees the change.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return id;
        }

        public void setIndex(int id) {
            this.id = id;
        }
    }

    ;

    /**
     * Volume and weight figures attached to each vehicle leaf in CAR_MODES; both public fields are
     * set in the constructor and nothing in this class changes them afterwards.
     */
    public static class CarInfo {

        public CarInfo(int volume, int weight) {
            this.volume = volume;
            this.weight = weight;
        }

        public int volume;
        public int weight;
    }

    /**
     * Payment codes 1 to 3 (online, pay on delivery, settle against receipt). They match
     * ONLINE_PAY, OFFLINE_PAY and BACKLINE_PAY and follow the order of PAY_TYPES, so
     * PAY_TYPES[code - 1] is the same label as getName(code).
     */
    public enum PayType {
        ONLINE("线上支付", 1),
        OFFLINE("线下到付", 2),
        RECEIPT("回单结算", 3);

        private String name;
        private int id;

        PayType(String name, int id) {
            this.name = name;
            this.id = id;
        }

        /**
         * Same lookup rule as OrderMode.getName: a linear scan, with an empty string for a code
         * that matches no constant.
         */
        public static String getName(int id) {
            for (PayType type : PayType.values()) {
                if (type.getIndex() == id) {
                    return type.name;
                }
            }
            return "";
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return id;
        }

        public void setIndex(int id) {
            this.id = id;
        }
    }

    ;

    /**
     * Plain int forms of the codes for fields that store ints; ONLINE_PAY 1 and OFFLINE_PAY 2
     * equal the PayType indexes, FULL_MODE 1 and VACANT_MODE 2 equal the OrderMode indexes.
     */
    public static final int OFFLINE_PAY = 2;
    public static final int ONLINE_PAY = 1;
    public static final int BACKLINE_PAY = 3;
    /**
     * deliveryTimeType values; getDeliveryStr handles 0 (anytime) on its own and prints a fixed
     * call-on-demand text instead of a time window.
     */
    public static final int DELIVER_TIME_TYPE_ANYTIME = 0;
    public static final int DELIVER_TIME_TYPE_SOMEDAY = 1;
    public static final int DELIVER_TIME_TYPE_CHARTER_VAN = 2;
    public static final int FULL_MODE = 1;
    public static final int VACANT_MODE = 2;
    public static final int DELIVER_TIME_TYPE_SOMEDAY_TODAY = 1;
    public static final int DELIVER_TIME_TYPE_SOMEDAY_TOMORROW = 2;
    /**
     * sideDoor values: 1 means an open side door, 0 a closed one.
     */
    public static final int OPEN_SIDE_DOOR = 1;
    public static final int CLOSE_SIDE_DOOR = 0;
    /**
     * Labels in OrderMode code order, so ORDER_MODES[mode - 1] is the label for mode 1 or 2.
     */
    public static final String[] ORDER_MODES = {"整车", "零担"};
    /**
     * Vehicle catalogue as six group TreeNodes, each holding leaf TreeNodes that carry a CarInfo.
     * A carMode code picks group carMode - 1 and a detail index picks a child. For example, code 3
     * with detail 1 is the 4.2M high-rail truck with a side door, CarInfo(15, 5). The array is
     * static and not final, so one copy is shared by every order.
     */
    public static TreeNode[] CAR_MODES = {
            new TreeNode<>("大型面包车", new TreeNode[] { // 6,3
                    new TreeNode("大依维柯", new CarInfo(6, 3)),
                    new TreeNode("大全顺", new CarInfo(6, 3))
            }),
            new TreeNode<>("中型面包车", new TreeNode[] { // 4,2
                    new TreeNode("小依维柯", new CarInfo(4, 2)),
                    new TreeNode("金杯", new CarInfo(4, 2)),
                    new TreeNode("小全顺", new CarInfo(4, 2))
            }),
            new TreeNode<>("高栏小货车", new TreeNode[] { // 15,5-18,5
                    new TreeNode("4.2M高栏", new CarInfo(15, 5)),
                    new TreeNode("4.2M高栏 开侧门", new CarInfo(15, 5)),
                    new TreeNode("4.6M高栏", new CarInfo(15, 5)),
                    new TreeNode("4.6M高栏 开侧门", new CarInfo(15, 5)),
                    new TreeNode("5.2M高栏", new CarInfo(18, 5)),
                    new TreeNode("5.2M高栏 开侧门", new CarInfo(18, 5))
            }),
            new TreeNode<>("厢式小货车", new TreeNode[] { // 12,5-15,5
                    new TreeNode("4.2M厢式", new CarInfo(12, 5)),
                    new TreeNode("4.6M厢式", new CarInfo(12, 5)),
                    new TreeNode("5.2M厢式", new CarInfo(15, 5))
            }),
            new TreeNode<>("中巴车", new TreeNode[] { // 12,5
                    new TreeNode("中巴车", new CarInfo(12, 5))
            }), new TreeNode<>("小面包", new TreeNode[] { // 12,5
            new TreeNode("微型面包车", new CarInfo(12, 5))
    })};
    public static final String[] PAY_TYPES = {"线上支付", "线下到付", "回单结算"};

    public static final int[] VOLUME = {1, 3, 6, 9};
    public static final float WEIGHTS[] = {0.33f, 1.0f, 2.0f, 3.0f};

    private static String TAG = OrderEntity.class.getSimpleName();

    /**
     * Per-instance formatters in the default locale and time zone: format gives the 24-hour HH:mm
     * for the window ends, and format2 a month-day label without zero padding, such as 3月5日.
     * SimpleDateFormat keeps internal state, so one order should not be formatted from two threads
     * at once. Both fields are also picked up by toMap, since they are declared and not
     * deprecated.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat format2 = new SimpleDateFormat("M月d日");
    /**
     * Starts as an empty string, so getOrderid returns non-null until something assigns null; the
     * annotation gives it the name orderid.
     */
    @JSONField(name = "orderid")
    private String orderId = "";

    @Deprecated
    private int tag = 1;
    /**
     * Holds an OrderMode code, default 1; its annotation name is type, not the field name.
     */
    @JSONField(name = "type")
    @PackField
    private int mode = 1;
    @JSONField(name = "distance")
    @PackField
    private int distance;
    @JSONField(name = "price")
    @PackField
    private int price;
    /**
     * 1-based index into CAR_MODES; 0 means no vehicle, and for 0 the car-mode helpers return
     * null.
     */
    @JSONField(name = "carMode")
    @PackField
    private int carMode;
    @JSONField(name = "routeType")
    @PackField
    private int routeType;
    @PackField
    @Deprecated
    private String tradeId;
    /**
     * Only PackField, no JSONField, unlike most neighbouring fields.
     */
    @PackField
    private int goodsType;
    @JSONField(name = "goodsName")
    @PackField
    private String goodsName;
    @JSONField(name = "state")
    @PackField
    private int state;

    // 备注信息
    @JSONField(name = "note")
    @PackField
    private String note = "";
    @JSONField(name = "voiceNote")
    @PackField
    private String voiceNote;
    @JSONField(name = "voiceUrl")
    @PackField
    private String voiceUrl;

    @JSONField(name = "size")
    @PackField
    private int size;
    @JSONField(name = "weight")
    @PackField
    private int weight;
    // 小费
    @JSONField(name = "tip")
    @PackField
    private int tip;
    // 配送时间
    @JSONField(name = "delivery_time")
    @PackField
    private int deliveryTime;
    // 配送时间类型(0:随叫随到)
    @JSONField(name = "deliveryTimeType")
    @PackField
    private int deliveryTimeType;
    // 配送间隔时间
    @JSONField(name = "deliveryIntervalTime")
    @PackField
    private int deliveryIntervalTime;

    // 付款模式 1:线上 2:线下
    @JSONField(name = "payType")
    @PackField
    private int payType;
    // 代收款
    @JSONField(name = "collectionAmount")
    @PackField
    private int collectionAmount;
    /**
     * Annotated with the name couponIdList, although the field holds a single String.
     */
    @JSONField(name = "couponIdList")
    @PackField
    private String couponId;
    // 侧门
    @JSONField(name = "sideDoor")
    @PackField
    private int sideDoor;
    // 是否回单
    @JSONField(name = "isReceipt")
    @PackField
    private int isReceipt = 1;

    /**
     * Pickup and drop-off addresses, matched by getId() with 0 for the sender. The annotation
     * names setAddressList as the method for the JSON array, and getAddressEntitysSort reorders
     * this same list object.
     */
    @JSONField(name = "addressList", method = "setAddressList", type = "JSONArray")
    @PackField(type = "list")
    private List<AddressEntity> addressEntitys = new ArrayList<>();
    /**
     * Contacts, paired with addresses by the same id; the annotation routes the JSON array through
     * setContactList.
     */
    @JSONField(name = "contactList", method = "setContactList", type = "JSONArray")
    @PackField(type = "list")
    private List<ContactEntity> contactEentitys = new ArrayList<ContactEntity>();

    /**
     * Declared as List, so toMap turns it into JSON array text just like the address, contact and
     * add-price lists.
     */
    @PackField
    private List<Integer> additional = new ArrayList<Integer>();
    @JSONField(name = "insureInfo", method = "setInsureInfo", type = "java.lang.String")
    @PackField
    private String insureInfo;

    @JSONField(name = "awardTitle")
    private String awardTitle;
    @JSONField(name = "award")
    private int award;
    /**
     * The annotation name is disablesTime, which differs from the field name.
     */
    @JSONField(name = "disablesTime")
    private int disabledTime;
    @JSONField(name = "publishMode")
    @PackField
    private int publishMode;
    /**
     * recordEntity, noteRecord and driver are PackField type serializable, so toMap writes each
     * one as JSON text, or "" when null. setRecord, setNoteRecordEntity and setDriver parse them
     * back from a JSON string.
     */
    @JSONField(name = "recordEntity", type = "java.lang.String")
    @PackField(type = "serializable")
    private RecordEntity recordEntity;

    @JSONField(name = "orderSubstate")
    @PackField
    private int orderSubstate;
    @JSONField(name = "hasCall")
    @PackField
    private int hasCall;
    /**
     * The annotation name is uid; getPublishUid and setPublishUid expose it under the longer name.
     */
    @JSONField(name = "uid")
    @PackField
    private String publishUid;

    @JSONField(name = "noteRecord", type = "java.lang.String")
    @PackField(type = "serializable")
    private RecordEntity noteRecord;

    // 合单相关
    @JSONField(name = "isMergeMainOrder")
    @PackField
    private int isMergeMainOrder;
    @JSONField(name = "isMergeSubOrder")
    @PackField
    private int isMergeSubOrder;
    @JSONField(name = "mergeDispatchType")
    @PackField
    private int mergeDispatchType;
    /**
     * Merged order ids kept as JSON array text; getMergeOrderIdArrayList and
     * setMergeOrderIdArrayList convert between this string and an ArrayList.
     */
    @JSONField(name = "mergeOrderIdList")
    @PackField
    private String mergeOrderIdList;
    @JSONField(name = "mergeOrderid")
    @PackField
    private String mergeOrderid;
    @JSONField(name = "chooseDriverList")
    @PackField
    private String chooseDriverList;
    @JSONField(name = "chooseDriverGroupList")
    @PackField
    private String chooseDriverGroupList;

    @JSONField(name = "coupon_price")
    @PackField
    private int couponPrice;

    @JSONField(name = "freightAmount")
    @PackField
    private long freightAmount;

    @JSONField(name = "newFreightAmount")
    @PackField
    private long newFreightAmount;

    /**
     * receiveTimeout and publisheTime carry no JSONField annotation. getPublishTimeString uses
     * created when publisheTime is 0 or less.
     */
    private int receiveTimeout;
    @JSONField(name = "receiveTime")
    private int receiveTime;
    private int publisheTime;
    @JSONField(name = "created")
    private int created;
    @JSONField(name = "updated")
    private int updated;

    /**
     * The annotation declares a string type; setDriver(String) parses that text with JSONPack,
     * while setDriverEntity assigns an object directly.
     */
    @JSONField(name = "driver", type = "java.lang.String")
    @PackField(type = "serializable")
    private DriverEntity driver;

    /**
     * Filled from the add_price_list array through setAddPriceList; no setter takes a List.
     */
    @JSONField(name = "add_price_list", method = "setAddPriceList", type = "JSONArray")
    @PackField(type = "list")
    private List<AddPriceEntity> addPriceList = new ArrayList<>();
    @PackField
    private String driverUid;

    @JSONField(name = "orderNumber")
    private String orderNumber;
    // 派单类型: 2 奖励, 其余悬赏
    @JSONField(name = "dispatchType")
    @PackField
    private int dispatchType;
    // 运费
    private java.math.BigDecimal free;
    private TeamInfoEntity teamInfoEntity;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    /**
     * carMode is 1-based, so code 1 reads CAR_MODES[0]. Code 0 returns null before any indexing,
     * while a negative code or one above 6 throws ArrayIndexOutOfBoundsException. The result is
     * the group node's toString().
     */
    public static String getCarModeString(int mode) {
        if (mode == 0 || CAR_MODES[mode - 1] == null) {
            return null;
        }

        return CAR_MODES[mode - 1].toString();
    }

    /**
     * Same group lookup as getCarModeString. detailMode is then a 0-based child index checked
     * against the group's child count, so an out-of-range index returns null instead of throwing.
     * For example, mode 2 with detail 2 gives the third child of the second group.
     */
    public static String getCarDetailModeString(int mode, int detailMode) {
        if (mode == 0 || CAR_MODES[mode - 1] == null) {
            return null;
        }

        TreeNode info = CAR_MODES[mode - 1];
        if (detailMode >= 0 && detailMode < info.getChildCount()) {
            return info.getChild(detailMode).toString();
        } else {
            return null;
        }
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getVoiceNote() {
        return voiceNote;
    }

    public void setVoiceNote(String voiceNote) {
        this.voiceNote = voiceNote;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getSideDoor() {
        return sideDoor;
    }

    public void setSideDoor(int sideDoor) {
        this.sideDoor = sideDoor;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(int collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<Integer> getAdditional() {
        return additional;
    }

    public void setAdditional(List<Integer> additional) {
        this.additional = additional;
    }

    public List<AddressEntity> getAddressEntitys() {
        return addressEntitys;
    }

    /**
     * Sorts the stored list itself in ascending id order and returns that same list, so
     * getAddressEntitys also shows the new order afterwards. Ids are compared by subtraction,
     * which orders them correctly while the difference fits in an int.
     */
    public List<AddressEntity> getAddressEntitysSort() {
        Collections.sort(addressEntitys, new Comparator<AddressEntity>() {

            @Override
            public int compare(AddressEntity lhs, AddressEntity rhs) {
                return lhs.getId() - rhs.getId();
            }
        });

        return addressEntitys;
    }

    /**
     * Replaces the list with the unpacked array; if JSONPack throws, the stack trace is printed
     * and the previous list stays.
     */
    public void setAddressList(JSONArray jsonArray) {
        try {
            this.addressEntitys = JSONPack.unpack(jsonArray, AddressEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAddressEntitys(List<AddressEntity> addressEntitys) {
        this.addressEntitys = addressEntitys;
    }

    public List<ContactEntity> getContactEentitys() {
        return contactEentitys;
    }

    public void setContactEentitys(List<ContactEntity> contactEentitys) {
        this.contactEentitys = contactEentitys;
    }

    /**
     * Same rule as setAddressList: on an unpack failure the previous contact list is kept.
     */
    public void setContactList(JSONArray jsonArray) {
        try {
            this.contactEentitys = JSONPack.unpack(jsonArray, ContactEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first address with this id, or null when none matches; any later duplicate is
     * not reached.
     */
    public AddressEntity findAddresByid(int id) {
        for (AddressEntity addressEntity : addressEntitys) {
            if (addressEntity.getId() == id)
                return addressEntity;
        }
        return null;
    }

    /**
     * Removes only the first match. The break also stops the loop before the cached size could
     * index past the shortened list.
     */
    public void removeAddressById(int id) {
        int index = addressEntitys.size();
        for (int i = 0; i < index; ++i) {
            AddressEntity ae = addressEntitys.get(i);
            if (ae.getId() == id) {
                addressEntitys.remove(ae);
                break;
            }
        }
    }

    /**
     * Replace by id: an existing entry with the same id, if any, is removed and the new one
     * appended at the end, so its position changes until the next sort.
     */
    public void addAddress(AddressEntity entity) {
        AddressEntity ae = findAddresByid(entity.getId());
        if (ae != null)
            addressEntitys.remove(ae);

        addressEntitys.add(entity);
    }

    /**
     * Takes a long, so int ids passed in, such as address ids, widen before the comparison;
     * returns null when no contact matches.
     */
    public ContactEntity findContactById(long id) {
        for (ContactEntity contactEntity : contactEentitys) {
            if (contactEntity.getId() == id)
                return contactEntity;
        }
        return null;
    }

    /**
     * Same first-match removal and early break as removeAddressById.
     */
    public void removeContactById(int id) {
        int index = contactEentitys.size();
        for (int i = 0; i < index; ++i) {
            ContactEntity ae = contactEentitys.get(i);
            if (ae.getId() == id) {
                contactEentitys.remove(ae);
                break;
            }
        }
    }

    /**
     * Same replace-then-append rule as addAddress, keyed on the contact id.
     */
    public void addContact(ContactEntity entity) {
        ContactEntity ce = findContactById(entity.getId());
        if (ce != null)
            contactEentitys.remove(ce);

        contactEentitys.add(entity);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setDeliveryTimeType(int mode) {
        this.deliveryTimeType = mode;
    }

    public int getDeliveryTimeType() {
        return deliveryTimeType;
    }

    public boolean isDeliveryDay() {
        return deliveryTime == 1 || deliveryTime == 2;
    }

    /**
     * The window start is deliveryTime minus deliveryIntervalTime, both in epoch seconds. An
     * interval below 1 is first stored back into the field as 3600, so this check changes the
     * order's state. The start's day-of-year is then compared with now's in the default time zone.
     * For example, interval 1800 and a deliveryTime at 10:00 today give a start of 09:30 today, so
     * the result is true.
     */
    public boolean isTodayDeliver() {
        Calendar orderCal = Calendar.getInstance();
        if (deliveryIntervalTime < 1) {
            deliveryIntervalTime = 3600;
        }
        long orderTime = deliveryTime * 1000L - deliveryIntervalTime * 1000L;
        orderCal.setTimeInMillis(orderTime);
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis(System.currentTimeMillis());
        return orderCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the window start's year is later than now's, or the year is the same and its
     * day-of-year is later. The interval gets the same 3600-second default as in isTodayDeliver.
     */
    public boolean isTomorrowDeliver() {
        Calendar orderCal = Calendar.getInstance();
        if (deliveryIntervalTime < 1) {
            deliveryIntervalTime = 3600;
        }
        long orderTime = deliveryTime * 1000L - deliveryIntervalTime * 1000L;
        orderCal.setTimeInMillis(orderTime);
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis(System.currentTimeMillis());
        return orderCal.get(Calendar.YEAR) > todayCal.get(Calendar.YEAR) || (orderCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && orderCal.get(Calendar.DAY_OF_YEAR) > todayCal.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * The window end is deliveryTime itself, formatted as HH:mm; unlike the start getter it does
     * not touch deliveryIntervalTime.
     */
    public String getEndDeliveryTime() {
        Calendar orderCal = Calendar.getInstance();
        long ordertime = deliveryTime * 1000L;
        orderCal.setTimeInMillis(ordertime);
        return format.format(orderCal.getTime());
    }

    /**
     * For example, deliveryTime at 14:00 with an interval of 0 stores 3600 and returns 13:00.
     */
    public String getStartDeliveryTime() {
        Calendar orderCal = Calendar.getInstance();
        if (deliveryIntervalTime < 1) {
            deliveryIntervalTime = 3600;
        }
        long ordertime = deliveryTime * 1000L - deliveryIntervalTime * 1000L;
        orderCal.setTimeInMillis(ordertime);
        return format.format(orderCal.getTime());
    }

    /**
     * Type 0 returns the fixed anytime text without reading any times. Otherwise
     * getStartDeliveryTime runs first and defaults a missing interval to 3600, so the date in the
     * last branch, which reads the field directly, uses the same start. For example, a start of
     * 13:00 and an end of 14:00 today give 今天13:00-14:00提货, and an earlier date gets an M月d日
     * prefix.
     */
    public String getDeliveryStr() {
        if (getDeliveryTimeType() == 0) {
            return "随叫随到";
        }
        StringBuilder builder = new StringBuilder();
        String stime = getStartDeliveryTime();
        String etime = getEndDeliveryTime();
        if (isTodayDeliver()) {
            builder.append("今天").append(stime).append("-").append(etime)
                    .append("提货");
        } else if (isTomorrowDeliver()) {
            builder.append("明天").append(stime).append("-").append(etime)
                    .append("提货");
        } else {
            builder.append(format2.format(new Date(deliveryTime * 1000L
                    - deliveryIntervalTime * 1000L)));
            builder.append(" ").append(stime).append("-").append(etime)
                    .append("提货");
        }

        return builder.toString();
    }

    /**
     * Month-day label of the window start, with the same 3600-second default written into the
     * interval field.
     */
    public String getDeliveryDateStr() {
        if (deliveryIntervalTime < 1) {
            deliveryIntervalTime = 3600;
        }
        long ordertime = deliveryTime * 1000L - deliveryIntervalTime * 1000L;
        return format2.format(new Date(ordertime));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrderid() {
        return orderId;
    }

    public void setOrderid(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String number) {
        orderNumber = number;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public DriverEntity getDriver() {
        return driver;
    }

    /**
     * Takes the driver as JSON text; a parse failure prints the trace and leaves the previous
     * driver in place.
     */
    public void setDriver(String json) {
        try {
            this.driver = JSONPack.unpack(json, DriverEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDriverEntity(DriverEntity driver) {
        this.driver = driver;
    }

    /**
     * On an unpack failure the previous add-price list is kept.
     */
    public void setAddPriceList(JSONArray jsonArray) {
        try {
            this.addPriceList = JSONPack.unpack(jsonArray, AddPriceEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<AddPriceEntity> getAddPriceList() {
        return this.addPriceList;
    }

    public String getTradeId() {
        return this.tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(int receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getPublisheTime() {
        return publisheTime;
    }

    public void setPublisheTime(int publisheTime) {
        this.publisheTime = publisheTime;
    }

    public String getPublishUid() {
        return publishUid;
    }

    public void setPublishUid(String publishUid) {
        this.publishUid = publishUid;
    }

    public int getDisabledTime() {
        return disabledTime;
    }

    public void setDisabledTime(int disabledTime) {
        this.disabledTime = disabledTime;
    }

    public int getDeliveryIntervalTime() {
        return deliveryIntervalTime;
    }

    public void setDeliveryIntervalTime(int deliveryIntervalTime) {
        this.deliveryIntervalTime = deliveryIntervalTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(String driverUid) {
        this.driverUid = driverUid;
    }

    public int getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(int receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public void setPublishMode(int publishMode) {
        this.publishMode = publishMode;
    }

    public String getChooseDriverGroupList() {
        return chooseDriverGroupList;
    }

    public void setChooseDriverGroupList(String chooseDriverGroupList) {
        this.chooseDriverGroupList = chooseDriverGroupList;
    }

    public void setNoteRecord(RecordEntity entity) {
        noteRecord = entity;
    }

    public RecordEntity getNoteRecord() {
        return noteRecord;
    }

    /**
     * Parses a note record from JSON text, keeping the previous value if JSONPack throws;
     * setNoteRecord assigns an object directly.
     */
    public void setNoteRecordEntity(String json) {
        try {
            this.noteRecord = JSONPack.unpack(json, RecordEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(int isReceipt) {
        this.isReceipt = isReceipt;
    }

    public String getInsureInfo() {
        return insureInfo;
    }

    public void setInsureInfo(String insureInfo) {
        this.insureInfo = insureInfo;
    }

    public TeamInfoEntity getTeamInfoEntity() {
        return teamInfoEntity;
    }

    public void setTeamInfoEntity(TeamInfoEntity teamInfoEntity) {
        this.teamInfoEntity = teamInfoEntity;
    }

    @Override
    public Map<String, Object> toMap() {
        Field[] fields = getClass().getDeclaredFields();
        Map<String, Object> map = new HashMap<>();
        for (Field field : fields) {
            String key = field.getName();
            if (field.getAnnotation(Deprecated.class) != null)
                continue;
            Object value = null;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            PackField packField = field.getAnnotation(PackField.class);
            // Serializable-typed PackFields become JSONPack JSON text, or "" when null. None of
            // them is declared as List, so no value goes through both conversions.
            if (packField != null && packField.type().equals("serializable")) {
                value = null != value ? JSONPack.create(value).toString() : "";
            }

            // Compares the declared type exactly, so only fields declared as List, the four list
            // fields here, become JSON array text; a field declared as ArrayList would pass
            // through unchanged.
            if (field.getType() == List.class) {
                JSONArray array = JSONPack.createJSONArray((List) value);
                value = array.toString();
            }

            map.put(key, value);
        }

        return map;
    }

    public RecordEntity getRecordEntity() {
        return recordEntity;
    }

    public void setRecordEntity(RecordEntity recordEntity) {
        this.recordEntity = recordEntity;
    }


    /**
     * Parses the record from JSON text; a failure prints the trace and keeps the previous
     * recordEntity.
     */
    public void setRecord(String json) {
        try {
            this.recordEntity = JSONPack.unpack(json, RecordEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getOrderSubstate() {
        return orderSubstate;
    }

    public void setOrderSubstate(int orderSubstate) {
        this.orderSubstate = orderSubstate;
    }

    private String homeInfoItemId;

    public String getHomeInfoItemId() {
        return homeInfoItemId;
    }

    public void setHomeInfoItemId(String homeInfoItemId) {
        this.homeInfoItemId = homeInfoItemId;
    }


    public int getHasCall() {
        return hasCall;
    }

    public void setHasCall(int hasCall) {
        this.hasCall = hasCall;
    }

    public String getChooseDriverList() {
        return chooseDriverList;
    }

    public void setChooseDriverList(String chooseDriverList) {
        this.chooseDriverList = chooseDriverList;
    }


    public int getIsMergeSubOrder() {
        return isMergeSubOrder;
    }

    public void setIsMergeSubOrder(int isMergeSubOrder) {
        this.isMergeSubOrder = isMergeSubOrder;
    }

    public int getIsMergeMainOrder() {
        return isMergeMainOrder;
    }

    public void setIsMergeMainOrder(int isMergeMainOrder) {
        this.isMergeMainOrder = isMergeMainOrder;
    }

    public int getMergeDispatchType() {
        return mergeDispatchType;
    }

    public void setMergeDispatchType(int mergeDispatchType) {
        this.mergeDispatchType = mergeDispatchType;
    }

    /**
     * Parses mergeOrderIdList as a JSON array and collects getString of each element; for example,
     * ["A1","B2"] gives [A1, B2]. The raw string is logged at error level first. Any exception,
     * including one from a null or malformed string, yields an empty list instead of propagating.
     */
    public ArrayList getMergeOrderIdArrayList() {
        ArrayList arrayList;
        try {
            Log.e("getMergeOrderIdArrList", mergeOrderIdList);
            JSONArray jsonArray = new JSONArray(mergeOrderIdList);
            arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = new ArrayList();
        } catch (Exception e) {
            arrayList = new ArrayList();
        }

        return arrayList;
    }

    /**
     * Inverse of the getter: each element is put as-is into a new JSONArray, and its text replaces
     * mergeOrderIdList. An empty list stores [], and a null list throws NullPointerException.
     */
    public void setMergeOrderIdArrayList(ArrayList arrayList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            jsonArray.put(arrayList.get(i));
        }
        mergeOrderIdList = jsonArray.toString();
    }

    public String getMergeOrderIdList() {
        return mergeOrderIdList;
    }

    public void setMergeOrderIdList(String mergeOrderIdList) {
        this.mergeOrderIdList = mergeOrderIdList;
    }

    public String getMergeOrderid() {
        return mergeOrderid;
    }

    public void setMergeOrderid(String mergeOrderid) {
        this.mergeOrderid = mergeOrderid;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public long getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public long getNewFreightAmount() {
        return newFreightAmount;
    }

    public void setNewFreightAmount(long newFreightAmount) {
        this.newFreightAmount = newFreightAmount;
    }

    public int getDispatchType() {
        return dispatchType;
    }

    public void setFree(java.math.BigDecimal free) {
        this.free = free;
    }

    /**
     * The loading addresses: id 0 is where the goods are picked up.
     */
    public List<AddressEntity> getSenders() {
        List<AddressEntity> senders = new ArrayList<AddressEntity>();
        // Iterates getAddressEntitysSort, so this call also reorders the stored address list by
        // id.
        for (AddressEntity address : getAddressEntitysSort()) {
            if (address.getId() == 0) {
                senders.add(address);
            }
        }
        return senders;
    }

    /**
     * The unloading addresses (every id other than 0), in id order.
     */
    public List<AddressEntity> getReceivers() {
        List<AddressEntity> receivers = new ArrayList<AddressEntity>();
        // Same in-place sort as getSenders, which is what puts the receivers in ascending id
        // order.
        for (AddressEntity address : getAddressEntitysSort()) {
            if (address.getId() != 0) {
                receivers.add(address);
            }
        }
        return receivers;
    }

    /**
     * The sender's contact shares id 0 with the sender address; the result is null when no contact
     * has id 0.
     */
    public ContactEntity getSenderContact() {
        return findContactById(0);
    }

    /**
     * The contact of each receiver, at the receiver's index in getReceivers (null where none).
     */
    public List<ContactEntity> getOrderReceivers() {
        List<ContactEntity> contacts = new ArrayList<ContactEntity>();
        for (AddressEntity address : getReceivers()) {
            // Because getReceivers sorts first, the contacts come out in ascending receiver id
            // order.
            contacts.add(findContactById(address.getId()));
        }
        return contacts;
    }

    /**
     * The publish time (seconds; the created time when none was set) as yyyy-MM-dd HH:mm.
     */
    public String getPublishTimeString() {
        long time = publisheTime > 0 ? publisheTime : created;
        // Builds a new formatter on each call, in the default time zone; time is already a long,
        // so multiplying by 1000L does not overflow an int.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000L));
    }
}
