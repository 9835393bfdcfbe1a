// Backend stand-in: token-sale projects (Seed.saleProjects) and the users' purchase orders. A project is
// "created" before its start, "started" until its end or until it is sold out, then "finished"; an order
// pays price x quantity from the buyer's exchange balance of the quote asset.
package com.gx.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SaleRoutes {
    private static final long HOUR = 3_600_000L;
    private final Backend b;
    /** The seed's hours count from here. */
    private final long origin = System.currentTimeMillis();
    private final Map<String, BigDecimal> sold = new ConcurrentHashMap<>();
    private final Map<Backend.User, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();

    private SaleRoutes(Backend b) {
        this.b = b;
        for (Object[] p : b.seed.saleProjects) sold.put((String) p[0], new BigDecimal((String) p[8]));
    }

    static void install(Backend b) {
        SaleRoutes r = new SaleRoutes(b);
        b.route("remote/public/getProjectList", call -> {
            List<Object> out = new ArrayList<>();
            for (Object[] p : b.seed.saleProjects) out.add(r.project(p));
            return out;
        });
        b.route("remote/public/getProject", call -> r.project(r.find(call.param("projectId"))));
        b.route("remote/project/createOrder", call -> {
            r.order(call.requireUser(), r.find(call.param("projectId")), call.param("quantity"));
            return null;
        });
        // Newest first.
        b.route("remote/project/getOrders", call -> new ArrayList<>(r.orders.getOrDefault(call.requireUser(), new ArrayList<>())));
    }

    private Object[] find(String id) {
        for (Object[] p : b.seed.saleProjects) if (p[0].equals(id)) return p;
        throw new Backend.Failure("project_not_found", "Unknown project");
    }

    private String status(Object[] p) {
        long now = System.currentTimeMillis();
        if (now < origin + (int) p[9] * HOUR) return "created";
        if (now >= origin + (int) p[10] * HOUR || sold.get(p[0]).compareTo(new BigDecimal((String) p[5])) >= 0) return "finished";
        return "started";
    }

    private Map<String, Object> project(Object[] p) {
        String status = status(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p[0]);
        m.put("projectName", p[1]);
        m.put("logo", "sale-" + p[0]);
        m.put("baseAsset", p[2]);
        m.put("quoteAsset", p[3]);
        m.put("price", p[4]);
        m.put("issueAmount", p[5]);
        m.put("minPurchaseAmount", p[6]);
        m.put("maxPurchaseAmount", p[7]);
        m.put("purchasedAmount", sold.get(p[0]).toPlainString());
        m.put("status", status);
        // The start time before the sale, its end time afterwards.
        m.put("dateTime", time(origin + (int) ("created".equals(status) ? p[9] : p[10]) * HOUR));
        m.put("introduction", p[11]);
        return m;
    }

    private void order(Backend.User user, Object[] p, String quantityText) {
        BigDecimal quantity;
        try {
            quantity = new BigDecimal(quantityText);
        } catch (RuntimeException e) {
            throw new Backend.Failure("quantity_invalid", "Invalid quantity");
        }
        synchronized (b.accounts) {
            if (!"started".equals(status(p))) throw new Backend.Failure("project_not_on_sale", "The sale is not open");
            if (quantity.compareTo(new BigDecimal((String) p[6])) < 0 || quantity.compareTo(new BigDecimal((String) p[7])) > 0) {
                throw new Backend.Failure("quantity_out_of_range", "Quantity must be between " + p[6] + " and " + p[7]);
            }
            if (sold.get(p[0]).add(quantity).compareTo(new BigDecimal((String) p[5])) > 0) {
                throw new Backend.Failure("project_sold_out", "Not enough tokens left");
            }
            BigDecimal amount = quantity.multiply(new BigDecimal((String) p[4]));
            b.accounts.debit(user, "exchange", (String) p[3], amount);
            sold.put((String) p[0], sold.get(p[0]).add(quantity));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("projectName", p[1]);
            m.put("logo", "sale-" + p[0]);
            m.put("baseAsset", p[2]);
            m.put("quoteAsset", p[3]);
            m.put("price", p[4]);
            m.put("quantity", quantity.toPlainString());
            m.put("amount", amount.stripTrailingZeros().toPlainString());
            m.put("orderTime", time(System.currentTimeMillis()));
            orders.computeIfAbsent(user, u -> new ArrayList<>()).add(0, m);
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
