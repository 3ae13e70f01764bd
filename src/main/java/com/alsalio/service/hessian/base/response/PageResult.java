/*
 * Serializable page of results holding a page index, a count and an item list that starts empty.
 */
package com.alsalio.service.hessian.base.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageResult<T extends Serializable> implements Serializable {

    // 当前页索引
    public int page;

    public int count;

    // 元素集合
    public List<T> items = new ArrayList<>();
}
