/*
 * Process-wide store of contract trading configuration, kept in a singleton created on first use.
 * setTradeInitialInfo files each asset type's initial info and indexes its product list by symbol
 * plus margin asset. getContractBySymbol and getTradeInitialInfo() use the current assure asset
 * from setAssureAsset as the outer key, so it must be set first. The class also keeps the latest
 * price list, lever list and order statuses, plus the selected contract type action, which maps to
 * a numeric code and a localized label.
 */
package com.gx.core.utils.websocket;

import android.app.Activity;

import com.gx.core.R;
import com.gx.core.app.GlobalContext;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.PriceBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.utils.Kits;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 合约配置管理
 */
public class ContractConfigManager {
    //合约交易初始信息
    private final HashMap<String, TradeInitialInfoBean> tradeInitialInfo = new HashMap<>();
    /**
     * The outer key is the asset type passed to setTradeInitialInfo. The inner key is symbol
     * concatenated with margin asset, so symbol "BTC" with margin asset "USDT" is stored under
     * "BTCUSDT".
     */
    private final HashMap<String, HashMap<String, ContractPairConfBean>> configMaps = new HashMap<>();
    //评估资产
    private String assureAsset;
    //合约杠杆倍数列表
    private ArrayList<MultipleLeverBean> multipleList = new ArrayList<>();
    //交易对委托状态
    private ArrayList<EntrustOrderStatusBean> entrustOrderStatus;
    private ArrayList<PriceBean> prices = new ArrayList<>();

    public ArrayList<PriceBean> getPrices() {
        return prices;
    }

    public void setPrices(ArrayList<PriceBean> prices) {
        // A null list is replaced by an empty one, so getPriceBySymbol can always iterate over it.
        if (prices == null) {
            prices = new ArrayList<>();
        }
        this.prices = prices;
    }

    public PriceBean getPriceBySymbol(String symbol) {
        // Linear scan that returns the first bean whose symbol matches, or null when none does.
        for (PriceBean bean : prices) {
            if (bean.getSymbol().equals(symbol)) {
                return bean;
            }
        }
        return null;
    }

    //合约类型 默认USDT合约
    private String contractTypeAction = "GOTO_CONTRACT_USDT";

    public String getContractTypeAction() {
        return contractTypeAction;
    }

    public int getContractTypeInt() {
        // Only the USDT action maps to 2. Simulation, index and any unrecognized action all map to
        // 1.
        switch (contractTypeAction) {
            case "GOTO_CONTRACT_USDT":
                return 2;
            case "GOTO_CONTRACT_SIM":
            case "GOTO_CONTRACT_INDEX":
            default:
                return 1;
        }
    }

    public void setContractTypeAction(String contractTypeAction) {
        this.contractTypeAction = contractTypeAction;
    }

    public String getContractTypeStr() {
        return getContractTypeStr(contractTypeAction);
    }

    public String getContractTypeStr(String contractTypeAction) {
        // Labels come from the current activity's resources. Any action not listed falls back to
        // the index label.
        Activity activity = GlobalContext.getCurrActivity();
        switch (contractTypeAction) {
            case "GOTO_CONTRACT_SIM":
                return activity.getString(R.string.simulation);
            case "GOTO_CONTRACT_INDEX":
                return activity.getString(R.string.index);
            case "GOTO_CONTRACT_USDT":
                return activity.getString(R.string.sustainability);
        }
        return activity.getString(R.string.index);
    }

    public static ContractConfigManager getInstance() {
        // Holder idiom: JVM class initialization creates the single instance once, on the first
        // call.
        return ContractConfigManager.Inner.PROXY;
    }


    //私有构造函数
    private ContractConfigManager() {

    }

    //Hold
    private static class Inner {
        private static final ContractConfigManager PROXY = new ContractConfigManager();
    }

    /**
     * 设置合约交易的基础数据(也可以作为合约的配置)
     */
    public void setTradeInitialInfo(String assetType, TradeInitialInfoBean tradeInitialInfoBean) {
        // Replaces any earlier entry for the same asset type. The inner index is rebuilt from
        // scratch, so products missing from the new list disappear from lookups.
        this.tradeInitialInfo.put(assetType, tradeInitialInfoBean);
        HashMap<String, ContractPairConfBean> configMap = new HashMap<>();
        for (ContractPairConfBean bean : tradeInitialInfoBean.getDetailedProductList()) {
            // If two beans share a symbol and margin asset, the later one in list order wins.
            configMap.put(bean.getSymbol() + bean.getMarginAsset(), bean);
        }
        configMaps.put(assetType, configMap);
    }




    public ContractPairConfBean getContractBySymbol(String symbol, String asset) {
        // The outer key is the current assure asset, not the asset argument; asset only supplies
        // the suffix of the inner key. If nothing was stored for the assure asset, the outer get
        // returns null and the chained get throws.
        return configMaps.get(assureAsset).get(symbol + asset);
    }

    public ContractPairConfBean getUsdtContractBySymbol(String symbol) {
        // Always reads the "USDT" map, whatever assure asset is selected.
        return configMaps.get("USDT").get(symbol + "USDT");
    }

    /**
     * 拿到当前评估资产所对应的配置
     */
    public TradeInitialInfoBean getTradeInitialInfo() {
        return this.tradeInitialInfo.get(assureAsset);
    }

    public boolean checkTradeInitialInfo() {
        return !Kits.Empty.check(tradeInitialInfo);
    }

    public TradeInitialInfoBean getTradeInitialInfo(String assureAsset) {
        return this.tradeInitialInfo.get(assureAsset);
    }

    public String getAssureAsset() {
        return assureAsset;
    }

    public void setAssureAsset(String assureAsset) {
        this.assureAsset = assureAsset;
    }



    public String getCodeType() {
        // "EXT" gives code "2". Every other value, including a null assure asset, gives "1".
        if ("EXT".equals(assureAsset)) {
            return "2";
        }
        return "1";
    }

    /**
     * 设置合约杠杆倍数列表
     *
     * @param multipleList
     */
    public void setMultipleList(ArrayList<MultipleLeverBean> multipleList) {
        this.multipleList = multipleList;
    }

    public ArrayList<MultipleLeverBean> getMultipleList() {
        return this.multipleList;
    }


    public void setEntrustOrderStatus(ArrayList<EntrustOrderStatusBean> entrustOrderStatus) {
        this.entrustOrderStatus = entrustOrderStatus;
    }

    public ArrayList<EntrustOrderStatusBean> getEntrustOrderStatus() {
        return entrustOrderStatus;
    }
}
