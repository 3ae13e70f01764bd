package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Address;

import java.util.List;

/**
 * Driver group, favorite and rank calls. inviteDriver returns the invitationId that
 * replyInvitation later takes, with 1 to join and 0 to refuse. All rank lists are keyed by an int
 * cityCode, and the district variants also take the user's Address.
 */
public interface DriverGroupService {

    /**
     * 获取司机组列表
     *
     * @param starRank     司机星级
     * @param carTypeList  车型列表
     * @param cityCode     当前用户城市代号
     * @param pageNumber   第几页
     * @param pageSize     每页显示条目数
     * @param sortType     排序类型，目前仅支持按好评度排序：1-好评率降序，2-好评率升序
     * @param maxSaleOrder 小于等于Id, 若Id为无效订单号则表示查全部
     * @return:
     */
    public RpcResponse getDriverGroup(java.lang.String starRank, List<java.lang.Integer> carTypeList, int cityCode, int pageNumber, int pageSize, int sortType, int maxSaleOrder);

    /**
     * Takes no filters, so the paging, sorting and star-rank arguments of getDriverGroup do not
     * apply here.
     */
    public RpcResponse getDriverList();


    /**
     * 邀请司机加入组，即加关注
     *
     * @param driverId 司机用户ID
     * @return 返回invitationId即邀请ID
     */
    public RpcResponse inviteDriver(java.lang.String driverId);


    /**
     * 司机回复邀请
     *
     * @param invitationId 邀请ID
     * @param reply        回复操作，0-拒绝加入，1-同意加入
     * @return
     */
    public RpcResponse replyInvitation(java.lang.String invitationId, int reply);


    /**
     * 解散司猴组
     *
     * @param driverId 司机用户ID
     * @return
     */
    public RpcResponse removeDriver(java.lang.String driverId);

    /**
     * 我的猴子-收藏司猴
     *
     * @param uid:司机的用户id
     * @return
     */
    public RpcResponse collectDriver(java.lang.String uid);

    /**
     * 我的猴子-取消收藏司猴
     *
     * @param uid:司机的用户id
     * @return
     */
    public RpcResponse cancelCollectDriver(java.lang.String uid);

    /**
     * 按照城市或者区域获取猴子排行榜
     *
     * @param cityCode
     * @return
     */
    public RpcResponse getRankListByCity(int cityCode);

    /**
     * @param cityCode
     * @param defaultAddress
     * @return
     */
    public RpcResponse getRankListByDistrict(int cityCode, Address defaultAddress);

    /**
     * 按照城市返回附近的行政级别和排行榜
     *
     * @param cityCode cityCode是省的行政代码，如110000北京市
     * @param defaultAddress 用户定位, 现使用省份列表中省级别粒度的数据
     * @return
     */
    public RpcResponse getNearbyDistrictWithRankList(int cityCode, Address defaultAddress);

}
