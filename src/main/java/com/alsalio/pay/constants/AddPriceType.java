package com.alsalio.pay.constants;

/**
 * 加价类型
 */
public enum AddPriceType {

    /**
     * <pre>
     * WAIT_PRICE:等候车费
     * SYS_PRICE:系统加价
     * </pre>
     */
    WAIT_PRICE,        // 等候车费
    /**
     * Callers that depend on ordinal() or name() break if constants are reordered or renamed.
     */
    SYS_PRICE;         // 系统加价
}
