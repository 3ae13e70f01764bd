/*
 * Serializable map coordinate: longitude, latitude and direction.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

public class GEOPosition implements Serializable {
    public static final long serialVersionUID = 1L;

    public double    lng;
    public double    lat;
    public double   direction;
}
