package com.alsalio.normandie.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO Entity: the delivery price configuration of a city (discount rate and the date it
 * was fetched); its price rules are the DeliveryConfigureStubEntity rows pointing at it.
 */
public class DeliveryConfigureEntity implements Serializable {

    private Long id;
    private int discountRate;
    private String date;
    private String citycode;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<DeliveryConfigureStubEntity> deliveryConfigureStubEntityList;

    public DeliveryConfigureEntity() {
    }

    public DeliveryConfigureEntity(Long id) {
        this.id = id;
    }

    public DeliveryConfigureEntity(Long id, int discountRate, String date, String citycode) {
        this.id = id;
        this.discountRate = discountRate;
        this.date = date;
        this.citycode = citycode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DeliveryConfigureStubEntity> getDeliveryConfigureStubEntityList() {
        if (deliveryConfigureStubEntityList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeliveryConfigureStubEntityDao targetDao = daoSession.getDeliveryConfigureStubEntityDao();
            List<DeliveryConfigureStubEntity> deliveryConfigureStubEntityListNew = targetDao._queryDeliveryConfigureEntity_DeliveryConfigureStubEntityList(id);
            synchronized (this) {
                if (deliveryConfigureStubEntityList == null) {
                    deliveryConfigureStubEntityList = deliveryConfigureStubEntityListNew;
                }
            }
        }
        return deliveryConfigureStubEntityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDeliveryConfigureStubEntityList() {
        deliveryConfigureStubEntityList = null;
    }

}
