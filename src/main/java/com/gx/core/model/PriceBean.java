package com.gx.core.model;

/**
 * Latest contract price of one symbol. changePercent is a fraction (0.0123 = 1.23%). Two beans
 * are equal when their symbols are, so a list keeps one entry per symbol. select is UI state only.
 */
public class PriceBean {
    private String symbol;
    private double price;
    private double changePercent;
    private transient boolean select;

    public String getSymbol() {
        return symbol;
    }

    public double getPrice() {
        return price;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceBean)) {
            return false;
        }
        String other = ((PriceBean) o).symbol;
        return symbol == null ? other == null : symbol.equals(other);
    }

    @Override
    public int hashCode() {
        return symbol == null ? 0 : symbol.hashCode();
    }
}
