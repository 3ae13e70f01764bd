/*
 * Builds HTML anchors whose href puts an identifier after a custom scheme prefix and whose visible
 * text is passed separately.
 */
package com.alsalio.android.user.util;

public final class LinkFormatter {

	/**
	 * 生成订单号超链接 
	 */
	public static String buildOrderLink(String orderId, String orderNum){
		return String.format("<a href='orderid:%s'>%s</a>", orderId, orderNum);
	}
	
	/**
	 * 生成手机号的链接
	 */
	public static String buildPhoneLink(String phoneNumber){
		return String.format("<a href='phoneNumber:%s'>%s</a>", phoneNumber,
				phoneNumber);
	}
	
	public static String buildGroupLink(String name, String id){
		// The id, the second parameter, fills the href, and the name becomes the shown text.
		return String.format("<a href='groupinfo:%s'>%s</a>",id,name);
	}
}
