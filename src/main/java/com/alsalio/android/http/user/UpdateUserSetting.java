/*
 * Builds a POST request to the base URL plus the update-user-setting path; QueryParameter carries
 * one setting string.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * 更新用户设置
 */
public class UpdateUserSetting extends BaseHttpPost{

	final static private String PATH="/v1/user/update_user_setting";
	
	public UpdateUserSetting(String url){
		super(url+PATH);		
	}
	
	
	public static class QueryParameter extends BaseHttpRequest.Parameter{
		
		public String setting;
		
	}
}
