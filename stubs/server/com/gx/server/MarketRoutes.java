// Backend stand-in: market configuration paths (symbol config, groups, rates, contract products).
package com.gx.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MarketRoutes {
    static void install(Backend b) {
        Seed seed = b.seed;
        b.route("remote/api/v2/market/configAll", call -> {
            List<Object> out = new ArrayList<>();
            for (Object[] m : seed.markets) out.add(config(m));
            return out;
        });
        b.route("remote/api/v2/market/config", call -> {
            Object[] m = seed.market(call.param("symbol"));
            if (m == null) throw new Backend.Failure("symbol_not_found", "Unknown symbol");
            return config(m);
        });
        b.route("remote/api/v2/market/groups", call -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < seed.groups.size(); i++) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", String.valueOf(i + 1));
                g.put("groupCode", seed.groups.get(i));
                g.put("groupName", seed.groups.get(i));
                g.put("enabled", true);
                g.put("seqNum", i);
                out.add(g);
            }
            return out;
        });
        b.route("remote/api/v2/market/currencyRates", call -> seed.rates);
        b.route("api/contract/core/public/v2/getTradeInitialInfoList", call -> {
            // codeType "2" is the simulated (EXT) account, "1" the real one; contractType 1 is the
            // index contract, 2 the USDT contract.
            int type = Integer.parseInt(call.param("contractType"));
            String codeType = call.param("codeType");
            List<Object> detailed = new ArrayList<>(), brief = new ArrayList<>(), bySymbol = new ArrayList<>();
            int id = 0;
            for (Object[] c : seed.contracts) {
                id++;
                if ((int) c[2] != type) continue;
                String symbol = c[0] + "_" + c[1], marginAsset = "2".equals(codeType) ? "EXT" : (String) c[1];
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", id);
                p.put("symbol", symbol);
                p.put("marginAsset", marginAsset);
                p.put("baseAsset", c[0]);
                p.put("quoteAsset", c[1]);
                p.put("priceDecimal", 2);
                p.put("quantityDecimal", 4);
                p.put("minMargin", 1);
                p.put("maxMargin", 100000);
                p.put("maxHoldings", 1000000);
                p.put("openFeeRate", 0.0005);
                p.put("closeFeeRate", 0.0005);
                p.put("nightFeeRate", 0.0002);
                p.put("enable", true);
                p.put("openable", true);
                p.put("closeable", true);
                p.put("contractType", type);
                detailed.add(p);
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("symbol", symbol);
                brief.add(s);
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("symbol", symbol);
                g.put("codeList", Arrays.asList(marginAsset));
                bySymbol.add(g);
            }
            Map<String, Object> margin = new LinkedHashMap<>();
            margin.put("code", "2".equals(codeType) ? "EXT" : "USDT");
            margin.put("amountDecimal", 4);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("detailedProductList", detailed);
            info.put("briefProductList", brief);
            info.put("productGroupBySymbolList", bySymbol);
            info.put("marginAssetList", Arrays.asList(margin));
            return info;
        });
    }

    private static Map<String, Object> config(Object[] m) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("symbol", m[0]);
        c.put("priceDecimal", m[2]);
        c.put("quantityDecimal", m[3]);
        c.put("minDepthDecimal", 0);
        c.put("minAmount", 1);
        c.put("supportedDepthDecimal", Arrays.asList(m[2], (int) m[2] - 1, (int) m[2] - 2));
        c.put("supportedPeriods", Arrays.asList("1m", "5m", "15m", "30m", "1h", "1d", "1w"));
        return c;
    }
}
