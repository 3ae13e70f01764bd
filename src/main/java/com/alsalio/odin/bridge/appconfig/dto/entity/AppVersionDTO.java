/*
 * Serializable version record returned by getAppVersion and passed to setAppVersion; with the
 * no-arg constructor, type starts at 0 and forceUpdate at false.
 */
package com.alsalio.odin.bridge.appconfig.dto.entity;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

@NoArgsConstructor
@Data
@ToString
public class AppVersionDTO implements Serializable {

    private String version;

    private int type;

    private String info;

    private String urls;

    private boolean forceUpdate;

}
