/*
 * Serializable notice record carried by MessageChannelResponseDTO, with accessors, equals,
 * hashCode and toString supplied by Lombok's @Data.
 */
package com.alsalio.odin.bridge.appconfig.dto.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class NoticeEntity implements Serializable {

    private String id;
    private String title;
    private int type;
    private int classify;
    private String content;
    private String imageUrl;
    private String summary;
    private int top;
    private int created;
}
