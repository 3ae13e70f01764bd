/*
 * Declares the location RPC calls: uploading a vehicle position, with or without a TMS code,
 * reading one user's trajectory, and listing drivers within a radius of a point.
 */
package com.alsalio.odin.bridge.lbs;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.lbs.dto.request.UploadPositionRequestDTO;
import com.alsalio.odin.bridge.lbs.dto.request.UserTrajectoryRequestDTO;

public interface LbsService {
    RpcResponse uploadPosition(UploadPositionRequestDTO data);
    RpcResponse uploadPositionForTMS(String lbsCode, UploadPositionRequestDTO data);
    RpcResponse getUserTrajectory(UserTrajectoryRequestDTO dto);
    RpcResponse getNearbyDriverList(GEOPosition position, double radius);
}
