/*
 * Pairs a symbol with trade data held as nested lists of strings. The fields are public and
 * mutable, and the no-argument constructor leaves both null.
 */
package com.gx.core.model;

import java.util.ArrayList;

public class TradeWrapUsdt {

    public String symbol;
    public ArrayList<ArrayList<String>> data;

    public String getSymbol() {
        return symbol;
    }

    public ArrayList<ArrayList<String>> getData() {
        return data;
    }

    public TradeWrapUsdt(){
    }

    public TradeWrapUsdt(String symbol, ArrayList<ArrayList<String>> data) {
        this.symbol = symbol;
        this.data = data;
    }
}
