// Backend stand-in: the signed-in user's accounts (exchange, legal, contract, fund) as the asset tab and
// the account screens read them, valued from Accounts and the market prices of Quotes.
package com.gx.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AssetRoutes {
    private final Backend b;
    private final Quotes quotes;

    private AssetRoutes(Backend b) {
        this.b = b;
        this.quotes = new Quotes(b.seed);
    }

    static void install(Backend b) {
        AssetRoutes r = new AssetRoutes(b);
        for (String type : new String[]{"exchange", "legal", "contract", "fund"}) {
            b.route("api/account/account/v1/" + type + "/getAccounts", call -> r.account(call.requireUser(), type, call.param("unit")));
        }
        // type 1 is the legal (OTC) account, anything else the exchange account.
        b.route("remote/account/getAccountList", call ->
                r.account(call.requireUser(), "1".equals(call.param("type")) ? "legal" : "exchange", call.param("estimateCode")));
        b.route("api/fund/core/productAccount/user/product/list", call -> r.fundProducts(call.requireUser()));
    }

    /** One account valued in BTC and in unit (a fiat code such as CNY, or BTC/USDT). */
    private Map<String, Object> account(Backend.User user, String type, String unit) {
        long now = System.currentTimeMillis();
        BigDecimal totalUsdt = BigDecimal.ZERO;
        List<Object> rows = new ArrayList<>();
        synchronized (b.accounts) {
            for (Map.Entry<String, Accounts.Balance> e : b.accounts.account(user, type).entrySet()) {
                String asset = e.getKey();
                Accounts.Balance balance = e.getValue();
                BigDecimal total = balance.available.add(balance.frozen);
                BigDecimal usdt = total.multiply(quotes.usdt(asset, now));
                totalUsdt = totalUsdt.add(usdt);
                boolean exchange = "exchange".equals(type);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("assetCode", asset);
                m.put("assetName", asset);
                m.put("icon", "remote/public/getImageFile?fileId=coin-" + asset);
                m.put("balance", total);
                m.put("totalBalance", total);
                m.put("availableBalance", balance.available);
                m.put("frozenBalance", balance.frozen);
                m.put("lockingBalance", BigDecimal.ZERO);
                m.put("restrictBalance", BigDecimal.ZERO);
                m.put("estimateBtcValue", btc(usdt, now));
                m.put("tokenUnitValue", btc(usdt, now));
                m.put("tokenUnitToUnitValue", inUnit(usdt, unit, now));
                m.put("depositEnabled", exchange);
                m.put("withdrawEnabled", exchange);
                m.put("transferEnabled", true);
                m.put("depositStatusDesc", "");
                m.put("withdrawStatusDesc", "");
                List<String> markets = new ArrayList<>();
                for (String symbol : b.seed.symbols()) if (symbol.startsWith(asset + "_")) markets.add(symbol);
                m.put("availableMarkets", markets);
                rows.add(m);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("unit", unit);
        out.put("estimateValue", btc(totalUsdt, now));
        out.put("btcToUnitValue", inUnit(totalUsdt, unit, now));
        out.put("accounts", rows);
        // The fund account's totals are kept in USDT (its token unit); it earns no income here.
        out.put("tokenUnit", "USDT");
        out.put("totalTokenUnitValue", totalUsdt.setScale(8, RoundingMode.DOWN));
        out.put("totalTokenUnitToUnitValue", inUnit(totalUsdt, unit, now));
        out.put("incomeTokenUnitValue", BigDecimal.ZERO);
        out.put("incomeTokenUnitToUnitValue", BigDecimal.ZERO);
        return out;
    }

    /** One flexible-savings product per asset the user holds in the fund account. */
    private List<Object> fundProducts(Backend.User user) {
        List<Object> out = new ArrayList<>();
        synchronized (b.accounts) {
            int id = 0;
            for (Map.Entry<String, Accounts.Balance> e : b.accounts.account(user, "fund").entrySet()) {
                id++;
                if (e.getValue().available.signum() <= 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productId", id);
                m.put("nameCode", e.getKey() + " Flexible");
                m.put("icon", "remote/public/getImageFile?fileId=coin-" + e.getKey());
                m.put("type", 0);
                m.put("depositAsset", e.getKey());
                m.put("depositQuantity", e.getValue().available);
                m.put("incomeAsset", e.getKey());
                m.put("incomeEnableQuantity", e.getValue().available);
                m.put("incomeQuantity", BigDecimal.ZERO);
                out.add(m);
            }
        }
        return out;
    }

    private BigDecimal btc(BigDecimal usdt, long now) {
        return usdt.divide(quotes.usdt("BTC", now), 8, RoundingMode.DOWN);
    }

    private BigDecimal inUnit(BigDecimal usdt, String unit, long now) {
        if ("BTC".equals(unit)) return btc(usdt, now);
        BigDecimal rate = unit == null ? null : b.seed.rates.get("usdt2" + unit.toLowerCase());
        return usdt.multiply(rate == null ? BigDecimal.ONE : rate).setScale(8, RoundingMode.DOWN);
    }
}
