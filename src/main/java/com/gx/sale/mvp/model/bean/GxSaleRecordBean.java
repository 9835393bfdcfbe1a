package com.gx.sale.mvp.model.bean;

/**
 * One of the user's sale purchases (remote/project/getOrders): quantity of the base asset bought at
 * price, paid amount in the quote asset, order time "yyyy-MM-dd HH:mm:ss".
 */
public class GxSaleRecordBean {
    private String projectName;
    private String logo;
    private String baseAsset;
    private String quoteAsset;
    private String price;
    private String quantity;
    private String amount;
    private String orderTime;

    public String getProjectName() {
        return projectName;
    }

    public String getLogo() {
        return logo;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
