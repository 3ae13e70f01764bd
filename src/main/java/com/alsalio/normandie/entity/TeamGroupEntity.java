package com.alsalio.normandie.entity;

import java.io.Serializable;

/**
 * Chat group summary; fields are public and set directly.
 */
public class TeamGroupEntity implements Serializable {
	public String groupId;
	public int num;// 群成员数量
	public int type;// 0普通群 1 属于车队
	public String groupName;// 群组名称
	public double divide;// 货物总价，保存在db的公司群为0
	public int created;// 创建类型0 不是自己创建，1 自己创建的
	public String icon;
	public String username;// 群主
}
