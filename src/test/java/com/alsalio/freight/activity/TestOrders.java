package com.alsalio.freight.activity;

import com.alsalio.freight.TestServer;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.order.OrderService;
import com.alsalio.odin.bridge.order.dto.request.OrderPublishRequestDTO;
import com.alsalio.odin.bridge.order.dto.response.OrderPublishResponseDTO;

import java.util.Arrays;

/** Orders of the signed-in user, published through the app's own RPC client; drivers' steps through the stand-in's hook. */
public final class TestOrders {

    private TestOrders() {
    }

    /** Publishes a whole-truck order from one place to another in Hangzhou; its order id. */
    public static String publish(String from, String to, String contactPhone) throws Throwable {
        return publish(from, to, contactPhone, false, 0);
    }

    /** The same, asking the driver for the signed receipt (回单) when needReceipt, paid in the pay type (1 the balance). */
    public static String publish(String from, String to, String contactPhone, boolean needReceipt, int payType) throws Throwable {
        return publish(from, to, contactPhone, needReceipt, payType, 0);
    }

    /** The same, picked up in the hour slot ending at deliveryTime (seconds; 0 on call). */
    public static String publish(String from, String to, String contactPhone, boolean needReceipt, int payType, int deliveryTime) throws Throwable {
        return publish(request(from, to, contactPhone, needReceipt, payType, deliveryTime));
    }

    /** The same on call, insured for the coverage at the premium (fen). */
    public static String publishInsured(String from, String to, String contactPhone, int coverage, int premium) throws Throwable {
        OrderPublishRequestDTO request = request(from, to, contactPhone, false, 0, 0);
        request.setInsuranceCoverage(coverage);
        request.setInsurancePremium(premium);
        return publish(request);
    }

    private static String publish(OrderPublishRequestDTO request) throws Throwable {
        return ((OrderPublishResponseDTO) call(OrderService.class, "publish", request)).getOrderId();
    }

    private static OrderPublishRequestDTO request(String from, String to, String contactPhone, boolean needReceipt, int payType, int deliveryTime) {
        OrderPublishRequestDTO request = new OrderPublishRequestDTO();
        request.setDeliveryTime(deliveryTime);
        request.setDeliveryTimeType(deliveryTime == 0 ? 0 : 1);
        request.setNeedReceipt(needReceipt);
        request.setPayType(payType);
        request.setCarMode(1);
        request.setTransportType(1);
        request.setCityCode(330100);
        request.setCargoName("家具");
        request.setAddressList(Arrays.asList(node(from, 30.2590, 120.1300, contactPhone), node(to, 30.2295, 120.4344, null)));
        return request;
    }

    /** One call of the signed-in user through the app's own RPC client; its answer's body (an error unless 200). */
    public static Object call(Class<?> service, String method, Object request) throws Throwable {
        ServiceCallTask task = new ServiceCallTask(method, service, new Object[]{request});
        RpcResponse answer = (RpcResponse) task.call(task.getDefaultUrl());
        if (answer.getStatus() != 200) {
            throw new IllegalStateException(answer.getMessage());
        }
        return answer.getBody();
    }

    public static GEOPosition position(double lat, double lng) {
        GEOPosition position = new GEOPosition();
        position.setLat(lat);
        position.setLng(lng);
        return position;
    }

    /** A driver's step on the order (2 taken, 3 loaded, 4 signed). */
    public static void driverStep(String orderId, int state) throws Exception {
        TestServer.get("/_stub/order_state?orderid=" + orderId + "&state=" + state
                + "&driverName=%E7%8E%8B%E5%B8%88%E5%82%85&driverPhone=13900000501&carNumber=%E6%B5%99A12345");
    }

    private static AddressNode node(String name, double lat, double lng, String phone) {
        AddressNode node = new AddressNode();
        node.setAddressName(name);
        node.setFullAddress("杭州市" + name);
        node.setPosition(position(lat, lng));
        node.setPhone(phone);
        node.setContacts(phone == null ? null : "张三");
        return node;
    }
}
