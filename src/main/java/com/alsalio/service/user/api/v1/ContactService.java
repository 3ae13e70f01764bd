package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Contact;

import java.util.List;

/**
 * Add and update need different fields. A new contact needs name, phone, type and address text,
 * while an update is matched by the contact id and the address id.
 */
public interface ContactService {

	/**获取联系人列表
	 * @param type 0-发件人联系人　1-收件人联系人　2-全部
	 * @param pageNumber 第几页
	 * @param pageSize 每页记录数
	 * @return
	 */
	public RpcResponse findContacts(int type, int pageNumber, int pageSize);

	/**添加联系人
	 * @param contact 联系人信息, 必填(name, phoneNumber, type, address{address必填})
	 * @return
	 */
	public RpcResponse addContact(Contact contact);

	/**更新联系人信息
	 * @param contact 联系人信息，必填(id, address{id})
	 * @return
	 */
	public RpcResponse updateContact(Contact contact);

	/** 批量删除联系人
	 * @param contactIds
	 * @return
	 */
	public RpcResponse removeContacts(List<String> contactIds);
}
