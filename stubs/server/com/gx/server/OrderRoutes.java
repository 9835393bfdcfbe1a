// Backend stand-in: spot orders (the app's OrderService). A limit order priced at or through the market
// price of Quotes fills at once, whole, at that price; any other rests, its cost frozen in the user's
// exchange account, until it is cancelled, which releases it. Filled and cancelled orders make the history.
package com.gx.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderRoutes {
    /** One spot order; status "open", "filled" or "cancelled". */
    static class Order {
        String id, symbol, base, quote, side, status;
        Backend.User user;
        BigDecimal price, quantity, filledPrice;
        long time;
    }

    private final Backend b;
    private final Quotes quotes;
    private final List<Order> orders = new ArrayList<>();

    private OrderRoutes(Backend b) {
        this.b = b;
        this.quotes = new Quotes(b.seed);
    }

    static void install(Backend b) {
        OrderRoutes r = new OrderRoutes(b);
        String v2 = "remote/api/v2/trade/";
        b.route(v2 + "placeOrderCheck", call -> b.seed.market(call.param("symbol")) != null);
        b.route(v2 + "placeOrder", call -> r.place(call.requireUser(), call.param("symbol"), call.param("side"),
                call.param("price"), call.param("quantity")));
        // The professional (unlock) order sells at a limit price; its body is JSON.
        b.route("remote/api/order/trade/unlock/placeOrder", call -> {
            JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
            return r.place(call.requireUser(), body.get("symbol").getAsString(), "sell",
                    body.get("price").getAsString(), body.get("quantity").getAsString());
        });
        b.route(v2 + "cancelOrder", call -> r.cancel(call.requireUser(), call.param("orderId")));
        b.route(v2 + "getOpenOrders", call -> r.list(call.requireUser(), call.param("symbol"), null, true));
        b.route(v2 + "getOrderDetails", call -> r.fills(r.find(call.requireUser(), call.param("orderId"))));
        b.route("remote/trade/getHistoryOrders", call -> {
            List<Object> all = r.list(call.requireUser(), call.param("symbol"), call.param("type"), false);
            int page = Integer.parseInt(call.param("pageNo")), size = Integer.parseInt(call.param("pageSize"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
            out.put("pageNo", page);
            out.put("totalPage", (all.size() + size - 1) / size);
            return out;
        });
    }

    private synchronized String place(Backend.User user, String symbol, String side, String price, String quantity) {
        Object[] m = b.seed.market(symbol);
        if (m == null) throw new Backend.Failure("symbol_not_found", "Unknown symbol");
        Order o = new Order();
        o.user = user;
        o.symbol = symbol;
        o.base = symbol.split("_")[0];
        o.quote = symbol.split("_")[1];
        o.side = "sell".equals(side) ? "sell" : "buy";
        o.price = new BigDecimal(price);
        o.quantity = new BigDecimal(quantity);
        if (o.price.signum() <= 0 || o.quantity.signum() <= 0) throw new Backend.Failure("invalid_param", "Invalid price or quantity");
        o.time = System.currentTimeMillis();
        o.id = String.valueOf(orders.size() + 1);
        boolean buy = o.side.equals("buy");
        String pays = buy ? o.quote : o.base;
        BigDecimal cost = buy ? o.price.multiply(o.quantity) : o.quantity;
        BigDecimal market = quotes.price(m, o.time);
        synchronized (b.accounts) {
            b.accounts.debit(user, "exchange", pays, cost);
            if (buy ? o.price.compareTo(market) >= 0 : o.price.compareTo(market) <= 0) {
                o.status = "filled";
                o.filledPrice = market;
                // A buy pays the market price and gets back the rest of what its limit price reserved.
                credit(user, pays, buy ? cost.subtract(market.multiply(o.quantity)) : BigDecimal.ZERO);
                credit(user, buy ? o.base : o.quote, buy ? o.quantity : o.quantity.multiply(market));
            } else {
                o.status = "open";
                Accounts.Balance balance = b.accounts.balance(user, "exchange", pays);
                balance.frozen = balance.frozen.add(cost);
            }
        }
        orders.add(o);
        return o.id;
    }

    private synchronized Object cancel(Backend.User user, String id) {
        Order o = find(user, id);
        if (!o.status.equals("open")) throw new Backend.Failure("order_not_open", "The order is no longer open");
        o.status = "cancelled";
        boolean buy = o.side.equals("buy");
        BigDecimal cost = buy ? o.price.multiply(o.quantity) : o.quantity;
        synchronized (b.accounts) {
            Accounts.Balance balance = b.accounts.balance(user, "exchange", buy ? o.quote : o.base);
            balance.frozen = balance.frozen.subtract(cost);
            balance.available = balance.available.add(cost);
        }
        return null;
    }

    private void credit(Backend.User user, String asset, BigDecimal amount) {
        Accounts.Balance balance = b.accounts.balance(user, "exchange", asset);
        balance.available = balance.available.add(amount);
    }

    private synchronized Order find(Backend.User user, String id) {
        for (Order o : orders) if (o.user == user && o.id.equals(id)) return o;
        throw new Backend.Failure("order_not_found", "Order not found");
    }

    /** The user's open orders, or the others (history), newest first; symbol and side filter when given. */
    private synchronized List<Object> list(Backend.User user, String symbol, String side, boolean open) {
        List<Object> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.user != user || open != o.status.equals("open")) continue;
            if ((symbol != null && !symbol.equals(o.symbol)) || (side != null && !side.equals(o.side))) continue;
            boolean filled = o.status.equals("filled");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", o.id);
            row.put("symbol", o.symbol);
            row.put("baseAsset", o.base);
            row.put("quoteAsset", o.quote);
            row.put("side", o.side);
            row.put("status", o.status);
            row.put("price", o.price);
            row.put("quantity", o.quantity);
            row.put("filledQuantity", filled ? o.quantity : BigDecimal.ZERO);
            row.put("filledAvgPrice", filled ? o.filledPrice : BigDecimal.ZERO);
            row.put("filledAmount", filled ? o.filledPrice.multiply(o.quantity) : BigDecimal.ZERO);
            row.put("orderTime", time(o.time));
            out.add(0, row);
        }
        return out;
    }

    /** The trades of an order: one for a filled order, none otherwise. There are no fees. */
    private List<Object> fills(Order o) {
        if (!o.status.equals("filled")) return Collections.emptyList();
        Map<String, Object> fill = new LinkedHashMap<>();
        fill.put("tradeTime", time(o.time));
        fill.put("price", o.filledPrice);
        fill.put("baseAsset", o.base);
        fill.put("quoteAsset", o.quote);
        fill.put("amount", o.filledPrice.multiply(o.quantity));
        fill.put("finalFee", BigDecimal.ZERO);
        fill.put("finalFeeAsset", o.side.equals("buy") ? o.base : o.quote);
        return Collections.singletonList(fill);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
