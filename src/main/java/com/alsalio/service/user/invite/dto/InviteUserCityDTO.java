/*
 * Exposes a record as public fields read and written directly, with no accessors; the two raw Maps
 * leave their key and value types unchecked.
 */
package com.alsalio.service.user.invite.dto;

import java.io.Serializable;
import java.util.Map;

public class InviteUserCityDTO implements Serializable {

    public String id;
    public int created;
    public int updated;
    public int type;
    public int status;
    public String smsText;
    public String wechatText;
    public String cityCode;
    public String activeText;
    public String recommendText;
    public String coverPic;
    public Map freightCoupon;
    public Map driverCoupon;
}
