package com.gx.core.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One side of a USDT contract order book push: side "long" is the buy side; each data row is
 * [price, quantity, percent].
 */
public class DepthWrapUsdt {
    private String symbol;
    private String side;
    private List<ArrayList<BigDecimal>> data;

    public String getSymbol() {
        return symbol;
    }

    public String getSide() {
        return side;
    }

    public List<ArrayList<BigDecimal>> getData() {
        return data;
    }
}
