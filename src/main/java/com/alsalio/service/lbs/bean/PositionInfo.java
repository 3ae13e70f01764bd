package com.alsalio.service.lbs.bean;

import java.io.Serializable;

/**
 * A position the user reports through LbsService.uploadPosition.
 */
public class PositionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
