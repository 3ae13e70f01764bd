/*
 * Serializable ad record with image URL, jump target code, jump URL and position; Lombok generates
 * its accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.appconfig.dto.entity;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

@NoArgsConstructor
@Data
@ToString
public class AdInfoEntity implements Serializable {
    private String imageUrl;

    private int jumpTarget;

    private String jumpUrl;

    private int position;
}
