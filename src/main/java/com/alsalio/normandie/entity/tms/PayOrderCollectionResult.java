/*
 * Holds the service charge amounts as ints and the rates as doubles, returned for a payment charge
 * query.
 */
package com.alsalio.normandie.entity.tms;

public class PayOrderCollectionResult  {

    public int collectServiceAmt;
    public int baofuServiceAmt;
    public double collectServiceRate;
    public double baofuServiceRate;


}
