/*
 * Holds the insurance options and the chosen one; the list starts empty and the index starts at
 * -1, meaning none chosen.
 */
package com.alsalio.android.user.entity;

import com.alsalio.normandie.entity.InsureInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsureItem implements Serializable{
    public List<InsureInfo> insureInfoList ;
    public InsureInfo selectedInsureInfo;
    public String imageLocalUri;
    public int insureSelectedIndex ; // -1 表示未选择， 0 ~ n-1 表示已选择
    public InsureItem(){
        insureInfoList = new ArrayList<>();
        insureSelectedIndex = -1;
    }
}
