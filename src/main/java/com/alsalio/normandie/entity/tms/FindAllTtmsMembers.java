package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.TtmsMemberEntity;
import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

/**
 * 查询车组下的成员
 */
@b(a = "simpleTtmsService", b = "findTtmsGroupMembers", c = TtmsMemberEntity.class, d = "api.list")
public class FindAllTtmsMembers implements c {

	/**
	 * Page index of the member list; the first-page numbering is not set on this side.
	 */
	public int page;

	/**
	 * Page size; an int left unset is sent as 0.
	 */
	public int size;
}
