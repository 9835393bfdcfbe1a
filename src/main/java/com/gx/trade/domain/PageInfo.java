/*
 * Generic page of results: the items of type T on this page and the total page count.
 */
package com.gx.trade.domain;

import java.util.List;

/**
 * TypeName: PageInfo
 * Description:分页数据
 */
public class PageInfo<T> {
    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
