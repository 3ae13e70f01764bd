/*
 * Holds one pass mode value together with its display name.
 */
package com.alsalio.normandie.entity.setting;

import java.io.Serializable;

public class PassPortEntity implements Serializable{
	public int passMode;//值
	public String passName;//中文名称
}
