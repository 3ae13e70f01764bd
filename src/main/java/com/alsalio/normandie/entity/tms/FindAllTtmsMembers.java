/*
 * A paged request to findTtmsGroupMembers on simpleTtmsService that declares TtmsMemberEntity
 * items under path api.list.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.TtmsMemberEntity;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 查询车组下的成员
 */
@RpcMethod(service = "simpleTtmsService", method = "findTtmsGroupMembers", result = TtmsMemberEntity.class, path = "api.list")
public class FindAllTtmsMembers implements RpcRequest {

	/**
	 * Both page and size are int fields, so they hold 0 until the caller sets them.
	 */
	public int page;

	public int size;
}
