/*
 * Holds one contract position record, with amounts and prices as BigDecimal and times as strings,
 * and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a single wire format: both handle the fields one after another in declaration
 * order, ending with isAutoAppend and couponCode. CREATOR is how Android reaches the reading side.
 * Adding or reordering a field means changing both methods in step.
 */
package com.gx.contract.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Mutable bean: every field has a plain getter and setter with no validation, so nulls and any
 * BigDecimal scale pass through unchanged.
 */
public class ContractPositionListBean implements Parcelable {

    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 交易对名称
     */
    private String symbol;
    /**
     * 大币名称
     */
    private String baseAsset;
    /**
     * 小币名称
     */
    private String quoteAsset;
    /**
     * 保证金类型
     */
    private String assureAsset;
    /**
     * 买入方向
     */
    private String buySide;
    /**
     * 买入数量
     */
    private BigDecimal buyQuantity;
    /**
     * 开仓价格
     */
    private BigDecimal openPrice;
    /**
     * 平仓价格
     */
    private BigDecimal closePrice;
    /**
     * 平仓线
     */
    private BigDecimal marginCallPrice;
    /**
     * 保证金总额
     */
    private BigDecimal assureQuantity;
    /**
     * 盈利数量
     */
    private BigDecimal profitQuantity;
    /**
     * 盈利率
     */
    private BigDecimal profitRatio;
    /**
     * 开仓手续费
     */
    private BigDecimal openFeeQuantity;
    /**
     * 平仓手续费
     */
    private BigDecimal closeFeeQuantity;
    /**
     * 开仓保证金
     */
    private BigDecimal openAssureQuantity;


    /**
     * 隔夜计算手续费的次数
     */
    private int nightCount;
    /**
     * 杠杆倍数
     */
    private int multiple;
    /**
     * 开仓时间
     */
    private String openTime;
    /**
     * 隔夜费
     */
    private BigDecimal nightFeeQuantity;
    /**
     * 平仓时间
     */
    private String closeTime;
    /**
     * 开仓时间格式化
     */
    private String openTimeFormat;
    /**
     * 平仓方式
     */
    private int closeType;
    /**
     * 平仓原因
     */
    private String closeTypeReason;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 创建时间
     */
    private String createdTime;
    /**
     * 平仓时间格式化
     */
    private String closeTimeFormat;
    /**
     * 现价
     */
    private BigDecimal currentPrice;
    /**
     * 止盈价格
     */
    private BigDecimal stopProfitPrice;
    /**
     * 止损价格
     */
    private BigDecimal stopLossPrice;


    /**
     * 是否自动追加保证金
     */
    private boolean isAutoAppend;

    /**
     * Coupon code tied to the position; it is the last value in the parcel, written and read after
     * the auto-append byte.
     */
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Leaves every reference field null, the ints at 0 and isAutoAppend false; declaring the
     * Parcel constructor removes Java's implicit no-arg one, so this keeps plain construction
     * possible.
     */
    public ContractPositionListBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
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

    public String getAssureAsset() {
        return assureAsset;
    }

    public void setAssureAsset(String assureAsset) {
        this.assureAsset = assureAsset;
    }

    public BigDecimal getStopProfitPrice() {
        return stopProfitPrice;
    }

    public void setStopProfitPrice(BigDecimal stopProfitPrice) {
        this.stopProfitPrice = stopProfitPrice;
    }

    public String getBuySide() {
        return buySide;
    }

    public void setBuySide(String buySide) {
        this.buySide = buySide;
    }

    public BigDecimal getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(BigDecimal buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public BigDecimal getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(BigDecimal closePrice) {
        this.closePrice = closePrice;
    }

    public BigDecimal getMarginCallPrice() {
        return marginCallPrice;
    }

    public void setMarginCallPrice(BigDecimal marginCallPrice) {
        this.marginCallPrice = marginCallPrice;
    }

    public BigDecimal getAssureQuantity() {
        return assureQuantity;
    }

    public void setAssureQuantity(BigDecimal assureQuantity) {
        this.assureQuantity = assureQuantity;
    }

    public BigDecimal getProfitQuantity() {
        return profitQuantity;
    }

    public void setProfitQuantity(BigDecimal profitQuantity) {
        this.profitQuantity = profitQuantity;
    }

    public BigDecimal getProfitRatio() {
        return profitRatio;
    }

    public void setProfitRatio(BigDecimal profitRatio) {
        this.profitRatio = profitRatio;
    }

    public BigDecimal getOpenFeeQuantity() {
        return openFeeQuantity;
    }

    public void setOpenFeeQuantity(BigDecimal openFeeQuantity) {
        this.openFeeQuantity = openFeeQuantity;
    }

    public String getOpenTimeFormat() {
        return openTimeFormat;
    }

    public void setOpenTimeFormat(String openTimeFormat) {
        this.openTimeFormat = openTimeFormat;
    }

    public String getCloseTimeFormat() {
        return closeTimeFormat;
    }

    public void setCloseTimeFormat(String closeTimeFormat) {
        this.closeTimeFormat = closeTimeFormat;
    }

    public BigDecimal getCloseFeeQuantity() {
        return closeFeeQuantity;
    }

    public void setCloseFeeQuantity(BigDecimal closeFeeQuantity) {
        this.closeFeeQuantity = closeFeeQuantity;
    }

    public int getNightCount() {
        return nightCount;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public BigDecimal getNightFeeQuantity() {
        return nightFeeQuantity;
    }

    public void setNightFeeQuantity(BigDecimal nightFeeQuantity) {
        this.nightFeeQuantity = nightFeeQuantity;
    }

    public String getCloseTypeReason() {
        return closeTypeReason;
    }

    public void setCloseTypeReason(String closeTypeReason) {
        this.closeTypeReason = closeTypeReason;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getStopLossPrice() {
        return stopLossPrice;
    }

    public void setStopLossPrice(BigDecimal stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public BigDecimal getOpenAssureQuantity() {
        return openAssureQuantity;
    }

    public void setOpenAssureQuantity(BigDecimal openAssureQuantity) {
        this.openAssureQuantity = openAssureQuantity;
    }

    /**
     * The getter is named isAutoAppend and the setter setAutoAppend, so bean-style tools see a
     * property called autoAppend rather than isAutoAppend.
     */
    public boolean isAutoAppend() {
        return isAutoAppend;
    }

    public void setAutoAppend(boolean autoAppend) {
        isAutoAppend = autoAppend;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; the parcel carries
     * no names, so each value is identified only by its position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString hands null back, so unset string fields survive
        // the round trip as null.
        dest.writeString(this.orderId);
        // Primitive ints have no null state; an unset userId travels as 0.
        dest.writeInt(this.userId);
        dest.writeString(this.symbol);
        dest.writeString(this.baseAsset);
        dest.writeString(this.quoteAsset);
        dest.writeString(this.assureAsset);
        dest.writeString(this.buySide);
        // BigDecimal goes through Java serialization, which keeps both the unscaled value and the
        // scale, so 1.50 comes back as 1.50 and not 1.5; a null amount is written as a null marker
        // and reads back as null.
        dest.writeSerializable(this.buyQuantity);
        dest.writeSerializable(this.openPrice);
        dest.writeSerializable(this.closePrice);
        dest.writeSerializable(this.marginCallPrice);
        dest.writeSerializable(this.assureQuantity);
        dest.writeSerializable(this.profitQuantity);
        dest.writeSerializable(this.profitRatio);
        dest.writeSerializable(this.openFeeQuantity);
        dest.writeSerializable(this.closeFeeQuantity);
        dest.writeSerializable(this.openAssureQuantity);
        // nightCount and multiple are raw ints between the BigDecimal block and openTime; moving
        // them would shift every later read.
        dest.writeInt(this.nightCount);
        dest.writeInt(this.multiple);
        dest.writeString(this.openTime);
        dest.writeSerializable(this.nightFeeQuantity);
        dest.writeString(this.closeTime);
        dest.writeString(this.openTimeFormat);
        // closeType and orderStatus are written as ints between strings, so the reader must call
        // readInt at the same two positions.
        dest.writeInt(this.closeType);
        dest.writeString(this.closeTypeReason);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.createdTime);
        dest.writeString(this.closeTimeFormat);
        dest.writeSerializable(this.currentPrice);
        dest.writeSerializable(this.stopProfitPrice);
        dest.writeSerializable(this.stopLossPrice);
        // The flag is packed into a single byte, 1 for true and 0 for false, which matches the
        // readByte comparison in the constructor.
        dest.writeByte(this.isAutoAppend ? (byte) 1 : (byte) 0);
        // Last value written; anything appended after it must also be read after couponCode in the
        // constructor.
        dest.writeString(this.couponCode);
    }

    /**
     * Rebuilds a bean by reading values in the same sequence writeToParcel wrote them; reading one
     * value out of turn or with the wrong type misaligns every field after it and can make the
     * BigDecimal casts throw.
     */
    protected ContractPositionListBean(Parcel in) {
        this.orderId = in.readString();
        this.userId = in.readInt();
        this.symbol = in.readString();
        this.baseAsset = in.readString();
        this.quoteAsset = in.readString();
        this.assureAsset = in.readString();
        this.buySide = in.readString();
        // The cast assumes the serialized object is a BigDecimal; a null written by
        // writeSerializable passes through the cast as null.
        this.buyQuantity = (BigDecimal) in.readSerializable();
        this.openPrice = (BigDecimal) in.readSerializable();
        this.closePrice = (BigDecimal) in.readSerializable();
        this.marginCallPrice = (BigDecimal) in.readSerializable();
        this.assureQuantity = (BigDecimal) in.readSerializable();
        this.profitQuantity = (BigDecimal) in.readSerializable();
        this.profitRatio = (BigDecimal) in.readSerializable();
        this.openFeeQuantity = (BigDecimal) in.readSerializable();
        this.closeFeeQuantity = (BigDecimal) in.readSerializable();
        this.openAssureQuantity = (BigDecimal) in.readSerializable();
        // Two ints in a row, nightCount then multiple, mirroring the two writeInt calls that
        // follow openAssureQuantity.
        this.nightCount = in.readInt();
        this.multiple = in.readInt();
        this.openTime = in.readString();
        this.nightFeeQuantity = (BigDecimal) in.readSerializable();
        this.closeTime = in.readString();
        this.openTimeFormat = in.readString();
        this.closeType = in.readInt();
        this.closeTypeReason = in.readString();
        this.orderStatus = in.readInt();
        this.createdTime = in.readString();
        this.closeTimeFormat = in.readString();
        this.currentPrice = (BigDecimal) in.readSerializable();
        this.stopProfitPrice = (BigDecimal) in.readSerializable();
        this.stopLossPrice = (BigDecimal) in.readSerializable();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0, so true goes to 1 and
        // back to true, and false goes to 0 and back to false.
        this.isAutoAppend = in.readByte() != 0;
        this.couponCode = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the bean, for example when it
     * arrives in an Intent extra or a Bundle.
     */
    public static final Creator<ContractPositionListBean> CREATOR = new Creator<ContractPositionListBean>() {
        @Override
        public ContractPositionListBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which keeps the read order in one
            // place.
            return new ContractPositionListBean(source);
        }

        @Override
        public ContractPositionListBean[] newArray(int size) {
            // Returns an array of the given size with every slot null; Parcel fills the slots when
            // it reads a typed array.
            return new ContractPositionListBean[size];
        }
    };
}
