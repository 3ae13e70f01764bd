package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * syncNotices pages with limit and page, but getUserNotices takes only a page number, starting at
 * 1.
 */
public interface NoticeService {

    /**同步通知
     * @param type
     * @param limit
     * @param page
     * @return
     */
    public RpcResponse syncNotices(int type, int limit, int page);

    /**综合角落的通知公告数量
     * @param type
     * @return
     */
    public RpcResponse getUserNoticeCount(int type);

    /**综合角落通知公告公告
     * @param type 2,3
     * @param page 第一页为1
     * @return
     */
    public RpcResponse getUserNotices(int type, int page);

    /**获取置顶通知公告
     * @return
     */
    public RpcResponse getTopNotices();
}
