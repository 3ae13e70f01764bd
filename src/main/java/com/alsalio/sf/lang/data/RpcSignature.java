/*
 * Declares a get/set pair for a remote signature string.
 */
package com.alsalio.sf.lang.data;

public interface RpcSignature {

	public String getRemoteSignature();

	public void setRemoteSignature(String signature);

}
