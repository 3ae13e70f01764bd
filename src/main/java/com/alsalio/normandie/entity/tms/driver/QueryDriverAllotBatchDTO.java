package com.alsalio.normandie.entity.tms.driver;

import java.io.Serializable;

/**
 * Same fields as FindDriverBatchListDTO but with no driverInfo.
 */
public class QueryDriverAllotBatchDTO implements Serializable{

	public String uid;

	/**订单数量*/
	public int orderCount;

	/**送货点数量*/
	public int pointCount;

	/**批次运单号*/
	public String batchNumber;

	/**批次送货清单状态 0:送货中，1:已完成，2:已取消*/
	public int status;

  /**运费总额*/
	public double freightAmount;

  /**创建时间*/
	public int created;

	/**发车时间*/
	public int deliveryTime;

	/**货款合计*/
	public String goodsNum;

	/**货物总量*/
	public String volume;

	/**出发城市*/
	public String originAddress;

	/**货物总重量*/
	public String weight;

	/**批次表状态*/
	public ExtendDTO extend;
}
