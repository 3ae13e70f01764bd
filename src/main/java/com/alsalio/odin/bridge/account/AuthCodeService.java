package com.alsalio.odin.bridge.account;

public abstract interface AuthCodeService
{
  /**
   * Boxed arguments may be passed as null.
   */
  public abstract Boolean createAuthCode(String phoneNumber,Integer codeTtl,Integer codeLength);
}
