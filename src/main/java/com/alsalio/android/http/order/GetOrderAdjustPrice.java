/*
 * Describes the POST request that computes an order price before adjustment. Its inputs are
 * weight, size, delivery time and type, an address list, car mode, order type, mileage and highway
 * mileage, a coordinate system string and a prohibit string.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 获取调价之前（可调价计算下单价格）
 */
public class GetOrderAdjustPrice extends BaseHttpPost {

	private static final String PATH = "/v1/order/get_order_adjust_price";

	public GetOrderAdjustPrice(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		public double weight;
		public double size;
		public int deliveryTime;
        public String addressList;
        public int carMode;
		/**
		 * 是否拼单（0，单独下单；1，普通拼单（增值服务）；2，加盟拼单）
		 */
		public int orderType;
		public int mil;
		public int highwayMil;
		public String deliveryTimeType;
        public String coordsys;
        public String prohibit;
	}
}
