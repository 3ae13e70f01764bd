package com.alsalio.pay.constants;

/**
 * Adding or renaming a constant changes what name() returns for stored or sent values.
 */
public enum  OrderType {

    /**
     * <pre>
     * 整车
     * ON_CALL:即叫即用 SPECIFY_DAY:预约
     * </pre>
     */
    ON_CALL, SPECIFY_DAY
}
