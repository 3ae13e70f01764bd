/*
 * Notice-list request holding filter and paging values as int fields that read 0 when unset.
 */
package com.alsalio.odin.bridge.appconfig.dto.request;

import lombok.Data;

import java.io.Serializable;

/**
 * 消息列表请求
 */
@Data
public class NoticeRequestDTO implements Serializable {

    private int target;
    private int cityCode;
    private int page;
    private int size;
}
