/*
 * Contract for driver groups. It covers membership (invite, reply to an invitation, leave, remove
 * a driver), searches for nearby drivers and group lists, sharing a group to the friends feed and
 * cancelling or passing that share, removal, and create or update from request DTOs. Every method
 * returns an RpcResponse rather than a typed result, so callers must read the result from that
 * wrapper.
 */
package com.alsalio.odin.bridge.driver;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.driver.dto.request.GroupCreateRequestDTO;
import com.alsalio.odin.bridge.driver.dto.request.GroupUpdateRequestDTO;
import com.alsalio.odin.bridge.driver.dto.request.QueryDriverRequestDTO;

import java.util.List;

public interface GroupService {

    RpcResponse getNearbyDriverList(GEOPosition position, int distance);

    /**
     * 将某个用户邀请进自己的集团
     */
    RpcResponse inviteDriver(String account, String uid);

    /**
     * The same token string is also the only argument of leaveGroup and getGroupDetail.
     */
    RpcResponse replyInvitation(String token, boolean confirm);

    RpcResponse leaveGroup(String token);

    /**
     * 将某个用户踢出自己的集团
     */
    RpcResponse removeDriver(String uid, String driverId);

    RpcResponse getGroupDetail(String token);

    /**
     * 从公司列表里搜索
     */
    RpcResponse getDriverGroup(List<Integer> carModeList, int companyType, int nounList, int orderBy, int offset, int count);

    RpcResponse getGroupInfoList(int orderBy);

    /**
     * Unlike getGroupInfoList, this also takes a company type ahead of the ordering value.
     */
    RpcResponse getGroupDispatchInfoList(int companyType, int orderby);

    RpcResponse getOthersGroupByUserid(String detailId);

    /**
     * 分享队伍到朋友圈
     */
    RpcResponse addDriverGroupShare(String groupDetailId);

    /**
     * 取消分享到朋友圈(取消自己的分享)
     */
    RpcResponse cancelGroupShareForMe(String groupDetailId);

    /**
     * 取消分享到朋友圈(取消别人的分享)
     */
    RpcResponse cancelGroupShareForOthers(String groupShareId, String groupDetailId);

    /**
     * Unlike the cancel methods, passing a share also takes a car mode alongside the share and
     * detail ids.
     */
    RpcResponse passDriverGroupShare(String groupShareId, String groupDetailId, int carMode);

    /**
     * Pages by a begin and end pair, whereas getDriverGroup pages by offset and count.
     */
    RpcResponse getGroupShareListForOthers(String detailId, int begin, int end);

    RpcResponse removeGroup(String detailId);

    /**
     * Besides the filter DTO, takes a list of field names plus separate integer lists for status
     * and count.
     */
    RpcResponse findDriversByGroup(QueryDriverRequestDTO dto, List<String> fieldList, List<Integer> status, List<Integer> count);

    RpcResponse createDriverGroup(GroupCreateRequestDTO dto);

    RpcResponse updateDriverGroup(GroupUpdateRequestDTO dto);
}
