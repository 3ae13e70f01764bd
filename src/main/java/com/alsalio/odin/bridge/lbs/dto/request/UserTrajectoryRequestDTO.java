/*
 * Describes a trajectory query for one user: a time window in seconds, paging by offset and count,
 * and the sort order by time.
 */
package com.alsalio.odin.bridge.lbs.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserTrajectoryRequestDTO implements Serializable {
    // uid
    private String uid;
    // 开始时间(时间戳) 0为今天0时
    private int startSecond;
    // 结束时间(时间戳)
    private int endSecond;
    // 记录起始位置
    private int start;
    // 数据条数
    private int limit;
    // 时间是否由大到小排序
    private boolean sortByCreatedDesc;
}
