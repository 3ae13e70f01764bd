/*
 * Response wrapper around a single NoticeEntity, whose notice field stays null until set.
 */
package com.alsalio.odin.bridge.appconfig.dto.response;

import com.alsalio.odin.bridge.appconfig.dto.entity.NoticeEntity;
import lombok.Data;

import java.io.Serializable;

@Data
public class MessageChannelResponseDTO implements Serializable {

    private NoticeEntity notice;

}
