package com.alsalio.freight.activity.intercity.helper;

/**
 * The states of a line (DeliveryJobWithCouponIndexResponseDTO.status) and what they allow.
 */
public class LineStatusHelper {

    /** Published, waiting to depart. */
    public static final int STATUS_WAITING = 0;
    /** Departed: the truck is on the road. */
    public static final int STATUS_RUNNING = 1;
    /** The last run is over; a new run is published on the line. */
    public static final int STATUS_READY = 2;

    /** Whether the line's driver, times and bound user may still be changed. */
    public static boolean isEditable(int status) {
        return status == STATUS_WAITING || status == STATUS_READY;
    }
}
