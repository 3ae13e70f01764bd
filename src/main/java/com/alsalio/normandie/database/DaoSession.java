package com.alsalio.normandie.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.a.a_2;
import de.greenrobot.dao.c;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends c {

    private final a_2 orderModelDaoConfig;
    private final a_2 cityEntityDaoConfig;
    private final a_2 userEntityDaoConfig;
    private final a_2 freightEntityDaoConfig;
    private final a_2 driverEntityDaoConfig;
    private final a_2 logEventEntityDaoConfig;
    private final a_2 noticeEntityDaoConfig;
    private final a_2 messageEntityDaoConfig;
    private final a_2 contactDetailEntityDaoConfig;
    private final a_2 dictEntityDaoConfig;
    private final a_2 noteEntityDaoConfig;
    private final a_2 deliveryConfigureStubEntityDaoConfig;
    private final a_2 deliveryConfigureEntityDaoConfig;

    private final OrderModelDao orderModelDao;
    private final CityEntityDao cityEntityDao;
    private final UserEntityDao userEntityDao;
    private final FreightEntityDao freightEntityDao;
    private final DriverEntityDao driverEntityDao;
    private final LogEventEntityDao logEventEntityDao;
    private final NoticeEntityDao noticeEntityDao;
    private final MessageEntityDao messageEntityDao;
    private final ContactDetailEntityDao contactDetailEntityDao;
    private final DictEntityDao dictEntityDao;
    private final NoteEntityDao noteEntityDao;
    private final DeliveryConfigureStubEntityDao deliveryConfigureStubEntityDao;
    private final DeliveryConfigureEntityDao deliveryConfigureEntityDao;

    /**
     * Every DAO class listed below must have an entry in daoConfigMap. Map.get returns null for a
     * missing key, so a missing entry fails here with a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Each config is taken from the map and passed through a() before use. Only that result is
        // kept and given the identity scope type, not the map's own entry.
        orderModelDaoConfig = daoConfigMap.get(OrderModelDao.class).a();
        orderModelDaoConfig.a(type);

        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).a();
        cityEntityDaoConfig.a(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).a();
        userEntityDaoConfig.a(type);

        freightEntityDaoConfig = daoConfigMap.get(FreightEntityDao.class).a();
        freightEntityDaoConfig.a(type);

        driverEntityDaoConfig = daoConfigMap.get(DriverEntityDao.class).a();
        driverEntityDaoConfig.a(type);

        logEventEntityDaoConfig = daoConfigMap.get(LogEventEntityDao.class).a();
        logEventEntityDaoConfig.a(type);

        noticeEntityDaoConfig = daoConfigMap.get(NoticeEntityDao.class).a();
        noticeEntityDaoConfig.a(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).a();
        messageEntityDaoConfig.a(type);

        contactDetailEntityDaoConfig = daoConfigMap.get(ContactDetailEntityDao.class).a();
        contactDetailEntityDaoConfig.a(type);

        dictEntityDaoConfig = daoConfigMap.get(DictEntityDao.class).a();
        dictEntityDaoConfig.a(type);

        noteEntityDaoConfig = daoConfigMap.get(NoteEntityDao.class).a();
        noteEntityDaoConfig.a(type);

        deliveryConfigureStubEntityDaoConfig = daoConfigMap.get(DeliveryConfigureStubEntityDao.class).a();
        deliveryConfigureStubEntityDaoConfig.a(type);

        deliveryConfigureEntityDaoConfig = daoConfigMap.get(DeliveryConfigureEntityDao.class).a();
        deliveryConfigureEntityDaoConfig.a(type);

        // The DAOs are built only after every config field is assigned, because each constructor
        // receives its config and this session.
        orderModelDao = new OrderModelDao(orderModelDaoConfig, this);
        cityEntityDao = new CityEntityDao(cityEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        freightEntityDao = new FreightEntityDao(freightEntityDaoConfig, this);
        driverEntityDao = new DriverEntityDao(driverEntityDaoConfig, this);
        logEventEntityDao = new LogEventEntityDao(logEventEntityDaoConfig, this);
        noticeEntityDao = new NoticeEntityDao(noticeEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        contactDetailEntityDao = new ContactDetailEntityDao(contactDetailEntityDaoConfig, this);
        dictEntityDao = new DictEntityDao(dictEntityDaoConfig, this);
        noteEntityDao = new NoteEntityDao(noteEntityDaoConfig, this);
        deliveryConfigureStubEntityDao = new DeliveryConfigureStubEntityDao(deliveryConfigureStubEntityDaoConfig, this);
        deliveryConfigureEntityDao = new DeliveryConfigureEntityDao(deliveryConfigureEntityDaoConfig, this);

        // Registration comes last so that each entity class maps to a fully constructed DAO.
        // Adding a table needs a config field, a DAO field, a construction line, a registerDao
        // call, a clear() line and a getter.
        registerDao(OrderModel.class, orderModelDao);
        registerDao(CityEntity.class, cityEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(FreightEntity.class, freightEntityDao);
        registerDao(DriverEntity.class, driverEntityDao);
        registerDao(LogEventEntity.class, logEventEntityDao);
        registerDao(NoticeEntity.class, noticeEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(ContactDetailEntity.class, contactDetailEntityDao);
        registerDao(DictEntity.class, dictEntityDao);
        registerDao(NoteEntity.class, noteEntityDao);
        registerDao(DeliveryConfigureStubEntity.class, deliveryConfigureStubEntityDao);
        registerDao(DeliveryConfigureEntity.class, deliveryConfigureEntityDao);
    }
    
    /**
     * Calls b().a() on every config kept by this session. A DAO added to the session but left out
     * of this list is skipped.
     */
    public void clear() {
        orderModelDaoConfig.b().a();
        cityEntityDaoConfig.b().a();
        userEntityDaoConfig.b().a();
        freightEntityDaoConfig.b().a();
        driverEntityDaoConfig.b().a();
        logEventEntityDaoConfig.b().a();
        noticeEntityDaoConfig.b().a();
        messageEntityDaoConfig.b().a();
        contactDetailEntityDaoConfig.b().a();
        dictEntityDaoConfig.b().a();
        noteEntityDaoConfig.b().a();
        deliveryConfigureStubEntityDaoConfig.b().a();
        deliveryConfigureEntityDaoConfig.b().a();
    }

    public OrderModelDao getOrderModelDao() {
        return orderModelDao;
    }

    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public FreightEntityDao getFreightEntityDao() {
        return freightEntityDao;
    }

    public DriverEntityDao getDriverEntityDao() {
        return driverEntityDao;
    }

    public LogEventEntityDao getLogEventEntityDao() {
        return logEventEntityDao;
    }

    public NoticeEntityDao getNoticeEntityDao() {
        return noticeEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public ContactDetailEntityDao getContactDetailEntityDao() {
        return contactDetailEntityDao;
    }

    public DictEntityDao getDictEntityDao() {
        return dictEntityDao;
    }

    public NoteEntityDao getNoteEntityDao() {
        return noteEntityDao;
    }

    public DeliveryConfigureStubEntityDao getDeliveryConfigureStubEntityDao() {
        return deliveryConfigureStubEntityDao;
    }

    public DeliveryConfigureEntityDao getDeliveryConfigureEntityDao() {
        return deliveryConfigureEntityDao;
    }

}
