package com.alsalio.android.user.entity;

import java.io.Serializable;

/**
 * 车队信息 of an order (the team that carries it).
 */
public class TeamInfoEntity implements Serializable {

}
