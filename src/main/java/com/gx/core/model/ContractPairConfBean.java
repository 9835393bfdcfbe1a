/*
 * Holds the settings of one contract trading pair and carries them across a Parcel. The settings
 * are the margin, base and quote assets, the symbol, two decimal settings, margin and holding
 * limits, three fee rates, three flags and a contract type. writeToParcel sends the seventeen
 * fields in declaration order, and the Parcel constructor reads them back in that same order, so
 * both must change together. Every value is a primitive or a String, so there are no nested
 * Parcelables to create.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractPairConfBean implements Parcelable {
    private int id;
    private String marginAsset;
    private String baseAsset;
    private String quoteAsset;
    private String symbol;
    private int priceDecimal;
    private int quantityDecimal;
    /**
     * The margin limits and maxHoldings are ints, so fractional limits cannot be stored, and
     * nothing here checks that minMargin does not exceed maxMargin.
     */
    private int minMargin;
    private int maxMargin;
    private int maxHoldings;
    /**
     * The fee rates are doubles rather than BigDecimal, so a rate such as 0.001 is held as the
     * nearest binary value and products of it carry that rounding.
     */
    private double openFeeRate;
    private double closeFeeRate;
    private double nightFeeRate;
    /**
     * All three flags default to false, so a bean built with the no-arg constructor has every flag
     * false until the setters run.
     */
    private boolean enable;
    private boolean openable;
    private boolean closeable;
    private int contractType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarginAsset() {
        return marginAsset;
    }

    public void setMarginAsset(String marginAsset) {
        this.marginAsset = marginAsset;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getPriceDecimal() {
        return priceDecimal;
    }

    public void setPriceDecimal(int priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    public int getQuantityDecimal() {
        return quantityDecimal;
    }

    public void setQuantityDecimal(int quantityDecimal) {
        this.quantityDecimal = quantityDecimal;
    }

    public int getMinMargin() {
        return minMargin;
    }

    public void setMinMargin(int minMargin) {
        this.minMargin = minMargin;
    }

    public int getMaxMargin() {
        return maxMargin;
    }

    public void setMaxMargin(int maxMargin) {
        this.maxMargin = maxMargin;
    }

    public int getMaxHoldings() {
        return maxHoldings;
    }

    public void setMaxHoldings(int maxHoldings) {
        this.maxHoldings = maxHoldings;
    }

    public double getOpenFeeRate() {
        return openFeeRate;
    }

    public void setOpenFeeRate(double openFeeRate) {
        this.openFeeRate = openFeeRate;
    }

    public double getCloseFeeRate() {
        return closeFeeRate;
    }

    public void setCloseFeeRate(double closeFeeRate) {
        this.closeFeeRate = closeFeeRate;
    }

    public double getNightFeeRate() {
        return nightFeeRate;
    }

    public void setNightFeeRate(double nightFeeRate) {
        this.nightFeeRate = nightFeeRate;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isOpenable() {
        return openable;
    }

    public void setOpenable(boolean openable) {
        this.openable = openable;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    /**
     * Android looks up this field by name; createFromParcel passes the Parcel to the protected
     * constructor.
     */
    public static final Creator<ContractPairConfBean> CREATOR = new Creator<ContractPairConfBean>() {
        @Override
        public ContractPairConfBean createFromParcel(Parcel source) {
            return new ContractPairConfBean(source);
        }

        @Override
        public ContractPairConfBean[] newArray(int size) {
            return new ContractPairConfBean[size];
        }
    };

    /**
     * Ints and doubles start at 0, Strings at null and flags at false.
     */
    public ContractPairConfBean() {
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.marginAsset);
        dest.writeString(this.baseAsset);
        dest.writeString(this.quoteAsset);
        dest.writeString(this.symbol);
        dest.writeInt(this.priceDecimal);
        dest.writeInt(this.quantityDecimal);
        dest.writeInt(this.minMargin);
        dest.writeInt(this.maxMargin);
        dest.writeInt(this.maxHoldings);
        dest.writeDouble(this.openFeeRate);
        dest.writeDouble(this.closeFeeRate);
        dest.writeDouble(this.nightFeeRate);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.closeable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.contractType);
    }

    /**
     * Reads in write order, and a nonzero byte becomes true. Reading a double where an int was
     * written would also consume the next field's bytes.
     */
    protected ContractPairConfBean(Parcel in) {
        this.id = in.readInt();
        this.marginAsset = in.readString();
        this.baseAsset = in.readString();
        this.quoteAsset = in.readString();
        this.symbol = in.readString();
        this.priceDecimal = in.readInt();
        this.quantityDecimal = in.readInt();
        this.minMargin = in.readInt();
        this.maxMargin = in.readInt();
        this.maxHoldings = in.readInt();
        this.openFeeRate = in.readDouble();
        this.closeFeeRate = in.readDouble();
        this.nightFeeRate = in.readDouble();
        this.enable = in.readByte() != 0;
        this.openable = in.readByte() != 0;
        this.closeable = in.readByte() != 0;
        this.contractType = in.readInt();
    }
}
