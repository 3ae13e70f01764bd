/*
 * Declares one paged query that returns the driver payroll entries for a given user id, one page
 * per PageRequest.
 */
package com.alsalio.biz.trade.freight.service;

import com.alsalio.service.wallet.dto.DriverPayrollDTO;
import com.alsalio.sf.lang.data.PageRequest;
import com.alsalio.sf.lang.data.PageResult;

public interface FreightPayrollService {
	public PageResult<DriverPayrollDTO> listDriverPayrollByUserId(String userId, PageRequest pageRequest);
}
