/*
 * Holds an account summary with estimated totals, a unit label, token-income figures and a list of
 * per-asset rows, and lets the whole object pass between Android components through a Parcel. The
 * outer class writes its own fields and then hands each AccountsBean row to that row's
 * writeToParcel. Each Parcel constructor reads its values back in the exact order they were
 * written, so the write method and the read method must always change together. Each AccountsBean
 * row is also a multi-type list item through getItemType. On first request, a row builds its
 * CurrencySymbol list lazily from availableMarkets.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The four TYPE_ constants share one code space for AccountsBean.itemType; rows start as
 * TYPE_EXCHANGE and change only through setItemType or a parcel.
 */
public class Api2Account implements Parcelable {
    /**
     * 币币账户
     */
    public static final int TYPE_EXCHANGE = 100;
    /**
     * 合约账户
     */
    public static final int TYPE_CONTRACT = 101;
    /**
     * 法币账户
     */
    public static final int TYPE_LEGAL = 102;
    public static final int TYPE_MANAGER = 103;

    /**
     * Every BigDecimal here is parcelled with writeSerializable and cast back on read, so each
     * value crosses as a serialized object; a null field comes back as null.
     */
    private BigDecimal estimateValue;
    private BigDecimal btcToUnitValue;
    private String unit;
    /**
     * Sent with writeTypedList, which keeps element order and writes a null list as length -1, so
     * createTypedArrayList restores null rather than an empty list.
     */
    private List<AccountsBean> accounts;
    private BigDecimal totalTokenUnitValue;
    private BigDecimal totalTokenUnitToUnitValue;

    /**
     * token收益
     */
    private String tokenUnit;
    private BigDecimal incomeTokenUnitValue;
    private BigDecimal incomeTokenUnitToUnitValue;


    public String getTokenUnit() {
        return tokenUnit;
    }

    public void setTokenUnit(String tokenUnit) {
        this.tokenUnit = tokenUnit;
    }

    public BigDecimal getIncomeTokenUnitValue() {
        return incomeTokenUnitValue;
    }

    public void setIncomeTokenUnitValue(BigDecimal incomeTokenUnitValue) {
        this.incomeTokenUnitValue = incomeTokenUnitValue;
    }

    public BigDecimal getIncomeTokenUnitToUnitValue() {
        return incomeTokenUnitToUnitValue;
    }

    public void setIncomeTokenUnitToUnitValue(BigDecimal incomeTokenUnitToUnitValue) {
        this.incomeTokenUnitToUnitValue = incomeTokenUnitToUnitValue;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild an Api2Account from a Parcel;
     * createFromParcel simply delegates to the protected Parcel constructor.
     */
    public static final Creator<Api2Account> CREATOR = new Creator<Api2Account>() {
        @Override
        public Api2Account createFromParcel(Parcel source) {
            return new Api2Account(source);
        }

        @Override
        public Api2Account[] newArray(int size) {
            return new Api2Account[size];
        }
    };

    /**
     * Returns the single static CREATOR instance; no new one is made per call.
     */
    public static Creator<Api2Account> getCREATOR() {
        return CREATOR;
    }

    public BigDecimal getEstimateValue() {
        return estimateValue;
    }

    public void setEstimateValue(BigDecimal estimateValue) {
        this.estimateValue = estimateValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    /**
     * Leaves every field null; values then come only from the setters.
     */
    public Api2Account() {
    }

    public BigDecimal getTotalTokenUnitValue() {
        return totalTokenUnitValue;
    }

    public void setTotalTokenUnitValue(BigDecimal totalTokenUnitValue) {
        this.totalTokenUnitValue = totalTokenUnitValue;
    }

    public BigDecimal getTotalTokenUnitToUnitValue() {
        return totalTokenUnitToUnitValue;
    }

    public void setTotalTokenUnitToUnitValue(BigDecimal totalTokenUnitToUnitValue) {
        this.totalTokenUnitToUnitValue = totalTokenUnitToUnitValue;
    }

    public BigDecimal getBtcToUnitValue() {
        return btcToUnitValue;
    }

    public void setBtcToUnitValue(BigDecimal btcToUnitValue) {
        this.btcToUnitValue = btcToUnitValue;
    }

    /**
     * Returns 0 because nothing written here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.estimateValue);
        dest.writeSerializable(this.btcToUnitValue);
        dest.writeString(this.unit);
        dest.writeTypedList(this.accounts);
        dest.writeSerializable(this.totalTokenUnitValue);
        dest.writeSerializable(this.totalTokenUnitToUnitValue);
        dest.writeString(this.tokenUnit);
        dest.writeSerializable(this.incomeTokenUnitValue);
        dest.writeSerializable(this.incomeTokenUnitToUnitValue);
    }

    /**
     * Reads back in exactly the write order; one shifted read makes readSerializable parse bytes
     * meant for a String or a list, which misaligns every later field or throws.
     */
    protected Api2Account(Parcel in) {
        this.estimateValue = (BigDecimal) in.readSerializable();
        this.btcToUnitValue = (BigDecimal) in.readSerializable();
        this.unit = in.readString();
        this.accounts = in.createTypedArrayList(AccountsBean.CREATOR);
        this.totalTokenUnitValue = (BigDecimal) in.readSerializable();
        this.totalTokenUnitToUnitValue = (BigDecimal) in.readSerializable();
        this.tokenUnit = in.readString();
        this.incomeTokenUnitValue = (BigDecimal) in.readSerializable();
        this.incomeTokenUnitToUnitValue = (BigDecimal) in.readSerializable();
    }

    /**
     * One asset row. As a MultiItemEntity, its getItemType lets a multi-type list adapter choose
     * the row layout, while the separate type field holds another int that getItemType never looks
     * at.
     */
    public static class AccountsBean implements Parcelable, MultiItemEntity {
        /**
         * balance : 0.00000000
         * frozenBalance : 0.00000000
         * assetCode : NEO
         * assetInfoUrl :
         * assetName : NEO
         * depositEnabled : true
         * withdrawEnabled : true
         * estimateBtcValue : 0.00000000
         * withdrawStatusDesc :
         * depositStatusDesc :
         * availableMarkets : ["NEO_USDT","NEO_BTC"]
         * availableBalance : 0.00000000
         */

        private int itemType = TYPE_EXCHANGE;
        private BigDecimal balance;
        private BigDecimal frozenBalance;
        private String assetCode;
        private String assetInfoUrl;
        private String assetName;
        private boolean depositEnabled;
        private boolean withdrawEnabled;
        private BigDecimal estimateBtcValue;
        private List<String> availableMarkets;
        /**
         * 锁仓余额
         */
        private BigDecimal lockingBalance;
        /**
         * 限制余额
         */
        private BigDecimal restrictBalance;
        /**
         * 总余额
         */
        private BigDecimal totalBalance;
        private BigDecimal availableBalance;
        private String depositStatusDesc;
        private String withdrawStatusDesc;

        private String icon;
        private BigDecimal depositQuantity;
        private String depositAsset;
        private String incomeAsset;
        private String nameCode;
        private BigDecimal incomeEnableQuantity;
        private BigDecimal incomeQuantity;
        private BigDecimal productId;
        private String marketGroup;
        private BigDecimal tokenUnitValue;
        private BigDecimal tokenUnitToUnitValue;
        private boolean transferEnabled;

        /**
         * An int kept apart from itemType; it is parcelled last and plays no part in getItemType.
         */
        private int type;

        /**
         * Public and parcelled, so its value survives a Parcel round trip, unlike showBalance.
         */
        public boolean showOperation;
        /** Whether the row shows its amounts or masks them; UI state only, not parcelled. */
        public boolean showBalance;
        /**
         * Cache filled by getSymbolList and also parcelled. A restored row keeps the list it had,
         * and an empty list stays empty and is not rebuilt. A list that was null comes back null
         * and is built on the next call.
         */
        private List<CurrencySymbol> symbolList;

        public BigDecimal getDepositQuantity() {
            return depositQuantity;
        }

        public void setDepositQuantity(BigDecimal depositQuantity) {
            this.depositQuantity = depositQuantity;
        }

        public String getDepositAsset() {
            return depositAsset;
        }

        public void setDepositAsset(String depositAsset) {
            this.depositAsset = depositAsset;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIncomeAsset() {
            return incomeAsset;
        }

        public void setIncomeAsset(String incomeAsset) {
            this.incomeAsset = incomeAsset;
        }

        public String getNameCode() {
            return nameCode;
        }

        public void setNameCode(String nameCode) {
            this.nameCode = nameCode;
        }

        public BigDecimal getIncomeEnableQuantity() {
            return incomeEnableQuantity;
        }

        public void setIncomeEnableQuantity(BigDecimal incomeEnableQuantity) {
            this.incomeEnableQuantity = incomeEnableQuantity;
        }

        public BigDecimal getIncomeQuantity() {
            return incomeQuantity;
        }

        public void setIncomeQuantity(BigDecimal incomeQuantity) {
            this.incomeQuantity = incomeQuantity;
        }

        public BigDecimal getProductId() {
            return productId;
        }

        public void setProductId(BigDecimal productId) {
            this.productId = productId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Overrides the TYPE_EXCHANGE default; this value is what getItemType returns, and it is
         * parcelled.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isShowOperation() {
            return showOperation;
        }

        public void setShowOperation(boolean showOperation) {
            this.showOperation = showOperation;
        }

        /**
         * The field is public and this class gives it no setter, so other code writes it directly;
         * it resets to false after a parcel round trip.
         */
        public boolean isShowBalance() {
            return showBalance;
        }

        public String getAssetCode() {
            return assetCode;
        }

        public void setAssetCode(String assetCode) {
            this.assetCode = assetCode;
        }

        public String getAssetInfoUrl() {
            return assetInfoUrl;
        }

        public void setAssetInfoUrl(String assetInfoUrl) {
            this.assetInfoUrl = assetInfoUrl;
        }

        public String getAssetName() {
            return assetName;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public BigDecimal getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(BigDecimal availableBalance) {
            this.availableBalance = availableBalance;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        public boolean isDepositEnabled() {
            return depositEnabled;
        }

        public void setDepositEnabled(boolean depositEnabled) {
            this.depositEnabled = depositEnabled;
        }

        public String getDepositStatusDesc() {
            return depositStatusDesc;
        }

        public void setDepositStatusDesc(String depositStatusDesc) {
            this.depositStatusDesc = depositStatusDesc;
        }

        public BigDecimal getEstimateBtcValue() {
            return estimateBtcValue;
        }

        public void setEstimateBtcValue(BigDecimal estimateBtcValue) {
            this.estimateBtcValue = estimateBtcValue;
        }

        public BigDecimal getFrozenBalance() {
            return frozenBalance;
        }

        public void setFrozenBalance(BigDecimal frozenBalance) {
            this.frozenBalance = frozenBalance;
        }

        public boolean isWithdrawEnabled() {
            return withdrawEnabled;
        }

        public void setWithdrawEnabled(boolean withdrawEnabled) {
            this.withdrawEnabled = withdrawEnabled;
        }

        public String getWithdrawStatusDesc() {
            return withdrawStatusDesc;
        }

        public void setWithdrawStatusDesc(String withdrawStatusDesc) {
            this.withdrawStatusDesc = withdrawStatusDesc;
        }

        public List<String> getAvailableMarkets() {
            return availableMarkets;
        }

        public void setAvailableMarkets(List<String> availableMarkets) {
            this.availableMarkets = availableMarkets;
        }

        public BigDecimal getLockingBalance() {
            return lockingBalance;
        }

        public void setLockingBalance(BigDecimal lockingBalance) {
            this.lockingBalance = lockingBalance;
        }

        public BigDecimal getRestrictBalance() {
            return restrictBalance;
        }

        public void setRestrictBalance(BigDecimal restrictBalance) {
            this.restrictBalance = restrictBalance;
        }

        public BigDecimal getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(BigDecimal totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getMarketGroup() {
            return marketGroup;
        }

        public void setMarketGroup(String marketGroup) {
            this.marketGroup = marketGroup;
        }

        /**
         * Builds the list at most once: the first call creates it and, if availableMarkets is
         * present, adds one CurrencySymbol per pair. Every later call returns the same instance
         * unchanged, even after setAvailableMarkets. Making the method synchronized stops two
         * threads from both seeing null and each creating a list.
         */
        public synchronized List<CurrencySymbol> getSymbolList() {
            if (symbolList == null) {
                // 该对象必须为单例
                symbolList = new ArrayList<>();
            } else {
                return symbolList;
            }
            // With no markets the empty list is still cached, so every later call also returns it
            // empty.
            if (availableMarkets == null) {
                return symbolList;
            }
            for (String availableMarket : availableMarkets) {
                // Entries without an underscore are skipped rather than added half-filled.
                if (availableMarket.contains("_")) {
                    String[] split = availableMarket.split("_");
                    // Splits on each underscore and uses the first two parts: NEO_USDT gives
                    // currency NEO and base USDT, while A_B_C gives A and B and drops C.
                    symbolList.add(new CurrencySymbol().setCurrency(split[0]).setBaseCurrency(split[1]));
                }
            }
            return symbolList;
        }


        public AccountsBean() {
        }

        /**
         * Returns itemType, which the adapter uses to pick a layout; the type field is not
         * consulted.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public BigDecimal getTokenUnitValue() {
            return tokenUnitValue;
        }

        public void setTokenUnitValue(BigDecimal tokenUnitValue) {
            this.tokenUnitValue = tokenUnitValue;
        }

        public BigDecimal getTokenUnitToUnitValue() {
            return tokenUnitToUnitValue;
        }

        public void setTokenUnitToUnitValue(BigDecimal tokenUnitToUnitValue) {
            this.tokenUnitToUnitValue = tokenUnitToUnitValue;
        }

        public boolean isTransferEnabled() {
            return transferEnabled;
        }

        public void setTransferEnabled(boolean transferEnabled) {
            this.transferEnabled = transferEnabled;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.balance);
            dest.writeSerializable(this.frozenBalance);
            dest.writeString(this.assetCode);
            dest.writeString(this.assetInfoUrl);
            dest.writeString(this.assetName);
            dest.writeByte(this.depositEnabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.withdrawEnabled ? (byte) 1 : (byte) 0);
            dest.writeSerializable(this.estimateBtcValue);
            dest.writeStringList(this.availableMarkets);
            dest.writeSerializable(this.availableBalance);
            dest.writeString(this.depositStatusDesc);
            dest.writeString(this.withdrawStatusDesc);
            dest.writeSerializable(this.tokenUnitValue);
            dest.writeSerializable(this.tokenUnitToUnitValue);
            dest.writeByte(this.transferEnabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showOperation ? (byte) 1 : (byte) 0);
            dest.writeInt(this.itemType);
            dest.writeTypedList(this.symbolList);
            dest.writeSerializable(this.lockingBalance);
            dest.writeSerializable(this.restrictBalance);
            dest.writeSerializable(this.totalBalance);
            dest.writeString(this.marketGroup);
            dest.writeString(this.icon);
            dest.writeSerializable(this.depositQuantity);
            dest.writeString(this.depositAsset);
            dest.writeString(this.incomeAsset);
            dest.writeString(this.nameCode);
            dest.writeSerializable(this.incomeEnableQuantity);
            dest.writeSerializable(this.incomeQuantity);
            dest.writeSerializable(this.productId);
            dest.writeInt(this.type);
        }

        /**
         * Mirrors writeToParcel slot for slot: a byte of 0 reads as false and any other value as
         * true, and showBalance keeps its default of false.
         */
        protected AccountsBean(Parcel in) {
            this.balance = (BigDecimal) in.readSerializable();
            this.frozenBalance = (BigDecimal) in.readSerializable();
            this.assetCode = in.readString();
            this.assetInfoUrl = in.readString();
            this.assetName = in.readString();
            this.depositEnabled = in.readByte() != 0;
            this.withdrawEnabled = in.readByte() != 0;
            this.estimateBtcValue = (BigDecimal) in.readSerializable();
            this.availableMarkets = in.createStringArrayList();
            this.availableBalance = (BigDecimal) in.readSerializable();
            this.depositStatusDesc = in.readString();
            this.withdrawStatusDesc = in.readString();
            this.tokenUnitValue = (BigDecimal) in.readSerializable();
            this.tokenUnitToUnitValue = (BigDecimal) in.readSerializable();
            this.transferEnabled = in.readByte() != 0;
            this.showOperation = in.readByte() != 0;
            this.itemType = in.readInt();
            this.symbolList = in.createTypedArrayList(CurrencySymbol.CREATOR);
            this.lockingBalance = (BigDecimal) in.readSerializable();
            this.restrictBalance = (BigDecimal) in.readSerializable();
            this.totalBalance = (BigDecimal) in.readSerializable();
            this.marketGroup = in.readString();
            this.icon = in.readString();
            this.depositQuantity = (BigDecimal) in.readSerializable();
            this.depositAsset = in.readString();
            this.incomeAsset = in.readString();
            this.nameCode = in.readString();
            this.incomeEnableQuantity = (BigDecimal) in.readSerializable();
            this.incomeQuantity = (BigDecimal) in.readSerializable();
            this.productId = (BigDecimal) in.readSerializable();
            this.type = in.readInt();
        }

        /**
         * Api2Account's Parcel constructor uses this through createTypedArrayList to rebuild each
         * row in order.
         */
        public static final Creator<AccountsBean> CREATOR = new Creator<AccountsBean>() {
            @Override
            public AccountsBean createFromParcel(Parcel source) {
                return new AccountsBean(source);
            }

            @Override
            public AccountsBean[] newArray(int size) {
                return new AccountsBean[size];
            }
        };
    }
}
