/*
 * Integer result codes: zero means success; others flag expired tokens or missing permission.
 */
package com.alsalio.service.hessian.base.basic;

public final class ResultState
{

    public static final int SUCCESS = 0;

    // Token过期
    public static final int TOKEN_EXPIRY = 1001;

    // 无权限操作
    public static final int NOT_PERMISSION = 1002;
}
