/*
 * Holds insurance details and converts them to and from a JSON string by hand. getJsonStr writes
 * premium, coverage and imageUrl. getInsureInfo reads them back, together with insureNumber, only
 * when both premium and coverage are present, and returns null otherwise or when parsing fails.
 */
package com.alsalio.android.user.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InsureInfo implements Serializable {
    private String insureNumber;

    private int premium;

    private long coverage;

    private String imageUrl;

    public String getInsureNumber() {
        return insureNumber;
    }

    public void setInsureNumber(final String insureNumber) {
        this.insureNumber = insureNumber;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(final int premium) {
        this.premium = premium;
    }

    public long getCoverage() {
        return coverage;
    }

    public void setCoverage(final long coverage) {
        this.coverage = coverage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * insureNumber is not written, so a round trip through getInsureInfo gives an empty
     * insureNumber. A null imageUrl is written as "", and a JSONException yields "" instead of an
     * object string.
     */
    public String getJsonStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("premium", premium);
            json.put("coverage", coverage);
            if (imageUrl != null) {
                json.put("imageUrl", imageUrl);
            } else {
                json.put("imageUrl", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    public static InsureInfo getInsureInfo(final String jsonStr) {
        try {
            InsureInfo info = new InsureInfo();
            JSONObject json = new JSONObject(jsonStr);
            // Both keys must exist, or the result is null; their values are read with opt getters,
            // so a non-numeric value becomes 0 instead of failing.
            if (json.has("premium") && json.has("coverage")) {
                info.setPremium(json.optInt("premium"));
                info.setCoverage(json.optLong("coverage"));
                // optString gives "" for a missing key, so imageUrl and insureNumber are never
                // null after parsing.
                info.setImageUrl(json.optString("imageUrl"));
                info.setInsureNumber(json.optString("insureNumber"));
            } else {
                return null;
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
