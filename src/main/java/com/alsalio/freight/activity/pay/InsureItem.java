/*
 * Serializable holder for one insurance choice: the option list, a local image URI, and the
 * selected index (-1 for none) with its selected InsureInfo.
 */
package com.alsalio.freight.activity.pay;

import com.alsalio.android.user.entity.InsureInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsureItem implements Serializable {

    public List<InsureInfo> insureInfoList = new ArrayList<InsureInfo>();
    public String imageLocalUri;
    public int insureSelectedIndex = -1;
    public InsureInfo selectedInsureInfo;

}
