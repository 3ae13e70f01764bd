package com.alsalio.freight.activity.user;

import com.alsalio.normandie.database.CityEntity;

import java.util.Comparator;

/**
 * Orders cities by their pinyin, those without one last.
 */
class CityPinyinComparator implements Comparator<CityEntity> {

    @Override
    public int compare(CityEntity a, CityEntity b) {
        String pa = a.getPinyin() == null ? "\uffff" : a.getPinyin().toLowerCase();
        String pb = b.getPinyin() == null ? "\uffff" : b.getPinyin().toLowerCase();
        return pa.compareTo(pb);
    }
}
