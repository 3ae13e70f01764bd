/*
 * Maps a MyOrderDetailDTO onto a serializable detail view for long-distance orders, splitting the
 * data between public fields here and a nested OrderEntity in mOrderEntity. parseToLongHoalOrder
 * works in one pass: scalar fields first, then an Evaluater built from values already copied, then
 * the route address list and the progress steps. After those come the current contacts with a
 * carrier entry, the start and end stub addresses, prices, and finally the cargo lines via
 * castCargoType. Addresses and contacts carry their index in the source list as id, so the two
 * lists can be matched even when contacts are skipped. Each call returns a new object and no state
 * is shared between calls.
 */
package com.alsalio.normandie.entity;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.utils.AddressConverter;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.order.dto.MyOrderDetailDTO;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailEntity implements Serializable{

    /** 运力id */
    public String allotId;
    /** 运力司机Id **/
    public int tmsDriverId;
    public String warehouseNumber;
    public String waybillNumber;
    public String freightName;
    public boolean finished;
    public int locationType;
    public int returnOnCash;
    public int returnOnDebt;
    public String operatorId;
    public int operate;
    public List<String> receiptImages;
    public String parentOrderNumber;
    /**
     * Index of the last active progress step, or -1 when no step is active or the DTO has no
     * progress list.
     */
    public int selectIndex = -1;
    public List<OrderProgressEntity> progressList;
    /**
     * Filled from the DTO's current addresses; both current lists are always non-null after
     * parsing, possibly empty.
     */
    public List<AddressEntity> currentAddressList;
    public List<ContactEntity> currentContactList;
    public OrderEntity  mOrderEntity;
    public List<CargoModel> cargoTypes;
    public String chooseDriverid;
    public List<ContactEntity> stubContactList;
    public List<AddressEntity> stubAddressList;
    /**
     * Stays null when the DTO has no current addresses; otherwise holds one entry per current
     * address plus one carrier entry.
     */
    public List<ContactDetailEntity> contactDetailEntities;
    public int leftTime;
    public boolean needTakeCargo;
    public boolean needGiveCargo;
    public int takePrice;
    public int givePrice;
    public int takeCargoDiscount;
    public int giveCargoDiscount;
    public int transportPrice;
    public int payMode;
    public int realPay;
    public String publishIcon;
    public int  calculatePriceType;
    public boolean cancelable;
    public String carrierName;
    public String carrierPhone;
    public String specialLineTitle;
    public String specialLineUid;
    public boolean isSpecialLine;
    public String specialLineAddress;
    public Evaluater  evaluater;
    public int longDistanceOperate;
    public int operateWithMap;
    /**
     * Start point of the special line, set only for a special-line order whose start address has a
     * position; otherwise null.
     */
    public KDLocationEntity SPstartLatlng;
    public CharSequence startAddress;
    public CharSequence endAddress;
    public int departTime;
    public int created;

    /**
     * Returns null when origin is not a MyOrderDetailDTO; otherwise a new entity whose
     * mOrderEntity is always set.
     */
    public static OrderDetailEntity parseToLongHoalOrder(Object origin){
        OrderDetailEntity orderDetailEntity = null;
        if( origin instanceof MyOrderDetailDTO ){
            MyOrderDetailDTO dto = (MyOrderDetailDTO)origin;
            orderDetailEntity = new OrderDetailEntity();
            orderDetailEntity.warehouseNumber = dto.getWarehouseNumber();
            orderDetailEntity.waybillNumber = dto.getWaybillNumber();
            orderDetailEntity.receiptImages = dto.getReceiptImages();
            orderDetailEntity.allotId = dto.getAllotId();
            orderDetailEntity.tmsDriverId = dto.getTmsDriverId();
            orderDetailEntity.finished = dto.isFinished();
            orderDetailEntity.locationType = dto.getLocationType();
            orderDetailEntity.returnOnCash = dto.getReturnOnCash();
            orderDetailEntity.returnOnDebt = dto.getReturnOnDebt();
            orderDetailEntity.operatorId = dto.getOperatorId();
            orderDetailEntity.operate = dto.getOperate();
            orderDetailEntity.parentOrderNumber = dto.getParentOrderNumber();
            orderDetailEntity.mOrderEntity = new OrderEntity();
            // Booleans are stored in OrderEntity as 1 or 0; the type here and the line type below
            // are fixed constants for every order parsed by this method.
            orderDetailEntity.mOrderEntity.setIsFinished(dto.isFinished()?1:0);
            orderDetailEntity.mOrderEntity.setType(2);
            orderDetailEntity.mOrderEntity.setState(dto.getStatus());
            orderDetailEntity.mOrderEntity.setOrderNumber(dto.getOrderNumber());
            orderDetailEntity.mOrderEntity.setOrderid(dto.getOrderId());
            orderDetailEntity.mOrderEntity.setGoodsName(dto.getCargoName());
            orderDetailEntity.mOrderEntity.setPayType(dto.getPayType());
            orderDetailEntity.mOrderEntity.setPublisheTime(dto.getPublishTime());
            // The publish time is reused as the creation time of the nested order, while the
            // top-level created field takes the DTO's own value.
            orderDetailEntity.mOrderEntity.setCreated(dto.getPublishTime());
            orderDetailEntity.mOrderEntity.setReceiveTime(dto.getReceiveTime());
            orderDetailEntity.mOrderEntity.setNote(dto.getRemark());
            // Weight and volume are kept as decimal text, e.g. a weight of 2.5 becomes "2.5" and 3
            // becomes "3.0".
            orderDetailEntity.mOrderEntity.setWeightValue(Double.toString(dto.getWeight()));
            orderDetailEntity.mOrderEntity.setSizeValue(Double.toString(dto.getVolume()));
            orderDetailEntity.mOrderEntity.setPieceNumber(dto.getQuantity());
            orderDetailEntity.mOrderEntity.setPrice(dto.getPrice());
            orderDetailEntity.mOrderEntity.setCarMode(dto.getCarMode());
            orderDetailEntity.mOrderEntity.setHasRead(dto.isReaded()?1:0);
            orderDetailEntity.mOrderEntity.setHasCall(dto.isContacted()?1:0);
            orderDetailEntity.mOrderEntity.setCollectionFreightAmount(dto.getCollectMoney());
            orderDetailEntity.mOrderEntity.setCollectionAmount(dto.getCollectTransportPrice());
            orderDetailEntity.mOrderEntity.setLineType(1);
            orderDetailEntity.mOrderEntity.setIsNeedTakeDelivery(OrderUtils.boolToInt2(dto.isNeedTakeCargo()));
            orderDetailEntity.mOrderEntity.setIsNeedDelivery(OrderUtils.boolToInt(dto.isNeedGiveCargo()));
            orderDetailEntity.mOrderEntity.setOrderSubstate(dto.getOrderSubstate());
            orderDetailEntity.mOrderEntity.setPayType(dto.getPayType());
            orderDetailEntity.mOrderEntity.setCollectType(dto.getCollectType());
            orderDetailEntity.payMode = dto.getPayMode();
            // realPay stays 0 when the DTO carries no money object.
            if (dto.getMoney()!=null){
                orderDetailEntity.realPay = dto.getMoney().getActualPrice();
            }
            orderDetailEntity.publishIcon = dto.getPublishIcon();
            orderDetailEntity.takeCargoDiscount = dto.getTakeCargoDiscount();
            orderDetailEntity.giveCargoDiscount = dto.getGiveCargoDiscount();
            orderDetailEntity.cancelable = dto.isCancelable();
            orderDetailEntity.carrierName = dto.getCarrierName();
            orderDetailEntity.carrierPhone = dto.getCarrierPhone();
            orderDetailEntity.mOrderEntity.setDeliveryTime(dto.getDeliveryTime());
            orderDetailEntity.specialLineUid = dto.getSpecialLineUid();
            orderDetailEntity.specialLineTitle = dto.getSpecialLineTitle();
            orderDetailEntity.longDistanceOperate = dto.getLongDistanceOperate();
            orderDetailEntity.operateWithMap = dto.getOperateWithMap();
            orderDetailEntity.isSpecialLine = dto.isSpecialLine();
            orderDetailEntity.specialLineAddress = dto.getSpecialLineAddr();
            // The evaluater copies order id, price and special-line fields back out of this
            // entity, so it must be built after those are set above; moving it earlier would leave
            // them null or zero.
            orderDetailEntity.evaluater = new Evaluater();
            orderDetailEntity.evaluater.orderId = orderDetailEntity.mOrderEntity.getOrderid();
            orderDetailEntity.evaluater.spUid = orderDetailEntity.specialLineUid;
            orderDetailEntity.evaluater.spNodeName = orderDetailEntity.specialLineTitle;
            orderDetailEntity.evaluater.price = orderDetailEntity.mOrderEntity.getPrice();
            orderDetailEntity.calculatePriceType = dto.getCalculatePriceType();
            orderDetailEntity.departTime = dto.getDepartTime();
            orderDetailEntity.created = dto.getCreated();
            orderDetailEntity.chooseDriverid = dto.getChooseDriverid();
            // Every route node yields an AddressEntity, but a contact only when the node has a
            // phone, so the contact list can be shorter; both keep the node's index as id. For
            // nodes A (phone), B (no phone) and C (phone), the addresses get ids 0, 1 and 2 and
            // the contacts get ids 0 and 2.
            if( dto.getAddressList() != null ){
                List<AddressEntity> addressEntities = new ArrayList<AddressEntity>();
                List<ContactEntity> contactEntities = new ArrayList<ContactEntity>();
                int count = dto.getAddressList().size();
                for( int i=0; i<count; i++ ){
                    AddressEntity addressEntity = new AddressEntity();
                    AddressNode addressNode = dto.getAddressList().get(i);
                    addressEntity.setName(addressNode.getAddressName());
                    addressEntity.setAddress(addressNode.getFullAddress());
                    addressEntity.setCityName(addressNode.getCityName());
                    // A node without a position leaves the address location unset rather than at
                    // 0,0.
                    if( addressNode.getPosition() != null ){
                        KDLocationEntity kdLocationEntity = new KDLocationEntity();
                        kdLocationEntity.lat = addressNode.getPosition().getLat();
                        kdLocationEntity.lng = addressNode.getPosition().getLng();
                        addressEntity.setLocation( kdLocationEntity);
                    }
                    addressEntity.setId( i );
                    addressEntities.add(addressEntity);

                    if( addressNode.getPhone() != null && !"".equals(addressNode.getPhone()) ){
                        ContactEntity contactEntity = new ContactEntity();
                        contactEntity.setAddress(addressNode.getAddressName());
                        contactEntity.setPhoneNumber(addressNode.getPhone());
                        contactEntity.setName(addressNode.getContacts());
                        contactEntity.setId(i);
                        contactEntities.add(contactEntity);

                        // freightName is taken only from the first node and only when it has a
                        // phone; it becomes an empty string when that node has no contact name,
                        // and stays null otherwise.
                        if( i == 0 ){
                            orderDetailEntity.freightName = StringUtil.isEmpty(addressNode.getContacts()) ? "":"发货人:" + addressNode.getContacts();
                        }
                    }
                }
                // When the DTO has no address list, the nested order's address and contact lists
                // are not set here.
                orderDetailEntity.mOrderEntity.setAddressList(addressEntities);
                orderDetailEntity.mOrderEntity.setContactList(contactEntities);
            }

            if( dto.getProgressList() != null ){
                orderDetailEntity.progressList = new ArrayList<OrderProgressEntity>();

                int c = dto.getProgressList().size();
                for( int i=0; i<c; i++ ){
                    MyOrderDetailDTO.ProgressModel model = dto.getProgressList().get(i);
                    OrderProgressEntity entity = new OrderProgressEntity();
                    entity.created = model.getCreated();
                    entity.event = model.getEvent();
                    entity.hasDetail = model.isHasDetail();
                    entity.notes = model.getNotes();
                    entity.orderId = model.getOrderId();
                    entity.parentOrderId = model.getParentOrderId();
                    entity.status = model.getStatus();
                    entity.active = model.isActive();
                    orderDetailEntity.progressList.add(entity);
                    // A later active step overwrites an earlier one, so active steps at 1 and 3
                    // give selectIndex 3.
                    if( model.isActive() ){
                        orderDetailEntity.selectIndex = i;
                    }
                }
            }

            // Created before the null check so callers can iterate them even when the DTO has no
            // current addresses.
            orderDetailEntity.currentAddressList = new ArrayList<AddressEntity>();
            orderDetailEntity.currentContactList = new ArrayList<ContactEntity>();

            if (dto.getCurrentAddress()!= null) {
                orderDetailEntity.contactDetailEntities = new ArrayList<ContactDetailEntity>();
                int count = dto.getCurrentAddress().size();
                for (int i = 0; i < count; i++) {
                    // The converter can return null for an entry; null results are left out, so
                    // these two lists may be shorter than the current address list.
                    AddressEntity addressEntity = AddressConverter.toAddressEntity(dto.getCurrentAddress().get(i), i);
                    ContactEntity contactEntity = AddressConverter.toContactEntity(dto.getCurrentAddress().get(i), i);

                    if (addressEntity != null) {
                        orderDetailEntity.currentAddressList.add(addressEntity);
                    }

                    if (contactEntity != null) {
                        orderDetailEntity.currentContactList.add(contactEntity);
                    }

                    //address
                    ContactDetailEntity contactDetailEntity = new ContactDetailEntity();
                    AddressNode addressNode = dto.getCurrentAddress().get(i);
                    // The first current address gets the sender prefix and every later one gets
                    // the receiver prefix.
                    if(i==0){
                        contactDetailEntity.setName("发货人:"+addressNode.getContacts());
                    }else{
                        contactDetailEntity.setName("收货人:"+addressNode.getContacts());
                    }
                    // A current address without a position leaves lat, lng and location unset.
                    if (addressNode.getPosition() != null) {
                        contactDetailEntity.setLat(addressNode.getPosition().getLat());
                        contactDetailEntity.setLng(addressNode.getPosition().getLng());
                    }
                    contactDetailEntity.setPhoneNumber(addressNode.getPhone());

                    /**** 地址 *****/
                    AddressEntity entity = new AddressEntity();
                    if (addressNode.getPosition() != null) {
                        KDLocationEntity kdLocationEntity = new KDLocationEntity();
                        // Reads back the coordinates copied into contactDetailEntity just above,
                        // so this must follow that copy and shares its position check.
                        kdLocationEntity.lat = contactDetailEntity.getLat();
                        kdLocationEntity.lng = contactDetailEntity.getLng();
                        entity.setLocation(kdLocationEntity);
                    }

                    // The display name is "[city]name", e.g. city X and name Y give "[X]Y"; when
                    // both are empty the name is left unset.
                    StringBuilder builder = new StringBuilder();
                    if(!StringUtil.isEmpty(addressNode.getCityName())){
                        builder.append("[" + addressNode.getCityName() + "]");
                    }
                    if(!StringUtil.isEmpty(addressNode.getAddressName())){
                        builder.append(addressNode.getAddressName());
                    }
                    if(!StringUtil.isEmpty(builder.toString())){
                        entity.setName(builder.toString());
                    }
                    if(!StringUtil.isEmpty(addressNode.getFullAddress())){
                        entity.setAddress(addressNode.getFullAddress());
                    }
                    // The address is stored as the JSON text of the AddressEntity.
                    contactDetailEntity.setAddress(JsonUtil.toJson(entity));
                    if(dto.isSpecialLine()){
                        // On a special-line order each current address gets id -2, which separates
                        // it from the carrier entry's -1; otherwise the id is left as is.
                        contactDetailEntity.setId(-2);
                    }

                    orderDetailEntity.contactDetailEntities.add(contactDetailEntity);
                }

                // One carrier entry is always added after the loop: for a special line it goes
                // last, otherwise it is inserted at position 0 ahead of the current addresses.
                ContactDetailEntity spContactDetailEntity = new ContactDetailEntity();
                if (dto.isSpecialLine()){
                    StringBuilder builder = new StringBuilder();
                    // The name is built from the driver prefix, then the carrier name or a
                    // placeholder when it is empty, a space, the car number and the trailer number
                    // in brackets. For example, name N, car C and trailer T give the prefix
                    // followed by "N C(T)".
                    builder.append("承运司机:");
                    builder.append( StringUtil.isEmpty(orderDetailEntity.carrierName)?"未设置司机":orderDetailEntity.carrierName);
                    builder.append(" ");
                    builder.append(StringUtil.isEmpty(dto.getCarrierCarNumber())? "":dto.getCarrierCarNumber());
                    builder.append( StringUtil.isEmpty(dto.getCarrierTrailerNo())? "": "(" +dto.getCarrierTrailerNo()+")");
                    spContactDetailEntity.setName(builder.toString());
                    spContactDetailEntity.setPhoneNumber(orderDetailEntity.carrierPhone);

                    AddressEntity spEntity = new AddressEntity();
                    // This address carries only a fixed label and no coordinates.
                    spEntity.setName("查看位置");
                    spContactDetailEntity.setAddress(JsonUtil.toJson(spEntity));
                    spContactDetailEntity.setId(-1);
                    orderDetailEntity.contactDetailEntities.add(spContactDetailEntity);
                }else {
                    // The address defaults to the special line address and is replaced by the
                    // start address name only when the start address has a contact name and a
                    // non-empty address name.
                    AddressEntity entity1 = new AddressEntity();
                    entity1.setAddress(orderDetailEntity.specialLineAddress);
                    if (dto.getSpecialLineStartAddress()!=null && !StringUtil.isEmpty(dto.getSpecialLineStartAddress().getContacts())){
                        spContactDetailEntity.setName("承运人:"+dto.getSpecialLineStartAddress().getContacts());
                        spContactDetailEntity.setPhoneNumber(dto.getSpecialLineStartAddress().getPhone());
                        if (!StringUtil.isEmpty(dto.getSpecialLineStartAddress().getAddressName())){
                            entity1.setAddress(dto.getSpecialLineStartAddress().getAddressName());
                        }
                        if (!StringUtil.isEmpty(dto.getSpecialLineName())){
                            entity1.setName(dto.getSpecialLineName());
                        }
                    }else {
                        // Without a start contact, the entry falls back to the special line name
                        // and the carrier phone.
                        spContactDetailEntity.setName("承运人:"+dto.getSpecialLineName());
                        spContactDetailEntity.setPhoneNumber(orderDetailEntity.carrierPhone);

                    }
                    spContactDetailEntity.setAddress(JsonUtil.toJson(entity1));
                    spContactDetailEntity.setId(-1);
                    orderDetailEntity.contactDetailEntities.add(0, spContactDetailEntity);
                }
            }
            // The stub lists hold the publish source at id 0 and the publish target at id 1; the
            // address list always gets both entries, even when a conversion returns null.
            orderDetailEntity.stubAddressList = new ArrayList<AddressEntity>();
            AddressEntity startEntity = AddressConverter.toAddressEntity(dto.getPublishSourceAddress(), 0);
            AddressEntity endEntity = AddressConverter.toAddressEntity(dto.getPublishTargetAddress(), 1);
            orderDetailEntity.stubAddressList.add(startEntity);
            orderDetailEntity.stubAddressList.add(endEntity);

            orderDetailEntity.stubContactList = new ArrayList<ContactEntity>();
            ContactEntity startContact = AddressConverter.toContactEntity(dto.getPublishSourceAddress(), 0);
            ContactEntity endContact = AddressConverter.toContactEntity(dto.getPublishTargetAddress(), 1);
            orderDetailEntity.stubContactList.add(startContact);
            if( endEntity != null )
                orderDetailEntity.stubContactList.add(endContact);

            orderDetailEntity.leftTime = dto.getTimeToReply();
            orderDetailEntity.needTakeCargo = dto.isNeedTakeCargo();
            orderDetailEntity.needGiveCargo = dto.isNeedGiveCargo();
            orderDetailEntity.takePrice = dto.getTakePrice();
            orderDetailEntity.givePrice = dto.getGivePrice();
            orderDetailEntity.transportPrice = dto.getTransportPrice();
            // The tip value fills both the tip and the new freight amount of the nested order.
            orderDetailEntity.mOrderEntity.setTip(dto.getTip());
            orderDetailEntity.mOrderEntity.setNewFreightAmount(dto.getTip());
            orderDetailEntity.mOrderEntity.setCoupon_price(dto.getCouponPrice());
            orderDetailEntity.mOrderEntity.setIsReceipt(dto.isNeedReceipt()?1:0);
            //专线干线
            if (dto.isSpecialLine() && dto.getSpecialLineStartAddress()!=null
                    && dto.getSpecialLineStartAddress().getPosition()!=null) {
                orderDetailEntity.SPstartLatlng = new KDLocationEntity();
                orderDetailEntity.SPstartLatlng.lat = dto.getSpecialLineStartAddress().getPosition().getLat();
                orderDetailEntity.SPstartLatlng.lng = dto.getSpecialLineStartAddress().getPosition().getLng();
            }
            // Runs last and appends to cargoTypes, so the cargo list is non-null after parsing
            // even when the DTO has no cargo.
            castCargoType(orderDetailEntity, dto.getCargoList());
        }

        return orderDetailEntity;
    }

    /**
     * Creates cargoTypes when absent and appends one CargoModel per DTO cargo entry, in order; a
     * null model list leaves an empty list.
     */
    private static void castCargoType(OrderDetailEntity orderDetailEntity, List<MyOrderDetailDTO.CargoModel> models){
        if( orderDetailEntity.cargoTypes == null ){
            orderDetailEntity.cargoTypes = new ArrayList<CargoModel>();
        }

        if( models != null ){
            int count = models.size();
            for( int i=0; i<count; i++ ){
                MyOrderDetailDTO.CargoModel model = models.get(i);
                CargoModel cargoModel = new CargoModel();
                cargoModel.cargoName = model.getCargoName();
                cargoModel.weight = model.getWeight();
                cargoModel.volume = model.getVolume();
                cargoModel.quantity = model.getQuantity();
                orderDetailEntity.cargoTypes.add(cargoModel);
            }
        }
    }

    /**
     * One cargo line with its own name, weight, volume and quantity, copied from the DTO's cargo
     * model.
     */
    public static class CargoModel implements Serializable{
        public String cargoName;
        public double weight;
        public double volume;
        public int quantity;
    }
}
