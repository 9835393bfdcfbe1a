/*
 * One page of past orders: the orders themselves, the current page number and the total page count
 * used to decide whether to page further.
 */
package com.gx.trade.domain;

import java.util.List;

/**
 * TypeName: HistoryOrder
 * Description:历史委托分页
 */
public class HistoryOrder {
    private List<Order> list;
    private int pageNo;
    private int totalPage;

    public List<Order> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
