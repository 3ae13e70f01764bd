package com.alsalio.freight.activity.drivergroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The drivers (or groups) chosen for an order, handed between the order form and the
 * appoint-driver screens.
 */
public class ChoosedDriverData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The chosen drivers, or the chosen groups when isGroupResult is set. */
    public ArrayList<ChoosedDriverItem> choosedDriverList = new ArrayList<ChoosedDriverItem>();
    /** The list holds groups rather than drivers. */
    public boolean isGroupResult;
    /** Which drivers may be chosen: 1 those of the order's car type, 2 those of a carrier. */
    public int currentMode;
    /** The order's car type. */
    public int carType;
    /** The carrier's uid (mode 2). */
    public String uid;

    /** Forgets the choice. */
    public void clear() {
        choosedDriverList.clear();
        isGroupResult = false;
    }
}
