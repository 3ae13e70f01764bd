/*
 * Declares the application-configuration operations callers can invoke: car models with prices,
 * city enablement and active cities, reading and writing the app version, notices, ads, post
 * beans, long-distance entries, the message channel and an OSS token for a file. Some methods wrap
 * their result in RpcResponse, while others return lists, maps or DTOs directly, so each caller
 * must unpack results according to the method it calls.
 */
package com.alsalio.odin.bridge.appconfig;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.appconfig.dto.entity.AdInfoEntity;
import com.alsalio.odin.bridge.appconfig.dto.entity.AppVersionDTO;
import com.alsalio.odin.bridge.appconfig.dto.entity.NoticeEntity;
import com.alsalio.odin.bridge.appconfig.dto.request.NoticeRequestDTO;
import com.alsalio.odin.bridge.appconfig.dto.response.MessageChannelResponseDTO;
import com.alsalio.odin.bridge.common.GEOPosition;

import java.util.List;
import java.util.Map;

public interface AppconfigService {

	public RpcResponse findCarModeWithPriceListByLocation(int useType, GEOPosition location);

	public RpcResponse getCarList();
	
	public RpcResponse isCityEnabled(String cityName);

	public AppVersionDTO getAppVersion(Integer type);

	public RpcResponse setAppVersion(AppVersionDTO dto);

	public List<NoticeEntity> listNotices(NoticeRequestDTO dto);
	
	public List<AdInfoEntity> getAvailableAdForKTMS();

	public RpcResponse  getAvailableAd(int adType, int useType);
	
	public RpcResponse getPostBeans(int productMode,List<Integer> positionList);
	
    public RpcResponse findActiveCityList();  
    
    public  List<Map<String, Object>> getLongDistanceList();
	
	/**
	 * Unlike findCarModeWithPriceListByLocation, this looks a mode up by city name rather than by
	 * position and returns a bare map instead of an RpcResponse.
	 */
	public Map<String,Object> getCarInfoByMode(int mode,String city);

	public MessageChannelResponseDTO getMessageChannel();
	
	public  String  getOSSToken(String file);
}
