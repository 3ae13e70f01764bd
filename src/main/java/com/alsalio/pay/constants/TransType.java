package com.alsalio.pay.constants;

/**
 * 车型
 */
public enum TransType {
    /**
     * <pre>
     * FCL:整车 LCL:拼车
     * </pre>
     */
    FCL, LCL
}
