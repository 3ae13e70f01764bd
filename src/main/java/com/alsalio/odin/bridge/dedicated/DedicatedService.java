package com.alsalio.odin.bridge.dedicated;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.dedicated.dto.request.DedicatedSPIndexRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.DeliveryJobPublishRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.DeliveryJobUpdateRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineConfigRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLineIndexRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.SpecialLinePublishRequestDTO;
import com.alsalio.odin.bridge.dedicated.dto.request.YellowPagesIndexRequestDTO;

/**
 * Every method returns a bare RpcResponse, so result types are known only from each method's doc
 * comment. Methods above the supplier marker serve users; those below serve special line
 * suppliers.
 */
public interface DedicatedService {
    // user endpoint

    /**
     * 获取签约专线列表
     *
     * @param requestDTO
     * @return
     */
    public RpcResponse getSpecialLineList(SpecialLineIndexRequestDTO requestDTO);

    /**
     * 获取签约专线明细
     *
     * @param specialLineId
     * @return
     */
    public RpcResponse getSpecialLine(String specialLineId);

    /**
     * 获取签约专线总数
     *
     * @param requestDTO
     * @return
     */
    public RpcResponse getSpecialLineTotal(SpecialLineIndexRequestDTO requestDTO);

    /**
     * 获取专线价格配置
     *
     * @return
     */
    public RpcResponse getSpecialLineConfig();

    // supplier endpoint

    /**
     * 判断是否为特殊专线承运商
     * ＊专线运营商
     *
     * @return 专线条数
     */
    public RpcResponse specialLineEnabled();

    /**
     * 开启专线模式
     * *专线运营商
     *
     * @return
     */
    public RpcResponse setSpecialLineEnabled();


    /**
     * 发布专线
     * ＊专线运营商
     *
     * @param requestDTO 专线信息
     * @return specialLineId
     */
    public RpcResponse publishSpecialLine(SpecialLinePublishRequestDTO requestDTO);

    /**
     * 删除专线
     * *专线运营商
     *
     * @param specialLineId 专线ID
     * @return
     */
    public RpcResponse removeSpecialLine(String specialLineId);

    /**
     * Sets price configuration for a special line; getSpecialLineConfig reads it back.
     */
    public RpcResponse setSpecialLineConfig(SpecialLineConfigRequestDTO requestDTO);

    /**
     * Variant that also carries collect-on-delivery settings in the same request type; a V2 form
     * exists further down.
     */
    public RpcResponse setSpecialLineConfigWithCollectMoney(SpecialLineConfigRequestDTO requestDTO);

    /**
     * Takes no argument, so nothing in the call picks which supplier or line is frozen.
     */
    public RpcResponse setSpecialLineFreeze();

    /**
     * Counterpart of setSpecialLineFreeze; it also takes no argument.
     */
    public RpcResponse setSpecialLineActive();

    /**
     * 获取火速签约专线列表
     *
     * *专线运营商
     *
     * @param requestDTO
     * @return
     */
    public RpcResponse getDedicatedSPList(DedicatedSPIndexRequestDTO requestDTO);

    /**
     * 获取带优惠券的火速签约专线列表
     *
     * *专线运营商
     *
     * @param requestDTO
     * @return
     */
    public RpcResponse getDedicatedSPWithCouponList(DedicatedSPIndexRequestDTO requestDTO);

    /**
     * 获取直达列表分页信息
     *
     * @param requestDTO
     * @return
     */
    public RpcResponse getYellowPagesList(YellowPagesIndexRequestDTO requestDTO);

    /**
     * 获客直达总数
     *
     * @param requestDTO
     * @return
     */
    public RpcResponse getYellowPagesTotal(YellowPagesIndexRequestDTO requestDTO);

    /**
     * 获取发布发运单时的专线列表
     *
     * @return
     */
    public RpcResponse getSpecialLineWithCityByShopId();

    /**
     * 发布发运单
     *
     * @param requestDTO 发运单信息
     * @return 发运单Id
     */
    public RpcResponse publishDeliveryJob(DeliveryJobPublishRequestDTO requestDTO);

    /**
     * 查询发运单
     *
     * @param deliveryJobId 发运单Id
     * @return
     */
    public RpcResponse getDeliveryJob(String deliveryJobId);

    /**
     * 更新发运单
     *
     * @return
     */
    public RpcResponse updateDeliveryJob(DeliveryJobUpdateRequestDTO requestDTO);

    /**
     * Paging is by offset and count rather than page number; the interface itself does not say
     * whether start counts from zero.
     */
    public RpcResponse getDeliveryJobHistoryList(int start, int length);

    /**
     * Status is a bare int, so callers and implementation must agree on the codes. It is separate
     * from the order-level update below.
     */
    public RpcResponse changeDeliveryJobStatus(String deliveryJobId, int status);

    /**
     * Applies a status to every order under the given delivery job, rather than to the job itself
     * as changeDeliveryJobStatus does.
     */
    public RpcResponse batchUpdateOrderStatusByDeliveryJob(String deliveryJobId, int status);

    /**
     * Binding takes the target shop's password as well as its id, so binding cannot rest on the
     * shop id alone.
     */
    public RpcResponse doBindTargetUser(String shopId, String password);

    public RpcResponse unBindTargetUser(String targetUserId);

    public RpcResponse isBindedToTarget(String shopId);

    public RpcResponse getTargetBind(String bindId);

    /**
     * Withdraws a bind request by its bind id, unlike unBindTargetUser, which works from the
     * target user id.
     */
    public RpcResponse cancelTargetBind(String bindId);

    /**
     * Answers a pending bind request: true accepts it, false declines it.
     */
    public RpcResponse replyTargetBind(String bindId, boolean confirmed);
    
    /**
     * 获取签约专线详细信息,包含优惠券信息
     * @param specialLineId 专线ID
     * @param shopId 供应商ID
     * @return 聚合数据
     */
    public RpcResponse getSpecialLineDetailWithCoupon(String specialLineId, String shopId);
    
    /**
     * 获取带优惠券的签约专线列表
     * @param requestDTO
     * @return
     */
    public RpcResponse getSpecialLineWithCouponList(SpecialLineIndexRequestDTO requestDTO);
    
    
    /**
     * 查询我的发运单列表(带优惠券)
     * @return 发运单列表
     */
    public RpcResponse getMyDeliveryJobWithCouponList();
    
    /**
     * 查询我的商铺信息
     * @return 县城市主营货源信息
     */
    public RpcResponse getMyShopCard();
    
    /**
     * 查询我的发运单列表
     * @return 发运单列表
     */
    public RpcResponse getMyDeliveryJobList();
    /**
     * H5端商铺名片
     * @param shopId 供应商id
     * @param cardType 名片类型
     * @return 商铺信息
     */
    public RpcResponse getH5ShopCard(String shopId,int cardType);
    
   /**
     * H5端专线详情
     * @param specialLineId 专线id
     * @param shopId 供应商id
     * @param cardType 名片类型
     * @return 名片业务相关信息
     */
    public RpcResponse getH5SpecialLineCard(String specialLineId,String shopId,int cardType);
    
    /**
     * 设置专线配置(代收货款)
     * ＊专线运营商
     *
     * @param requestDTO 专线配置
     * @return
     */
    public RpcResponse setSpecialLineConfigWithCollectMoneyV2(SpecialLineConfigRequestDTO requestDTO);

    /**
     * 获取细分发运单+优惠券，新增是否支持一键下单
     * @return
     */
    public RpcResponse getMyDeliveryJobWithCouponListV2();
    
}
