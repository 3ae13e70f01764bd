package com.alsalio.freight.activity.intercity;

import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.intercity.IntercityModule;
import com.alsalio.normandie.entity.LinePublishEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLinePublishResponseDTO;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO;
import com.umbra.bridge.listener.IEventListener;
import com.umbra.bridge.pool.AsynEventException;

import java.util.Arrays;

/** A signed-in shop whose line authentication passed, and its lines, through the app's modules (for the shop screens' tests). */
public final class TestLines {

    /** An ID number whose check digit fits. */
    static final String ID_NUMBER = "11010519491231002X";

    private TestLines() {
    }

    /** Signs the phone in, authenticates its shop (ShipperModule.authenticate) and re-reads the shipper. */
    public static void shop(String phone) {
        TestUsers.signIn(phone);
        AuthenticateRequestDTO request = new AuthenticateRequestDTO();
        request.setSpecialLineName("专线" + phone.substring(7));
        request.setAddress(address("杭州", 330100, "杭州市九堡物流园", phone));
        request.setIdentityLicence(ID_NUMBER);
        Answer answer = new Answer();
        BizManager.getInstance().getShipperModule().authenticate(answer, request, 1);
        TestWait.until(() -> answer.done);
        BizManager.getInstance().getShipperModule().refreshShipper(null, 222);
        TestWait.until(() -> {
            ShipperEntity shipper = BizManager.getInstance().getShipperModule().getShipper();
            return shipper != null && shipper.getStatus() == 1 && ("专线" + phone.substring(7)).equals(shipper.getSpecialLineName());
        });
    }

    static AddressNode address(String city, int cityCode, String full, String phone) {
        AddressNode node = new AddressNode();
        node.setCityName(city);
        node.setCityCode(cityCode);
        node.setFullAddress(full);
        node.setContacts("联系人");
        node.setPhone(phone);
        com.alsalio.odin.bridge.common.GEOPosition position = new com.alsalio.odin.bridge.common.GEOPosition();
        position.setLat(cityCode == 330100 ? 30.31 : 31.2);
        position.setLng(cityCode == 330100 ? 120.29 : 121.4);
        node.setPosition(position);
        return node;
    }

    /** Publishes a Hangzhou → city line of the signed-in shop (IntercityModule.publishLine); its special line id. */
    public static String publish(String city, int cityCode) {
        LinePublishEntity line = new LinePublishEntity()
                .setDepartureTime((int) (System.currentTimeMillis() / 1000) + 86400)
                .setUnuseVolume(100).setTransportTime(12)
                .setVolumePriceList(Arrays.asList("120", "100", "80"))
                .setWeightPriceList(Arrays.asList("300", "260", "220"))
                .setWeightAndBulkyList(Arrays.asList("280", "240", "200"))
                .setAmountUnitPrice(15).setAcceptHeavyCargo(1).setAcceptBulkyCargo(1).setAcceptHeavyBulkyCargo(1)
                .setAddressList(Arrays.asList(address("杭州", 330100, "杭州市九堡物流园", "13900000001"),
                        address(city, cityCode, city + "物流中心", "13900000002")));
        Answer answer = new Answer();
        IntercityModule.publishLine(answer, line, 2);
        TestWait.until(() -> answer.done);
        return ((SpecialLinePublishResponseDTO) answer.result).getSpecialLineId();
    }

    /** The answer of one module call. */
    static final class Answer implements IEventListener {
        volatile boolean done;
        volatile Object result;
        volatile String error;

        @Override
        public void onSuccess(int requestId, Object result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(int requestId, String message, AsynEventException exception) {
            error = message;
            done = true;
        }
    }
}
