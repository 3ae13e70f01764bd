/*
 * Declares a get/set pair for a remote token string.
 */
package com.alsalio.sf.lang.data;

public interface RpcToken {

	public String getRemoteToken();

	public void setRemoteToken(String token);

}
