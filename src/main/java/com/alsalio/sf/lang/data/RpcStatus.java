/*
 * Declares a get/set pair for an int remote status.
 */
package com.alsalio.sf.lang.data;

public interface RpcStatus {

	public int getRemoteStatus();

	public void setRemoteStatus(int status);

}
