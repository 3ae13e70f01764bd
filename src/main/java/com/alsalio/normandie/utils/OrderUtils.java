/*
 * Static helpers for orders: label tables and a truck type tree, converters from stored models and
 * network DTOs into OrderEntity, delivery-time checks and formatting, and address filtering and
 * sorting. Delivery times are seconds since the epoch and are scaled to milliseconds before use.
 * The start of the delivery window is the delivery time minus the interval, with one hour used
 * when no interval is set. fromOrderIndexDtos walks each DTO and copies its fields, driver,
 * addresses and contacts into a fresh entity.
 */
package com.alsalio.normandie.utils;

import android.text.TextUtils;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.d.tree.TreeNode;
import com.alsalio.normandie.database.DriverEntity;
import com.alsalio.normandie.database.OrderModel;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.order.dto.MyOrderIndexDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class OrderUtils {

    public final static String[] loadTypeNames = {"整车", "零担"};
    public final static String[] payTypeNames = {"现付", "到付", "月结", "回付"};
    public final static String[] settlementTypeNames = {"线上支付", "线下到付", "回单结算"};
    public final static int[] timeIntervals = {1, 3, 6, 9};
    public final static float[] capacities = {0.33f, 1, 2, 3};
    /**
     * Two-level tree: each top-level node holds a category label and an array of children, and
     * each child pairs a model label with its CarSpec limits; the first category has no children.
     */
    public static TreeNode[] truckTypes = new TreeNode[]{
            new TreeNode<String>("大型面包车", new TreeNode[0]),
            new TreeNode("中型面包车", new TreeNode[] {new TreeNode("小依维柯", new CarSpec(4, 2)), new
                TreeNode("金杯", new CarSpec(4, 2)), new TreeNode("小全顺", new CarSpec(4, 2))}),
            new TreeNode<String>("高栏小货车", new TreeNode[]{
                    new TreeNode("4.2M高栏", new CarSpec(15, 5)),
                    new TreeNode("4.2M高栏 开侧门", new CarSpec(15, 5)),
                    new TreeNode("4.6M高栏", new CarSpec(15, 5)),
                    new TreeNode("4.6M高栏 开侧门", new CarSpec(15, 5)),
                    new TreeNode("5.2M高栏", new CarSpec(18, 5)),
                    new TreeNode("5.2M高栏 开侧门", new CarSpec(18, 5))
            }),
            new TreeNode<String>("厢式小货车", new TreeNode[]{
                    new TreeNode("4.2M厢式", new CarSpec(12, 5)),
                    new TreeNode("4.6M厢式", new CarSpec(12, 5)),
                    new TreeNode("5.2M厢式", new CarSpec(15, 5))
            }),
            new TreeNode<String>("中巴车", new TreeNode[]{
                    new TreeNode("中巴车", new CarSpec(12, 5))
            }),
            new TreeNode<String>("小面包", new TreeNode[]{
                    new TreeNode("微型面包车", new CarSpec(12, 5))
            })
    };

    /** The addresses that have a location (those a map can show), in their order; never null. */
    public static List<AddressEntity> toMapAddressList(List<AddressEntity> addresses) {
        List<AddressEntity> result = new ArrayList<AddressEntity>();
        if (addresses != null) {
            for (AddressEntity address : addresses) {
                if (address != null && address.getLocation() != null) {
                    result.add(address);
                }
            }
        }
        return result;
    }

    public static List<OrderEntity> toOrderEntities(List<OrderModel> list) {
        // Returns null, not an empty list, when the input is null or empty, so callers must check
        // for null; null models inside the list become null entries because toOrderEntity passes
        // them through.
        List<OrderEntity> orderList = null;
        if (null != list && list.size() > 0) {
            orderList = new ArrayList<OrderEntity>(list.size());
            for (int i = 0, len = list.size(); i < len; i++) {
                orderList.add(toOrderEntity(list.get(i)));
            }
        }
        return orderList;
    }

    public static OrderEntity toOrderEntity(OrderModel model) {
        if (null == model) return null;
        return new OrderEntity(model);
    }

    public static boolean needsDelivery(OrderEntity entity) {
        // Any positive flag counts as true, so zero or a negative value means no delivery; a null
        // entity throws NullPointerException.
        return entity.getIsNeedDelivery() > 0 ? true : false;
    }

    /**
     * Encodes a boolean the way needsDelivery reads it: true becomes 1 and false becomes 0.
     */
    public static int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    public static boolean needsTakeDelivery(OrderEntity entity) {
        return entity.getIsNeedTakeDelivery() > 0 ? true : false;
    }

    public static int boolToInt2(boolean b) {
        return b ? 1 : 0;
    }

    public static boolean isDeliveryToday(OrderEntity entity) {
        Calendar target = Calendar.getInstance();
        int deliveryIntervalTime = entity.getDeliveryIntervalTime();
        // Target is the window start: delivery time minus interval, both in seconds scaled to
        // milliseconds, with 3600 s used for an interval below 1. Example: delivery 7200 and
        // interval 0 give (7200 - 3600) * 1000 = 3,600,000 ms.
        target.setTimeInMillis(entity.getDeliveryTime() * 1000L - (deliveryIntervalTime < 1 ? 3600 : deliveryIntervalTime) * 1000L);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        // Compares the day of year of the window start with today's, both in the default time
        // zone.
        if (target.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    public static boolean isDeliverySoon(OrderEntity entity) {
        Calendar target = Calendar.getInstance();
        int deliveryIntervalTime = entity.getDeliveryIntervalTime();
        // Same window-start computation as isDeliveryToday.
        target.setTimeInMillis(entity.getDeliveryTime() * 1000L - (deliveryIntervalTime < 1 ? 3600 : deliveryIntervalTime) * 1000L);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        if (target.get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
            if (today.get(Calendar.DAY_OF_MONTH)-target.get(Calendar.DAY_OF_MONTH) == 30) {
                return true;
            }
        } else if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Within the same year, true when the window start falls on the next day of the year,
            // e.g. day 120 against today 119.
            if (target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hour without a leading zero and two-digit minutes, giving e.g. 9:05 or 21:30.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("H:mm");

    public static String formatDeliveryTime(OrderEntity entity) {
        Calendar c = Calendar.getInstance();
        // Formats the delivery time itself, which is the end of the window whose start
        // formatStartTime shows.
        c.setTimeInMillis(entity.getDeliveryTime() * 1000L);
        return timeFormat.format(c.getTime());
    }

    public static String formatStartTime(OrderEntity entity) {
        Calendar c = Calendar.getInstance();
        int deliveryTime = entity.getDeliveryTime();
        int deliveryIntervalTime = entity.getDeliveryIntervalTime();
        // Unlike the day checks, an interval of exactly 1 also falls back to 3600 s here. Example:
        // delivery 36000 s with interval 1 gives a start of 32400 s, shown as 9:00 in a UTC zone.
        if (deliveryIntervalTime <= 1) {
            deliveryIntervalTime = 3600;
        }
        // Both ints are widened by multiplying with 1000L before the subtraction.
        c.setTimeInMillis(deliveryTime * 1000L - deliveryIntervalTime * 1000L);
        return timeFormat.format(c.getTime());
    }

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");

    public static List<AddressEntity> sortAddresses(List<AddressEntity> addresses) {
        // Sorts in place by ascending id and returns the same list; null and single-element lists
        // come back untouched.
        if (null != addresses && addresses.size() > 1) {
            Collections.sort(addresses, new AddressIdComparator());
        }
        return addresses;
    }

    public static boolean isWaitNoPending(OrderEntity entity) {
        int state = entity.getState();
        String orderNo = entity.getOrderNumber();
        // Pending means no wait number is stored for this order, and either the state is 1, or the
        // state is 2 with type 1 and the changed-field flag set.
        return (state == 1 && TextUtils.isEmpty(waitNoKey(orderNo)))
                || (state == 2 && entity.getType() == 1 && entity.getIsFieldValueChange() == 1
                        && TextUtils.isEmpty(waitNoKey(orderNo))
                );
    }

    private static String waitNoKey(String orderNo) {
        // The preference key is the prefix keepWaitNo followed directly by the order number, e.g.
        // keepWaitNo123 for order 123.
        return SharedPreferenceUtil.getString(String.format("%s%s", "keepWaitNo", orderNo));
    }

    public static List<OrderEntity> fromOrderIndexDtos(Object filtered) {
        // Unchecked cast: the argument must be a list of MyOrderIndexDTO or null, since elements
        // of other types fail when read below.
        List<MyOrderIndexDTO> dtos = (List<MyOrderIndexDTO>) filtered;
        List<OrderEntity> results = null;
        // Null or empty input gives null; null DTOs are skipped, so the result can be shorter than
        // the input.
        if (null != dtos && dtos.size() > 0) {
            results = new ArrayList<OrderEntity>(dtos.size());
            for (int i = 0, size = dtos.size(); i < size; i++) {
                OrderEntity e = fromOrderIndexDto(dtos.get(i));
                if (null != e) {
                    results.add(e);
                }
            }
        }
        return results;
    }

    private static OrderEntity fromOrderIndexDto(MyOrderIndexDTO dto) {
        if (null == dto) return null;
        // Starts from an empty OrderModel, so fields not copied below keep that model's defaults.
        OrderEntity result = new OrderEntity(new OrderModel());
        result.setUid(dto.getUid());
        // DTO booleans are stored as 1/0 flags; here a long-distance order gets line type 1.
        result.setLineType(dto.isLongDistance() ? 1 : 0);
        result.setOrderNumber(dto.getOrderNumber());
        result.setOrderid(dto.getOrderId());
        result.setCarMode(dto.getCarMode());
        result.setState(dto.getStatus());
        result.setIsReceipt(dto.isNeedReceipt() ? 1 : 0);
        result.setIsFinished(dto.isFinished() ? 1 : 0);
        result.setPrice(dto.getPrice());
        result.setPayType(dto.getPayType());
        result.setPayMode(dto.getPayMode());
        result.setPublishTime(dto.getPublishTime());
        // The created time is taken from the publish time, and the DTO's delivery time type fills
        // the interval field.
        result.setCreated(dto.getPublishTime());
        result.setReceiveTime(dto.getReceiveTime());
        result.setPublishMode(dto.getPublishMode());
        result.setDeliveryTime(dto.getDeliveryTime());
        result.setDeliveryIntervalTime(dto.getDeliveryTimeType());
        result.setCoupon_price(dto.getCouponPrice());
        result.setGoodsName(dto.getCargoName());
        result.setHasCall(dto.isContacted() ? 1 : 0);
        result.setHasRead(dto.isReaded() ? 1 : 0);
        result.setType(dto.getTransportType());
        result.setOrderSubstate(dto.getOrderSubstate());
        result.setCompanyName(dto.getCompanyName());
        if (dto.getCouponIdList() != null && dto.getCouponIdList().size() > 0) {
            // Only the first coupon id is kept, cast to String.
            result.setCouponIdList((String) dto.getCouponIdList().get(0));
        }
        MyOrderIndexDTO.DriverModel driverDTO = dto.getDriver();
        // A driver entity is built only when the DTO carries a driver.
        if (null != driverDTO) {
            DriverEntity driver = new DriverEntity();
            driver.setDriverName(driverDTO.getUsername());
            driver.setCarNumber(driverDTO.getCarNumber());
            driver.setPhoneNumber(driverDTO.getPhone());
            driver.setUid(driverDTO.getUid());
            driver.setScore(driverDTO.getScore());
            driver.setIcon(driverDTO.getAvatar());
            result.setDriverEntity(driver);
        }
        List<AddressNode> addressList = dto.getAddressList();
        if (null != addressList && addressList.size() > 0) {
            List<AddressEntity> addresses = new ArrayList<AddressEntity>(addressList.size());
            List<ContactEntity> contacts = new ArrayList<ContactEntity>();
            // Each node yields one address and one contact, so both lists keep the same length and
            // index i in each comes from the same node.
            for (AddressNode n : addressList) {
                AddressEntity a = new AddressEntity();
                GEOPosition p = n.getPosition();
                // The location built here is attached to the address.
                KDLocationEntity k = new KDLocationEntity();
                // Longitude and latitude are read from the node's position, so a node without a
                // position throws here.
                k.lng = p.getLng();
                k.lat = p.getLat();
                a.setLocation(k);
                a.setCityCode(n.getCityCode());
                a.setCityName(n.getCityName());
                a.setAddress(n.getFullAddress());
                a.setName(n.getAddressName());
                addresses.add(a);

                ContactEntity c = new ContactEntity();
                c.setName(n.getContacts());
                c.setPhoneNumber(n.getPhone());
                contacts.add(c);
            }
            // Both lists are set only when the DTO has at least one address node.
            result.setContactList(contacts);
            result.setAddressList(addresses);
        }
        result.setSource(dto.getSource());
        return result;
    }

    /**
     * Weight and volume limits for one truck model, held in the leaf nodes of truckTypes, e.g. 15
     * and 5 for the 4.2M open-top models.
     */
    public static class CarSpec {
        public int weightLimit;
        public int volumeLimit;

        public CarSpec(int weightLimit, int volumeLimit) {
            this.weightLimit = weightLimit;
            this.volumeLimit = volumeLimit;
        }
    }
}
