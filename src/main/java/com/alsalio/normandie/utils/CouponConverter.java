/*
 * Turns a received-coupon object into a CouponEntity by copying name, times, price and id, then
 * reading optional limits from the rule JSON string. City codes under "area" are resolved through
 * the location module, and orderType, transType, limit price and usable hours are copied when
 * present. The two methods run the same steps on different input types.
 */
package com.alsalio.normandie.utils;

import com.alsalio.android.user.entity.CouponEntity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.odin.bridge.activity.dto.entity.ReceivedCouponEntity;
import com.alsalio.odin.bridge.activity.dto.response.ReceivedCouponWithDedicatedResponseDTO;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponConverter {
    /**
     * Any failure, whether in the cast to ReceivedCouponEntity, from a non-numeric id, or from a
     * rule that is not valid JSON, makes the result null rather than a partly filled coupon.
     */
    public static CouponEntity toCoupon(Object source) {
        CouponEntity coupon = null;
        try {
            ReceivedCouponEntity citie = (ReceivedCouponEntity) source;
            coupon = new CouponEntity();
            coupon.setActivityName(citie.getName());
            coupon.setStartTime(citie.getStartTime());
            coupon.setEndTime(citie.getCloseTime());
            coupon.setPrice((long) citie.getPrice());
            coupon.setCouponId(Long.parseLong(citie.getId()));
            JSONObject rule = new JSONObject(citie.getRule());
            if (rule != null) {
                if (rule.has("area")) {
                    JSONArray jsonArray = rule.optJSONArray("area");
                    // Codes that no city matches are skipped, so a rule "area" of [1001, 1002]
                    // where only 1001 is known yields one city. An "area" value that is not an
                    // array makes the loop throw, which turns the whole result null.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int cityCode = jsonArray.optInt(i);
                        CityEntity cityEntity = BizManager.getInstance().getLocationModule().findCityByCode("" + cityCode);
                        if (cityEntity != null)
                            coupon.getCityEntityList().add(cityEntity);
                    }
                }
                if (rule.has("orderType")) {
                    coupon.setOrderType(rule.optString("orderType"));
                }
                if (rule.has("transType")) {
                    coupon.setTransType(rule.optString("transType"));
                }
                if (rule.has("price")) {
                    coupon.setLimitPrice(rule.optInt("price"));
                }
                // Missing keys leave the entity's defaults in place; optInt turns a present but
                // non-numeric value into 0.
                if (rule.has("useStartHour")) {
                    coupon.setUseStartHour(rule.optInt("useStartHour"));
                }
                if (rule.has("useEndHour")) {
                    coupon.setUseEndHour(rule.optInt("useEndHour"));
                }
            }
        } catch (Exception e) {
            coupon = null;
        }
        return coupon;
    }

    /**
     * Same conversion as toCoupon but typed to the response DTO, so no cast is needed; a null dto
     * or any parse failure still yields null.
     */
    public static CouponEntity toCouponFromDto(ReceivedCouponWithDedicatedResponseDTO dto) {
        CouponEntity coupon = null;
        try {
            coupon = new CouponEntity();
            coupon.setActivityName(dto.getName());
            coupon.setStartTime(dto.getStartTime());
            coupon.setEndTime(dto.getCloseTime());
            coupon.setPrice((long) dto.getPrice());
            coupon.setCouponId(Long.parseLong(dto.getId()));
            JSONObject rule = new JSONObject(dto.getRule());
            if (rule != null) {
                if (rule.has("area")) {
                    JSONArray jsonArray = rule.optJSONArray("area");
                    // Area codes are read with optInt, so a non-numeric entry becomes 0 and is
                    // looked up as "0".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int cityCode = jsonArray.optInt(i);
                        CityEntity cityEntity = BizManager.getInstance().getLocationModule().findCityByCode("" + cityCode);
                        if (cityEntity != null)
                            coupon.getCityEntityList().add(cityEntity);
                    }
                }
                if (rule.has("orderType")) {
                    coupon.setOrderType(rule.optString("orderType"));
                }
                if (rule.has("transType")) {
                    coupon.setTransType(rule.optString("transType"));
                }
                if (rule.has("price")) {
                    coupon.setLimitPrice(rule.optInt("price"));
                }
                if (rule.has("useStartHour")) {
                    coupon.setUseStartHour(rule.optInt("useStartHour"));
                }
                if (rule.has("useEndHour")) {
                    coupon.setUseEndHour(rule.optInt("useEndHour"));
                }
            }
        } catch (Exception e) {
            coupon = null;
        }
        return coupon;
    }
}
