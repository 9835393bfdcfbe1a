package com.gx.contract.mvp.model.bean;

import java.util.List;

/**
 * One page of contract positions. total is the number of pages.
 */
public class ContractPositionBean {
    private int total;
    private List<ContractPositionListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ContractPositionListBean> getList() {
        return list;
    }
}
