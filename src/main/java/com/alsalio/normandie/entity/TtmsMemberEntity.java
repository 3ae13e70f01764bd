/*
 * A serializable holder with public fields and no behaviour; score is a double and totalOrders an
 * int count.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

/**
 * ttms商家会员信息，查询商家资料和收藏商家时用
 */
public class TtmsMemberEntity implements Serializable {
	public AddressNode contact;
	public String shopPicture;
	public String profile;
	public double score;
	public int totalOrders;
	public String uid;
	public String logo;
	public String companyName;
}
