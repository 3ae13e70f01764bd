/*
 * Contract for points leaderboard and history queries, where every method returns the untyped
 * RpcResponse wrapper.
 */
package com.alsalio.odin.bridge.points;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.GEOPosition;

public interface PointsService {

	/**
	 * 获取同城积分榜
	 */
	public RpcResponse getTopListByCity(int city, int limit);
	
	public RpcResponse getNearbyTopList(GEOPosition position, double round);

	/**
	 * Takes only paging arguments and no driver identifier.
	 */
	public RpcResponse retrieveDriverPointsHistory(int page,int pageSize);
}
