/*
 * Declares four remote car operations, each answered with an RpcResponse.
 */
package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

public interface CarService {

    public RpcResponse setCarOnline();

    public RpcResponse setCarState(int lat, int lon, int radius);

    /**
     * Takes radius first and double coordinates, unlike setCarState.
     */
    public RpcResponse getCarsInRange(double radius, double originLatitude, double originLongitude);

    public RpcResponse computeCarState();

}
