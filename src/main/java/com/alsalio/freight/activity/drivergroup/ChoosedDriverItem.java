package com.alsalio.freight.activity.drivergroup;

import java.io.Serializable;

/**
 * One chosen driver (or, in a group result, one chosen group): its uid and its picture.
 */
public class ChoosedDriverItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The driver's uid, or the group's id when the choice is of groups. */
    public String uid;
    /** The driver's picture URL. */
    public String image;
}
