/*
 * Represents one spot order for the order lists, carrying its ids, assets and side, plus price,
 * quantity and fill figures as BigDecimal. It implements MultiItemEntity so a multi-type list
 * adapter can pick a row layout from getItemType(). It is Serializable so it can travel inside an
 * Intent or Bundle.
 */
package com.gx.trade.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * TypeName: Order
 * Description:现货委托单(当前委托/历史委托)
 */
public class Order implements MultiItemEntity, Serializable {
    private String orderId;
    private String baseAsset;
    private String quoteAsset;
    /**
     * "buy" or "sell".
     */
    private String side;
    private BigDecimal price;
    private BigDecimal quantity;
    private BigDecimal filledQuantity;
    private BigDecimal filledAvgPrice;
    private BigDecimal filledAmount;
    private String orderTime;
    /**
     * Not sent by the server: an order is open (101) unless the history presenter sets 102.
     */
    private int itemType = 101;

    /**
     * Hands the adapter the stored value unchanged; it stays 101 unless setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Must be called before the adapter binds the row, since the value decides which layout the
     * order gets, 101 or 102.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public String getSide() {
        return side;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getFilledQuantity() {
        return filledQuantity;
    }

    public BigDecimal getFilledAvgPrice() {
        return filledAvgPrice;
    }

    public BigDecimal getFilledAmount() {
        return filledAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
