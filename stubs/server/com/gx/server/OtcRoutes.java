// Backend stand-in: the OTC desk (OtcService), which buys and sells USDT at the seed's fixed prices. Users keep
// three receiving accounts (Alipay, WeChat, bank card; the bank card first). A buy order waits for the user's
// transfer to one of the desk's accounts ("created", canceled after 30 minutes), then for the desk to confirm it
// ("paid"), which credits the USDT to the user's legal account; a sell order freezes the user's USDT until the
// desk has paid ("created"). The desk confirms / pays once the seed's number of minutes has passed.
package com.gx.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OtcRoutes {
    private static final long DEADLINE = 30 * 60_000L;

    private static class Order {
        String id, side, status = "created", memo;
        Backend.User user;
        BigDecimal price, quantity, amount;
        long created, paid;
    }

    private final Backend b;
    private final Map<Backend.User, Map<String, Map<String, Object>>> payments = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextOrder = 1;

    private OtcRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        OtcRoutes r = new OtcRoutes(b);
        String[] usdt = b.seed.otcUsdt;
        b.route("otc/getCurrency", call -> {
            if (!"USDT".equals(call.param("currency"))) throw new Backend.Failure("currency_error", "Unknown currency");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currencyId", "1");
            m.put("currency", "USDT");
            m.put("priceB2C", new BigDecimal(usdt[0]));
            m.put("priceC2B", new BigDecimal(usdt[1]));
            m.put("minB2C", new BigDecimal(usdt[2]));
            m.put("minC2B", new BigDecimal(usdt[2]));
            m.put("maxB2C", new BigDecimal(usdt[3]));
            m.put("maxC2B", new BigDecimal(usdt[3]));
            m.put("status", "enabled");
            return m;
        });
        b.route("otc/getMyPayments", r.locked(call -> r.payments(call.requireUser())));
        b.route("otc/savePayments", r.locked(r::savePayments));
        b.route("otc/createOrder", r.locked(r::createOrder));
        b.route("otc/orderDetail", r.locked(call -> r.row(r.order(call.requireUser(), call.param("orderId")))));
        // Oldest first.
        b.route("otc/getOrders", r.locked(call -> {
            Backend.User u = call.requireUser();
            List<Object> rows = new ArrayList<>();
            for (Order o : r.orders) if (o.user == u && "USDT".equals(call.param("currency"))) rows.add(r.row(o));
            return rows;
        }));
        b.route("otc/paid", r.locked(r::paid));
        b.route("otc/cancelOrder", r.locked(call -> {
            Order o = r.order(call.requireUser(), call.param("orderId"));
            if (!"created".equals(o.status)) throw new Backend.Failure("order_status_error", "The order cannot be canceled now");
            r.cancel(o);
            return null;
        }));
    }

    private Backend.Route locked(Backend.Route route) {
        return call -> {
            synchronized (this) {
                settle();
                return route.handle(call);
            }
        };
    }

    /** All three accounts, empty and disabled until the user fills them in; the name is the user's own. */
    private Map<String, Map<String, Object>> payments(Backend.User u) {
        return payments.computeIfAbsent(u, user -> {
            Map<String, Map<String, Object>> all = new LinkedHashMap<>();
            for (String type : new String[]{"alipay", "wechat", "bankaccount"}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("realName", user.account);
                m.put("enabled", false);
                if (!"bankaccount".equals(type)) m.put("paymentType", type);
                all.put(type, m);
            }
            return all;
        });
    }

    /** Saves the whole set; a QR account needs a bound bank card first, and an account without a number stays disabled. */
    @SuppressWarnings("unchecked")
    private Object savePayments(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = new com.google.gson.Gson().fromJson(call.body, Map.class);
        Map<String, Map<String, Object>> saved = payments(u);
        Map<String, Map<String, Object>> next = new LinkedHashMap<>();
        for (String type : saved.keySet()) {
            Map<String, Object> m = body == null ? null : (Map<String, Object>) body.get(type);
            next.put(type, m == null ? saved.get(type) : new LinkedHashMap<>(m));
            if (empty(next.get(type).get("accountNo"))) next.get(type).put("enabled", false);
        }
        boolean qr = !empty(next.get("alipay").get("accountNo")) || !empty(next.get("wechat").get("accountNo"));
        if (qr && empty(next.get("bankaccount").get("accountNo"))) throw new Backend.Failure("bank_required", "Bind a bank card first");
        saved.putAll(next);
        return null;
    }

    private Object createOrder(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<?, ?> body = new com.google.gson.Gson().fromJson(call.body, Map.class);
        String side = String.valueOf(body.get("side"));
        if (!"USDT".equals(body.get("currency"))) throw new Backend.Failure("currency_error", "Unknown currency");
        if (!u.kycPassed) throw new Backend.Failure("kyc_required", "Verify your identity first");
        if (empty(payments(u).get("bankaccount").get("accountNo"))) throw new Backend.Failure("bank_required", "Bind a bank card first");
        BigDecimal quantity;
        try {
            quantity = new BigDecimal(String.valueOf(body.get("quantity")));
        } catch (RuntimeException e) {
            throw new Backend.Failure("param_error", "Invalid quantity");
        }
        String[] usdt = b.seed.otcUsdt;
        if (quantity.compareTo(new BigDecimal(usdt[2])) < 0 || quantity.compareTo(new BigDecimal(usdt[3])) > 0) {
            throw new Backend.Failure("quantity_out_of_limit", "The quantity must be between " + usdt[2] + " and " + usdt[3]);
        }
        Order o = new Order();
        if ("buy".equals(side)) {
            o.price = new BigDecimal(usdt[0]);
        } else if ("sell".equals(side)) {
            o.price = new BigDecimal(usdt[1]);
            b.accounts.debit(u, "legal", "USDT", quantity);
            Accounts.Balance balance = b.accounts.balance(u, "legal", "USDT");
            balance.frozen = balance.frozen.add(quantity);
        } else {
            throw new Backend.Failure("side_error", "Unknown side");
        }
        o.side = side;
        o.user = u;
        o.quantity = quantity;
        o.amount = quantity.multiply(o.price).setScale(2, RoundingMode.HALF_UP);
        o.id = String.valueOf(500000 + nextOrder++);
        o.memo = o.id.substring(o.id.length() - 6);
        o.created = System.currentTimeMillis();
        orders.add(o);
        return row(o);
    }

    /** The user has transferred the money of a buy order to one of the desk's accounts. */
    @SuppressWarnings("unchecked")
    private Object paid(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = new com.google.gson.Gson().fromJson(call.body, Map.class);
        Order o = order(u, String.valueOf(body.get("orderId")));
        if (!"buy".equals(o.side) || !"created".equals(o.status)) throw new Backend.Failure("order_status_error", "The order cannot be paid now");
        boolean known = false;
        for (String account : b.seed.otcDeskAccounts) known |= ("otc-" + account.split("\\|")[0]).equals(body.get("paymentId"));
        if (!known) throw new Backend.Failure("payment_error", "Unknown payment account");
        o.status = "paid";
        o.paid = System.currentTimeMillis();
        return null;
    }

    /** Cancels unpaid buy orders after 30 minutes; the desk settles paid buys and open sells after its delay. */
    private void settle() {
        long now = System.currentTimeMillis(), delay = Long.parseLong(b.seed.otcUsdt[4]) * 60_000L;
        for (Order o : orders) {
            if ("buy".equals(o.side) && "created".equals(o.status) && now > o.created + DEADLINE) {
                cancel(o);
            } else if ("buy".equals(o.side) && "paid".equals(o.status) && now >= o.paid + delay) {
                Accounts.Balance balance = b.accounts.balance(o.user, "legal", "USDT");
                balance.available = balance.available.add(o.quantity);
                o.status = "success";
            } else if ("sell".equals(o.side) && "created".equals(o.status) && now >= o.created + delay) {
                Accounts.Balance balance = b.accounts.balance(o.user, "legal", "USDT");
                balance.frozen = balance.frozen.subtract(o.quantity);
                o.status = "success";
            }
        }
    }

    private void cancel(Order o) {
        if ("sell".equals(o.side)) {
            Accounts.Balance balance = b.accounts.balance(o.user, "legal", "USDT");
            balance.frozen = balance.frozen.subtract(o.quantity);
            balance.available = balance.available.add(o.quantity);
        }
        o.status = "cancelled";
    }

    private Order order(Backend.User u, String id) {
        for (Order o : orders) if (o.id.equals(id) && o.user == u) return o;
        throw new Backend.Failure("order_not_found", "Unknown order");
    }

    /** payments: the desk's accounts a buyer pays to, or the user's enabled accounts the desk pays a seller to. */
    private Map<String, Object> row(Order o) {
        List<Object> pays = new ArrayList<>();
        if ("buy".equals(o.side)) {
            for (String account : b.seed.otcDeskAccounts) {
                String[] f = account.split("\\|", -1);
                pays.add(pay("otc-" + f[0], f[0], f[1], f[2], f[3], f[4], f[5]));
            }
        } else {
            for (Map.Entry<String, Map<String, Object>> e : payments(o.user).entrySet()) {
                Map<String, Object> m = e.getValue();
                if (Boolean.TRUE.equals(m.get("enabled"))) {
                    pays.add(pay(e.getKey(), e.getKey(), m.get("realName"), m.get("accountNo"), m.get("bankName"), m.get("branchBank"),
                            m.get("qrcodeImage")));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("side", o.side);
        m.put("currency", "USDT");
        m.put("price", o.price.toPlainString());
        m.put("quantity", o.quantity.toPlainString());
        m.put("orderAmount", o.amount.toPlainString());
        m.put("status", o.status);
        m.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)));
        m.put("orderTimeMillis", String.valueOf(o.created));
        m.put("memo", o.memo);
        m.put("payments", pays);
        return m;
    }

    private static Map<String, Object> pay(Object id, Object type, Object name, Object accountNo, Object bank, Object branch, Object qr) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paymentId", id);
        m.put("paymentType", type);
        m.put("realName", name);
        m.put("accountNo", accountNo);
        m.put("bankName", "".equals(bank) ? null : bank);
        m.put("branchBank", "".equals(branch) ? null : branch);
        m.put("qrcodeImage", "".equals(qr) ? null : qr);
        return m;
    }

    private static boolean empty(Object o) {
        return o == null || String.valueOf(o).isEmpty();
    }
}
