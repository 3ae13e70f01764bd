package com.alsalio.service.order.bean;

import java.io.Serializable;

/**
 * One address of an order whose waiting time AddressWaitTimeService keeps (see WaitTimeInfo).
 */
public class AddressInfo implements Serializable {

}
