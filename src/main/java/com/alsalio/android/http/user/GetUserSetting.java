/*
 * Builds a POST request to the base URL plus the get-user-setting path, with no parameter class.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;

/**
 * 获取用户设置信息
 */
public class GetUserSetting extends BaseHttpPost{

	final static private String PATH="/v1/user/get_user_setting";
	
	public GetUserSetting(String url){
		super(url+PATH);		
	}

}
