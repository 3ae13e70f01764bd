/*
 * Builds one greenDAO session over a SQLite database that owns a data-access object for each of
 * thirteen entity tables. The constructor takes shared per-DAO configurations keyed by DAO class
 * and handles each one in turn. It clones the configuration, gives the clone its own identity
 * scope of the requested type, builds the DAO on that clone with this session as its owner, and
 * registers the DAO under its entity class. Callers then reach the DAOs through the getters, and
 * clear() empties every identity scope at once.
 */
package com.alsalio.normandie.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configurations; each carries the identity scope that caches
     * entities loaded through the matching DAO, and clear() reaches those scopes through these
     * fields.
     */
    private final DaoConfig orderModelDaoConfig;
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig freightEntityDaoConfig;
    private final DaoConfig driverEntityDaoConfig;
    private final DaoConfig logEventEntityDaoConfig;
    private final DaoConfig noticeEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig contactDetailEntityDaoConfig;
    private final DaoConfig dictEntityDaoConfig;
    private final DaoConfig noteEntityDaoConfig;
    private final DaoConfig deliveryConfigureStubEntityDaoConfig;
    private final DaoConfig deliveryConfigureEntityDaoConfig;

    /**
     * One DAO per table, built once in the constructor and returned unchanged by the getters, so
     * every caller of this session shares the same DAO and its identity cache.
     */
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
     * The map must hold an entry for every one of the thirteen DAO classes read below; a missing
     * key makes get return null and the following clone call fail with a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the caller's map untouched, so several sessions can be opened from the
        // same map, each with its own identity scope instead of sharing cached entities.
        orderModelDaoConfig = daoConfigMap.get(OrderModelDao.class).clone();
        // The scope is set up before the DAO is constructed below, because a greenDAO DAO takes
        // its identity scope from the configuration it is given when it is built.
        orderModelDaoConfig.initIdentityScope(type);

        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).clone();
        cityEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        freightEntityDaoConfig = daoConfigMap.get(FreightEntityDao.class).clone();
        freightEntityDaoConfig.initIdentityScope(type);

        driverEntityDaoConfig = daoConfigMap.get(DriverEntityDao.class).clone();
        driverEntityDaoConfig.initIdentityScope(type);

        logEventEntityDaoConfig = daoConfigMap.get(LogEventEntityDao.class).clone();
        logEventEntityDaoConfig.initIdentityScope(type);

        noticeEntityDaoConfig = daoConfigMap.get(NoticeEntityDao.class).clone();
        noticeEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        contactDetailEntityDaoConfig = daoConfigMap.get(ContactDetailEntityDao.class).clone();
        contactDetailEntityDaoConfig.initIdentityScope(type);

        dictEntityDaoConfig = daoConfigMap.get(DictEntityDao.class).clone();
        dictEntityDaoConfig.initIdentityScope(type);

        noteEntityDaoConfig = daoConfigMap.get(NoteEntityDao.class).clone();
        noteEntityDaoConfig.initIdentityScope(type);

        deliveryConfigureStubEntityDaoConfig = daoConfigMap.get(DeliveryConfigureStubEntityDao.class).clone();
        deliveryConfigureStubEntityDaoConfig.initIdentityScope(type);

        deliveryConfigureEntityDaoConfig = daoConfigMap.get(DeliveryConfigureEntityDao.class).clone();
        deliveryConfigureEntityDaoConfig.initIdentityScope(type);

        // Each DAO gets its cloned configuration and this session; this runs only after all scopes
        // exist, for the reason given above.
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

        // Registration maps each entity class to its DAO so the session's generic methods
        // inherited from the base class, such as insert or delete given only an entity, can find
        // the right DAO for that entity's class.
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
     * Drops every cached entity in all thirteen identity scopes, so later loads read fresh rows
     * from the database instead of returning instances already held in memory; the rows themselves
     * are not touched.
     */
    public void clear() {
        orderModelDaoConfig.getIdentityScope().clear();
        cityEntityDaoConfig.getIdentityScope().clear();
        userEntityDaoConfig.getIdentityScope().clear();
        freightEntityDaoConfig.getIdentityScope().clear();
        driverEntityDaoConfig.getIdentityScope().clear();
        logEventEntityDaoConfig.getIdentityScope().clear();
        noticeEntityDaoConfig.getIdentityScope().clear();
        messageEntityDaoConfig.getIdentityScope().clear();
        contactDetailEntityDaoConfig.getIdentityScope().clear();
        dictEntityDaoConfig.getIdentityScope().clear();
        noteEntityDaoConfig.getIdentityScope().clear();
        deliveryConfigureStubEntityDaoConfig.getIdentityScope().clear();
        deliveryConfigureEntityDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the single instances built in the constructor; none creates a new DAO.
     */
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
