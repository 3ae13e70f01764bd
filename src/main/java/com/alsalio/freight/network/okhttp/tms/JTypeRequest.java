/*
 * A TMSRequest that also exposes a type value as a string.
 */
package com.alsalio.freight.network.okhttp.tms;

public interface JTypeRequest extends TMSRequest{

    String getTypeValue();

}
