package com.alsalio.normandie.biz.contact;

import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.database.ContactDetailEntity;
import com.alsalio.normandie.database.ContactDetailEntityDao;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.driver.GroupService;
import com.alsalio.service.user.api.entities.Contact;
import com.alsalio.service.user.api.v1.ContactService;
import com.alsalio.service.user.api.v1.DriverGroupService;
import com.umbra.common.bridge.listener.ResultListener;

import java.util.List;

/**
 * 联系人模块: the shipper's contacts, the default contact and contacts bound to lines.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class ContactModule {

    /** Request code of a contact saved to the server. */
    public static final int SAVE_CONTACT = 0x2201;

    /**
     * Saves the contact (name, phone, address) to the server's 常用联系人 (a new one when it has no
     * server id yet); once saved it is kept locally as a saved address.
     */
    public void saveContact(ContactDetailEntity detail, ResultListener<RpcResponse> callback) {
        new ContactSaveTask(toCall(detail), detail, null, callback).submit(SAVE_CONTACT);
    }

    /**
     * Asks the phone book contact (by phone) to drive for the user: invited into the group when
     * one is given, else collected as a favourite driver. The listener hears the Boolean.
     */
    public void inviteContact(String groupId, String phone, int requestCode, ResultListener<Object> listener) {
        ServiceCallTask call = groupId == null || groupId.length() == 0
                ? new ServiceCallTask("collectDriver", DriverGroupService.class, new Object[]{phone})
                : new ServiceCallTask("inviteDriver", GroupService.class, new Object[]{phone, groupId});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** Saves a contact used often to the server, like saveContact; done runs once it is kept. */
    public void updateContactDetail(ContactDetailEntity detail, Runnable done) {
        new ContactSaveTask(toCall(detail), detail, done, null).submit(SAVE_CONTACT);
    }

    private static ServiceCallTask toCall(ContactDetailEntity detail) {
        Contact contact = new Contact();
        contact.id = detail.getId() == 0 ? null : String.valueOf(detail.getId());
        contact.name = detail.getName();
        contact.phoneNumber = detail.getPhoneNumber();
        contact.address = detail.getAddress();
        contact.note = detail.getNote();
        contact.lat = detail.getLat();
        contact.lng = detail.getLng();
        return new ServiceCallTask(contact.id == null ? "addContact" : "updateContact", ContactService.class,
                new Object[]{contact});
    }

    /** The saved addresses kept locally, the most used first. */
    public List<ContactDetailEntity> getSavedContacts() {
        return DataManager.getInstance().getDaoSession().getContactDetailEntityDao().queryBuilder()
                .where(ContactDetailEntityDao.Properties.IsSavedAddress.eq(true))
                .orderDesc(ContactDetailEntityDao.Properties.UsageFrequency).list();
    }

    private final BindStore bindStore = new BindStore();

    /** The answered arrival-contact bind requests. */
    public BindStore getBindStore() {
        return bindStore;
    }
}
