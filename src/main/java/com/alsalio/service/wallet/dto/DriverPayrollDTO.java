package com.alsalio.service.wallet.dto;

import java.io.Serializable;

/**
 * 司机工资单, an element of FreightPayrollService.listDriverPayrollByUserId's page.
 */
public class DriverPayrollDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
