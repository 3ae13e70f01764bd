/*
 * Declares add, query and batchQuery, each addressed by a dir plus a key or keys and answered with
 * an RpcResponse.
 */
package com.alsalio.odin.bridge.storage;

import com.alsalio.odin.bridge.RpcResponse;

public interface StorageService {

	RpcResponse add(String uri, String dir, String key);
	
	RpcResponse query(String dir, String key);
	
	RpcResponse batchQuery(String dir, String[] keys);

}
