/*
 * Keeps the user's current city and a previous city in shared preferences, looks cities up in the
 * local database and in an in-memory CityCache, and sends remote calls for city lists, ads, city
 * applications, car-mode prices and account changes. Each remote method builds a request from its
 * arguments and client info, then submits it with a message id or callback, so results arrive
 * later through the given listener, fragment, activity or callback. Account edits, address
 * submission and file upload all go through HessianRequest to the "/account_service" URL that
 * NetworkSwitcher supplies. The object itself holds only the CityCache and an optional MaxValue,
 * and its lifecycle hooks do nothing.
 */
package com.alsalio.normandie.biz.config;

import android.annotation.TargetApi;
import android.os.Build;

import com.alsalio.android.http.util.CryptoUtil;
import com.alsalio.android.user.util.ClientInfo;
import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.BaseBiz;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.biz.city.CityCache;
import com.alsalio.normandie.biz.cartype.CarTypeRequest;
import com.alsalio.normandie.biz.account.hessian.request.HessianRequest;
import com.alsalio.normandie.biz.account.hessian.callback.HessianCallback;
import com.alsalio.normandie.database.CityEntity;
import com.alsalio.normandie.database.CityEntityDao;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.MaxValue;
import com.alsalio.normandie.network.request.rpc.appconfig.AdImageRequest;
import com.alsalio.normandie.network.request.rpc.appconfig.CityListRequest;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.normandie.network.rpc.adapter.TitleCallbackAdapter;
import com.alsalio.normandie.network.hessian.HessianManager;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.normandie.request.GetAvailableAdV2;
import com.alsalio.normandie.utils.AppVersionUtil;
import com.alsalio.odin.bridge.appconfig.AppconfigService;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.service.appconfig.bean.CityApplyInfo;
import com.alsalio.service.appconfig.service.AppConfigService;
import com.alsalio.service.user.api.entities.Address;
import com.alsalio.service.user.api.entities.UploadFile;
import com.alsalio.service.user.api.v1.AccountService;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.StringUtil;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityBiz extends BaseBiz {

	/**
	 * Shared with callers through getCityQuery, and read by hasServiceEndpoint and getTopCities.
	 */
	private CityCache cityQuery = new CityCache();
	public CityCache getCityQuery(){
		return cityQuery;
	}

	/**
	 * Stays null until setMaxValue receives a non-null value; getMaxValue falls back to defaults
	 * until then.
	 */
	private MaxValue maxValue;
	@Override
	public void onStop() {

	}
	@Override
	public void onStart() {

	}
	@Override
	public void onDestroy() {

	}

    /**
     * The service call takes no arguments; the reply reaches the listener tagged with id.
     */
    public void requestActiveCityList(ResponseListener listener, int id) {
        ServiceCallTask task = new ServiceCallTask("findActiveCityList", AppconfigService.class,new Object[0]);
        CityListRequest request = new CityListRequest(task,listener);
        request.submit(id);
    }
	
	/**
	 * 修改账号信息
	 * @param key
	 * @param value
	 * @param callback
	 */
	public void updateAccountField(String key, String value, HessianCallback callback){
		HessianRequest request = new HessianRequest(AccountService.class ,NetworkSwitcher.getInstance().getServiceUrl("/account_service"), 6);
		request.setCallback(callback);
		// The value is run through CryptoUtil.encodeBase64 with the user module's crypto key, read
		// at call time, before it is set on the request.
		request.setField(key, CryptoUtil.encodeBase64(value, BizManager.getInstance().getUserModule().getCryptoKey()));//加密
		HessianManager.getInstance().submitRequest(request);
	}
	
	public String getCityCode(){
		return SharedPreferenceUtil.getString("user.city.code");
	}
	
	/**
	 * This blanks both keys by writing empty strings; saveCity cannot do this because it skips
	 * empty input.
	 */
	public void clearCityInfo(){
		SharedPreferenceUtil.putString("user.city.code", "");
		SharedPreferenceUtil.putString("user.city.name", "");
	}
	
	public String getCityName(){
		return SharedPreferenceUtil.getString("user.city.name");
	}
	
	/**
	 * Each field is written only when non-empty, so saveCity("", "X") keeps the stored code and
	 * replaces only the name.
	 */
	public void saveCity(String code,String name){
		if(!StringUtil.isEmpty(code))
			SharedPreferenceUtil.putString("user.city.code",code);
		if(!StringUtil.isEmpty(name))
			SharedPreferenceUtil.putString("user.city.name",name);
	}
	
	/**
	 * The code decides everything: with a non-empty code the name is stored even if empty, and
	 * with an empty code nothing changes.
	 */
	public void saveCityPre(String code,String name){
		if(!StringUtil.isEmpty(code)){
			SharedPreferenceUtil.putString("cityCodePre", code);
			SharedPreferenceUtil.putString("cityNamePre", name);
		}
	}
	
	public String getCityCodePre(){
		return SharedPreferenceUtil.getString("cityCodePre");
	}
	
	public String getCityNamePre(){
		return SharedPreferenceUtil.getString("cityNamePre");
	}
	
	/**
	 * The target list holds only this client's target, and type is both a service argument and the
	 * position set on the request.
	 */
	public void requestPostBeans(int type,int msgID,ResponseListener listener){
        List<Integer> targets = new ArrayList<Integer>();
        targets.add(ClientInfo.getTarget());
		ServiceCallTask task = new ServiceCallTask("getPostBeans", AppconfigService.class,new Object[]{type, targets});
		AdImageRequest request = new AdImageRequest(task, listener);
		request.setPosition(type);
		request.submit(msgID);
	}
	
	/**
	 * The fragment is given to the task, so the reply is delivered to it under id.
	 */
	public void requestAvailableAds(int cityCode, int id, BaseFragment mFragment) {
		GetAvailableAdV2 request = new GetAvailableAdV2();
		request.cityCode = cityCode;
        request.cid = ClientInfo.getCid();
        request.target = ClientInfo.getTarget();
		OkHttpRequestTask task = new OkHttpRequestTask(mFragment,NetworkSwitcher.getInstance().getApiUrl());
		task.setRequest(request);
		task.submit(id);
	}
	
	/**
	 * Matches on the Code column and returns the first row found, or null when no row matches.
	 */
	public CityEntity findCityByCode(String code){
		CityEntity entity = null;
		QueryBuilder<CityEntity> builder = DataManager.getInstance().getDaoSession().getCityEntityDao().queryBuilder();
		builder.where(CityEntityDao.Properties.Code.eq(code), new WhereCondition[0]);
		if (builder.list().size() > 0) {
			entity = builder.list().get(0);
		}
		return entity;
	}
	
	/**
	 * 更新账号信息
	 * @param msgID
	 */
	public void requestAccountUpdate(String msgID, HessianCallback callback) {
		HessianRequest request = new HessianRequest(AccountService.class, NetworkSwitcher.getInstance().getServiceUrl("/account_service"), 7);
		request.setValue(msgID);
		request.setCallback(callback);
		HessianManager.getInstance().submitRequest(request);
	}
	
	/**
	 * Converts the app's AddressEntity into the service's Address; a null entity sends a null
	 * address. When the entity has no location, the Location object is still created but lat and
	 * lng are left unset.
	 */
	public void submitAddress(AddressEntity addressEntity,HessianCallback callback){
		HessianRequest request = new HessianRequest(AccountService.class, NetworkSwitcher.getInstance().getServiceUrl("/account_service"), 8);
		Address address = null;
		if (addressEntity!=null) {
			address = new Address();
			address.name = addressEntity.getName();
			address.location = new Address.Location();
			if (addressEntity.getLocation()!=null) {
				KDLocationEntity location = addressEntity.getLocation();
				address.location.lat = location.lat;
				address.location.lng = location.lng;
			}
			address.address = addressEntity.getAddress();
		}
		request.setAddress(address);
		request.setCallback(callback);
		HessianManager.getInstance().submitRequest(request);
	}
	
	/**
	 * The whole file is read into memory before the request is built, and fileName carries the
	 * full path given. A missing file or a read error is reported through callback.onFailed and no
	 * request is submitted; the stream is closed in finally on every path.
	 */
	public void uploadFile(String filePath,HessianCallback callback){
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filePath);
			byte[] data = readStream(inputStream);
			UploadFile uploadFile = new UploadFile();
			uploadFile.fileName = filePath;
			uploadFile.data = data;
			
			HessianRequest request = new HessianRequest(AccountService.class, NetworkSwitcher.getInstance().getServiceUrl("/account_service"), 9);
			request.setCallback(callback);
			request.setUploadFile(uploadFile);
			HessianManager.getInstance().submitRequest(request);
		} catch (FileNotFoundException e) {
			callback.onFailed("文件不存在");
			e.printStackTrace();
		} catch (IOException e) {
			callback.onFailed("文件读取失败");
			e.printStackTrace();
		}finally{
			if (inputStream!=null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Appends each chunk to a growing array until read returns zero or -1. For example, if reads
	 * return 8192 then 1808 bytes, buffer grows from 0 to 8192 and then to 10000 bytes.
	 * Arrays.copyOf requires API level 9, which the annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private byte[] readStream(FileInputStream inStream) throws IOException {
        byte[] buffer = new byte[0];
        byte[] byteBuffer = new byte[8192];
        int len = 0;
        while ((len = inStream.read(byteBuffer)) > 0) {
            int oldLength = buffer.length;
			buffer = Arrays.copyOf(buffer, buffer.length + len);
			System.arraycopy(byteBuffer, 0, buffer, oldLength, len);
		}
		return buffer;
	}
	
	/**
	 * The dialog listener is registered only when AppVersionUtil reports that a forced update is
	 * needed, while forceUpdate runs on every call.
	 */
	public void checkAppUpdate(UmengDialogButtonListener updateListener){
		if (AppVersionUtil.needForceUpdate(AbsApplication.instance)) {
			UmengUpdateAgent.setDialogListener(updateListener);
		} 
		UmengUpdateAgent.forceUpdate(AbsApplication.instance);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	}

    /**
     * fieldData must hold at least six entries in the order city name, business nature, contents,
     * contact, phone and line type. Index 5 must parse as an integer, otherwise parseInt throws
     * NumberFormatException before anything is sent. The activity receives the reply through
     * TitleCallbackAdapter.
     */
    public void submitCityApply(String [] fieldData, BaseActivityNoTitle activity,int msgId){
        CityApplyInfo cityApplyInfo = new CityApplyInfo();
        cityApplyInfo.setCityName(fieldData[0]);
        cityApplyInfo.setBusinessNature(fieldData[1]);
        cityApplyInfo.setContents(fieldData[2]);
        cityApplyInfo.setContact(fieldData[3]);
        cityApplyInfo.setContactPhoneNumber(fieldData[4]);
        cityApplyInfo.setLineType(Integer.parseInt(fieldData[5]));
        ServiceCallTask task = new ServiceCallTask("applyOpeningCity",AppConfigService.class,new Object[]{cityApplyInfo});
        CityApplyRequest request = new CityApplyRequest(task,new TitleCallbackAdapter(activity));
        request.submit(msgId);
    }

    /**
     * True only when the cache holds a city whose code equals servicePoint.
     */
    public boolean hasServiceEndpoint(String servicePoint){
        return (cityQuery.getCityByCode(servicePoint) != null);
    }

    /**
     * Null is ignored, so once a value is set it cannot be cleared back to null.
     */
    public void setMaxValue(MaxValue value) {
        if (value!=null) {
            this.maxValue = value;
        }
    }

    /**
     * The defaults are built fresh on each call and not stored, so a later setMaxValue still takes
     * effect.
     */
    public MaxValue getMaxValue() {
        if (maxValue == null) {
            MaxValue value = new MaxValue();
            value.maxvolumeLong = 150d;
            value.maxWeigthLong = 50d;
            value.maxVolume = 9d;
            value.maxWeight = 3d;
            value.maxCountLong = 1000d;
            return value;
        }
        return maxValue;
    }

    /**
     * Walks the cached cities in their stored order, keeps those with weight of at least 100, and
     * stops at six. For example, weights 120, 90 and 100 yield the first and third cities. A null
     * or empty cache gives an empty list.
     */
    public List<CityEntity> getTopCities() {
        List<CityEntity> cities = cityQuery.getAllCities();
        List<CityEntity> result = new ArrayList<CityEntity>();
        if (cities!=null && !cities.isEmpty()) {
            int size = cities.size();
            for (int i = 0; i < size; i++) {
                CityEntity cityEntity = cities.get(i);
                if (cityEntity.getWeight()<100) {
                    continue;
                }
                result.add(cityEntity);
                if (result.size()>=6) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Latitude and longitude are wrapped in a GEOPosition that is sent with the city code, and the
     * listener is reached through ResponseCallbackAdapter under id.
     */
    public void requestCarModePrices(int cityCode,double latitude,double longitude,int id,ResponseListener listener){
        GEOPosition position = new GEOPosition();
        position.setLng(longitude);
        position.setLat(latitude);
        CarTypeRequest request = new CarTypeRequest("findCarModeWithPriceListByLocation",new Object[]{cityCode, position});
        CarModePriceRequest carModePriceRequest = new CarModePriceRequest(request, new ResponseCallbackAdapter(listener));
        carModePriceRequest.submit(id);
    }
}
