// Backend stand-in: the contract (futures) paths. Per user it keeps whether the contract account is
// open, the positions (open and closed), the entrusts and the coupons; margins and profits move the
// "contract" account of Accounts. There is no matching engine: a market order opens a position at the
// price of Quotes at once, a limit entrust rests (its margin frozen) until it is cancelled, and the
// stop prices, auto margin and liquidation are checked against the current price whenever the user's
// positions are read.
package com.gx.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class ContractRoutes {
    /** Fee rates the product list (MarketRoutes) announces: on the notional, at open and at close. */
    private static final BigDecimal OPEN_FEE = new BigDecimal("0.0005"), CLOSE_FEE = new BigDecimal("0.0005");
    /** Share of the margin a position may lose before it is liquidated. */
    private static final BigDecimal LIQUIDATION = new BigDecimal("0.8");
    private static final String[] ENTRUST_STATUS = {"1", "Pending", "2", "Filled", "3", "Cancelled"};
    private static final String[] COUPON_STATUS = {"", "Not active", "Available", "Used", "Expired"};

    static class Position {
        String orderId, symbol, base, quote, assureAsset, buySide, couponCode, openTime, closeTime, closeTypeReason;
        int multiple, contractType, closeType, orderStatus = 1;
        BigDecimal buyQuantity, openPrice, closePrice = BigDecimal.ZERO, openAssure, assure, openFee,
                closeFee = BigDecimal.ZERO, stopProfit = BigDecimal.ZERO, stopLoss = BigDecimal.ZERO, profit, couponValue;
        boolean autoAppend;
    }

    static class Entrust {
        String orderId, symbol, base, quote, assureAsset, buySide, status, time;
        int multiple, contractType;
        BigDecimal buyQuantity, price, margin, fee;
    }

    static class Coupon {
        String code, asset, symbol, note, expire;
        BigDecimal value;
        int multiple, status;
    }

    /** One user's contract state. Change it while holding this object's lock. */
    static class State {
        boolean open;
        final List<Position> positions = new ArrayList<>(), history = new ArrayList<>();
        final List<Entrust> entrusts = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
    }

    private final Backend b;
    private final Quotes quotes;
    private final Map<Backend.User, State> states = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1_000_000 * 1000);

    private ContractRoutes(Backend b) {
        this.b = b;
        this.quotes = new Quotes(b.seed);
    }

    static void install(Backend b) {
        ContractRoutes r = new ContractRoutes(b);
        String c = "api/contract/core/";
        b.route(c + "public/getMultipleList", call -> {
            List<Object> out = new ArrayList<>();
            for (String m : b.seed.contractMultiples) out.add(map("multiple", m));
            return out;
        });
        b.route(c + "public/getEntrustOrderStatus", call -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < ENTRUST_STATUS.length; i += 2) out.add(map("code", ENTRUST_STATUS[i], "name", ENTRUST_STATUS[i + 1]));
            return out;
        });
        b.route(c + "userInfo/getUserInfo", call -> map("isOpen", r.state(call.requireUser()).open, "feeLevel", null));
        b.route(c + "accountUser/openContract", call -> r.openContract(call.requireUser()));
        b.route(c + "coupon/getUserCoupons", call -> r.coupons(call.requireUser(), call.param("symbol")));
        b.route(c + "order/marketPriceOpen", call -> r.open(call.requireUser(), json(call), null, false));
        b.route(c + "orderEntrust/limitPriceEntrust", call -> r.open(call.requireUser(), json(call), null, true));
        b.route(c + "coupon/open", call -> {
            JsonObject body = json(call);
            return r.open(call.requireUser(), body, str(body, "couponCode"), false);
        });
        b.route(c + "orderEntrust/cancelEntrust", call -> r.cancel(call.requireUser(), call.param("orderId")));
        b.route(c + "orderEntrust/getValidEntrustOrdersByUserId", call -> r.entrusts(call.requireUser(), call, true));
        b.route(c + "orderEntrust/getHistoryEntrustOrdersByUserId", call -> r.entrusts(call.requireUser(), call, false));
        b.route(c + "order/getValidOrdersByUserId", call -> r.positions(call.requireUser(), call, true));
        b.route(c + "order/getHistoryOrdersByUserId", call -> r.positions(call.requireUser(), call, false));
        b.route(c + "order/getOrderByOrderId", call -> r.order(call.requireUser(), call.param("orderId")));
        b.route(c + "order/handClose", call -> r.handClose(call.requireUser(), call.param("orderId")));
        b.route(c + "order/configStopProfitAndLoss", call -> {
            JsonObject body = json(call);
            return r.stops(call.requireUser(), str(body, "orderId"), str(body, "stopLossPrice"), str(body, "stopProfitPrice"));
        });
        b.route(c + "order/adjustMargin", call -> {
            JsonObject body = json(call);
            return r.adjustMargin(call.requireUser(), str(body, "orderId"), number(str(body, "amount")));
        });
        b.route(c + "order/setAutoAppend", call -> r.autoAppend(call.requireUser(), call.param("orderId"), Boolean.parseBoolean(call.param("isAutoAppend"))));
        b.route("remote/user/invitationInfo", call -> {
            Backend.User u = call.requireUser();
            synchronized (u) {
                if (u.invitationCode == null) u.invitationCode = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
            }
            return map("code", u.invitationCode);
        });
        // Transfers between the exchange, contract and legal accounts.
        b.route("remote/account/exchangeToContract", call ->
                r.transfer(call.requireUser(), call.param("assetCode"), number(call.param("amount")), "exchange", "contract"));
        b.route("remote/account/contractToExchange", call ->
                r.transfer(call.requireUser(), call.param("assetCode"), number(call.param("amount")), "contract", "exchange"));
        b.route("api/account/account/v1/transfer", call -> {
            JsonObject body = json(call);
            return r.transfer(call.requireUser(), str(body, "assetCode"), number(str(body, "amount")), str(body, "from"), str(body, "to"));
        });
        for (String asset : r.spotAssets()) {
            b.route("api/account/account/v1/" + asset + "/getAccountType", call -> r.accountTypes(asset));
        }
        for (String type : new String[]{"exchange", "contract", "legal"}) {
            b.route("api/account/account/v1/" + type + "/transfer/getAccounts", call ->
                    r.transferable(call.requireUser(), call.param("from"), call.param("to")));
        }
    }

    private State state(Backend.User user) {
        return states.computeIfAbsent(user, u -> {
            State s = new State();
            for (Object[] row : b.seed.contractCoupons) {
                Coupon cp = new Coupon();
                cp.code = "CP" + ids.incrementAndGet();
                cp.asset = (String) row[0];
                cp.value = new BigDecimal((String) row[1]);
                cp.multiple = (int) row[2];
                cp.symbol = (String) row[3];
                cp.expire = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (int) row[4] * Quotes.DAY));
                cp.status = (int) row[5];
                cp.note = (String) row[6];
                s.coupons.add(cp);
            }
            return s;
        });
    }

    private Object openContract(Backend.User user) {
        State s = state(user);
        synchronized (s) {
            if (s.open) throw new Backend.Failure("contract_opened", "The contract account is already open");
            s.open = true;
        }
        synchronized (b.accounts) {
            Accounts.Balance demo = b.accounts.balance(user, "contract", b.seed.contractDemoFunds[0]);
            demo.available = demo.available.add(new BigDecimal(b.seed.contractDemoFunds[1]));
        }
        return null;
    }

    private List<Object> coupons(Backend.User user, String symbol) {
        State s = state(user);
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            for (Coupon cp : s.coupons) {
                if (symbol != null && !symbol.isEmpty() && !cp.symbol.isEmpty() && !cp.symbol.equals(symbol)) continue;
                out.add(map("couponCode", cp.code, "symbol", cp.symbol, "assetCode", cp.asset, "value", cp.value,
                        "multiple", cp.multiple, "status", cp.status, "statusName", COUPON_STATUS[cp.status],
                        "expireDate", cp.expire, "note", cp.note));
            }
        }
        return out;
    }

    /**
     * Opens at market (a position at the current price) or places a limit entrust; with a coupon the
     * coupon's value and lever are the margin and lever, and no balance is taken.
     */
    private Object open(Backend.User user, JsonObject body, String couponCode, boolean limit) {
        State s = state(user);
        String base = str(body, "baseAsset"), quote = str(body, "quoteAsset"), side = str(body, "buySide"), asset = str(body, "assureAsset");
        int contractType = Integer.parseInt(str(body, "contractType"));
        String symbol = base + "_" + quote;
        boolean known = false;
        for (Object[] c : b.seed.contracts) known |= symbol.equals(c[0] + "_" + c[1]) && (int) c[2] == contractType;
        if (!known || asset == null) throw new Backend.Failure("symbol_not_found", "Unknown contract");
        if (!"long".equals(side) && !"short".equals(side)) throw new Backend.Failure("param_error", "Unknown side");
        BigDecimal price = limit ? number(str(body, "restrictPrice")) : quotes.price(b.seed.market(symbol), System.currentTimeMillis());
        synchronized (s) {
            if (!s.open) throw new Backend.Failure("contract_not_open", "Open the contract account first");
            Coupon coupon = null;
            int multiple;
            BigDecimal margin, qty;
            if (couponCode != null) {
                for (Coupon cp : s.coupons) if (cp.code.equals(couponCode)) coupon = cp;
                if (coupon == null || coupon.status != 2 || !(coupon.symbol.isEmpty() || coupon.symbol.equals(symbol)) || !coupon.asset.equals(asset)) {
                    throw new Backend.Failure("coupon_invalid", "This coupon cannot be used");
                }
                multiple = coupon.multiple;
                margin = coupon.value;
                qty = margin.multiply(BigDecimal.valueOf(multiple)).divide(price, 8, RoundingMode.DOWN);
            } else {
                String lever = str(body, "multiple");
                if (!b.seed.contractMultiples.contains(lever)) throw new Backend.Failure("multiple_invalid", "Unknown lever");
                multiple = Integer.parseInt(lever);
                if (contractType == 2) {
                    // USDT contracts order a quantity of the base asset.
                    qty = number(str(body, "buyQuantity"));
                    margin = qty.multiply(price).divide(BigDecimal.valueOf(multiple), 8, RoundingMode.UP);
                } else {
                    // Index contracts order an amount of margin.
                    margin = number(str(body, "assureQuantity"));
                    qty = margin.multiply(BigDecimal.valueOf(multiple)).divide(price, 8, RoundingMode.DOWN);
                }
            }
            if (margin.signum() <= 0 || qty.signum() <= 0 || price.signum() <= 0) throw new Backend.Failure("amount_invalid", "Enter a valid amount");
            BigDecimal fee = coupon != null ? BigDecimal.ZERO : margin.multiply(BigDecimal.valueOf(multiple)).multiply(OPEN_FEE).setScale(8, RoundingMode.UP);
            if (coupon == null) {
                synchronized (b.accounts) {
                    b.accounts.debit(user, "contract", asset, margin.add(fee));
                    Accounts.Balance balance = b.accounts.balance(user, "contract", asset);
                    balance.frozen = balance.frozen.add(margin.add(fee));
                }
            }
            Entrust e = new Entrust();
            e.orderId = "E" + ids.incrementAndGet();
            e.symbol = symbol;
            e.base = base;
            e.quote = quote;
            e.assureAsset = asset;
            e.buySide = side;
            e.multiple = multiple;
            e.contractType = contractType;
            e.buyQuantity = qty;
            e.price = price;
            e.margin = margin;
            e.fee = fee;
            e.time = now();
            e.status = limit ? "1" : "2";
            s.entrusts.add(0, e);
            if (!limit) {
                Position p = fill(user, e);
                if (coupon != null) {
                    coupon.status = 3;
                    p.couponCode = coupon.code;
                    p.couponValue = coupon.value;
                }
                s.positions.add(0, p);
            }
            return map("orderId", e.orderId);
        }
    }

    /** The position a filled entrust opens; its margin and fee move out of the frozen balance. */
    private Position fill(Backend.User user, Entrust e) {
        Position p = new Position();
        p.orderId = "P" + ids.incrementAndGet();
        p.symbol = e.symbol;
        p.base = e.base;
        p.quote = e.quote;
        p.assureAsset = e.assureAsset;
        p.buySide = e.buySide;
        p.multiple = e.multiple;
        p.contractType = e.contractType;
        p.buyQuantity = e.buyQuantity;
        p.openPrice = e.price;
        p.openAssure = e.margin;
        p.assure = e.margin;
        p.openFee = e.fee;
        p.openTime = now();
        synchronized (b.accounts) {
            Accounts.Balance balance = b.accounts.balance(user, "contract", e.assureAsset);
            balance.frozen = zero(balance.frozen.subtract(e.fee));
        }
        return p;
    }

    private Object cancel(Backend.User user, String orderId) {
        State s = state(user);
        synchronized (s) {
            for (Entrust e : s.entrusts) {
                if (!e.orderId.equals(orderId)) continue;
                if (!"1".equals(e.status)) throw new Backend.Failure("entrust_closed", "The order can no longer be cancelled");
                e.status = "3";
                synchronized (b.accounts) {
                    Accounts.Balance balance = b.accounts.balance(user, "contract", e.assureAsset);
                    balance.frozen = zero(balance.frozen.subtract(e.margin.add(e.fee)));
                    balance.available = balance.available.add(e.margin.add(e.fee));
                }
                return null;
            }
        }
        throw new Backend.Failure("order_not_found", "Unknown order");
    }

    private Map<String, Object> entrusts(Backend.User user, Backend.Call call, boolean valid) {
        State s = state(user);
        List<Object> rows = new ArrayList<>();
        synchronized (s) {
            for (Entrust e : s.entrusts) {
                if (valid != "1".equals(e.status) || !matches(call, e.symbol, e.assureAsset, e.contractType)) continue;
                String status = call.param("orderStatus");
                if (status != null && !status.isEmpty() && !status.equals(e.status)) continue;
                String name = "";
                for (int i = 0; i < ENTRUST_STATUS.length; i += 2) if (ENTRUST_STATUS[i].equals(e.status)) name = ENTRUST_STATUS[i + 1];
                rows.add(map("orderId", e.orderId, "buySide", e.buySide, "sideName", "long".equals(e.buySide) ? "Long" : "Short",
                        "symbol", e.symbol, "baseAsset", e.base, "assureAsset", e.assureAsset, "assureQuantity", plain(e.margin),
                        "multiple", String.valueOf(e.multiple), "buyQuantity", plain(e.buyQuantity), "restrictPrice", plain(e.price),
                        "marginCallPrice", plain(liquidation(e.buySide, e.price, e.margin, e.margin, e.multiple)),
                        "openPrice", "2".equals(e.status) ? plain(e.price) : "--", "orderStatus", e.status,
                        "orderStatusName", name, "entrustTime", e.time));
            }
        }
        return page(rows, call);
    }

    private Map<String, Object> positions(Backend.User user, Backend.Call call, boolean valid) {
        State s = state(user);
        List<Object> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (s) {
            settle(user, s, now);
            for (Position p : valid ? s.positions : s.history) {
                if (matches(call, p.symbol, p.assureAsset, p.contractType)) rows.add(bean(p, now));
            }
        }
        return page(rows, call);
    }

    private Map<String, Object> order(Backend.User user, String orderId) {
        State s = state(user);
        long now = System.currentTimeMillis();
        synchronized (s) {
            settle(user, s, now);
            return bean(find(s, orderId, true), now);
        }
    }

    private Object handClose(Backend.User user, String orderId) {
        State s = state(user);
        long now = System.currentTimeMillis();
        synchronized (s) {
            settle(user, s, now);
            Position p = find(s, orderId, false);
            close(user, s, p, quotes.price(b.seed.market(p.symbol), now), 1, "Closed by hand");
        }
        return null;
    }

    private Object stops(Backend.User user, String orderId, String stopLoss, String stopProfit) {
        State s = state(user);
        synchronized (s) {
            Position p = find(s, orderId, false);
            BigDecimal loss = stopLoss == null || stopLoss.isEmpty() ? BigDecimal.ZERO : number(stopLoss);
            BigDecimal profit = stopProfit == null || stopProfit.isEmpty() ? BigDecimal.ZERO : number(stopProfit);
            BigDecimal price = quotes.price(b.seed.market(p.symbol), System.currentTimeMillis());
            boolean isLong = "long".equals(p.buySide);
            // A stop that would trigger at once is refused.
            if (profit.signum() > 0 && (isLong ? profit.compareTo(price) <= 0 : profit.compareTo(price) >= 0)
                    || loss.signum() > 0 && (isLong ? loss.compareTo(price) >= 0 : loss.compareTo(price) <= 0)) {
                throw new Backend.Failure("stop_price_invalid", "The stop price is on the wrong side of the current price");
            }
            p.stopLoss = loss;
            p.stopProfit = profit;
        }
        return null;
    }

    /** A positive amount adds margin from the balance, a negative one returns margin above the opening margin. */
    private Object adjustMargin(Backend.User user, String orderId, BigDecimal amount) {
        State s = state(user);
        synchronized (s) {
            Position p = find(s, orderId, false);
            if (p.couponCode != null) throw new Backend.Failure("coupon_position", "The margin of a coupon position cannot change");
            if (amount.signum() < 0 && p.assure.add(amount).compareTo(p.openAssure) < 0) {
                throw new Backend.Failure("amount_invalid", "The margin cannot go below the opening margin");
            }
            synchronized (b.accounts) {
                Accounts.Balance balance = b.accounts.balance(user, "contract", p.assureAsset);
                if (amount.signum() > 0) b.accounts.debit(user, "contract", p.assureAsset, amount);
                else balance.available = balance.available.subtract(amount);
                balance.frozen = zero(balance.frozen.add(amount));
            }
            p.assure = p.assure.add(amount);
        }
        return null;
    }

    private Object autoAppend(Backend.User user, String orderId, boolean on) {
        State s = state(user);
        synchronized (s) {
            find(s, orderId, false).autoAppend = on;
        }
        return null;
    }

    /**
     * Closes what the current price has reached: a stop profit, a stop loss or the liquidation price.
     * Before liquidating, auto margin adds the opening margin again once the balance allows it.
     */
    private void settle(Backend.User user, State s, long now) {
        for (Position p : new ArrayList<>(s.positions)) {
            BigDecimal price = quotes.price(b.seed.market(p.symbol), now);
            boolean isLong = "long".equals(p.buySide);
            if (p.stopProfit.signum() > 0 && (isLong ? price.compareTo(p.stopProfit) >= 0 : price.compareTo(p.stopProfit) <= 0)) {
                close(user, s, p, p.stopProfit, 2, "Take profit");
            } else if (p.stopLoss.signum() > 0 && (isLong ? price.compareTo(p.stopLoss) <= 0 : price.compareTo(p.stopLoss) >= 0)) {
                close(user, s, p, p.stopLoss, 3, "Stop loss");
            } else if (reached(p, price)) {
                if (p.autoAppend && p.couponCode == null) {
                    synchronized (b.accounts) {
                        Accounts.Balance balance = b.accounts.balance(user, "contract", p.assureAsset);
                        if (balance.available.compareTo(p.openAssure) >= 0) {
                            balance.available = balance.available.subtract(p.openAssure);
                            balance.frozen = balance.frozen.add(p.openAssure);
                            p.assure = p.assure.add(p.openAssure);
                        }
                    }
                }
                if (reached(p, price)) close(user, s, p, liquidation(p), 4, "Liquidated");
            }
        }
    }

    private boolean reached(Position p, BigDecimal price) {
        BigDecimal line = liquidation(p);
        return "long".equals(p.buySide) ? price.compareTo(line) <= 0 : price.compareTo(line) >= 0;
    }

    /** Pays margin plus profit less the close fee back to the balance (a coupon's own value stays with the house). */
    private void close(Backend.User user, State s, Position p, BigDecimal price, int type, String reason) {
        BigDecimal profit = profit(p, price);
        p.closeFee = p.buyQuantity.multiply(price).multiply(CLOSE_FEE).setScale(8, RoundingMode.UP);
        BigDecimal payout = p.assure.add(profit).subtract(p.closeFee);
        if (p.couponValue != null) payout = payout.subtract(p.couponValue);
        if (payout.signum() < 0) payout = BigDecimal.ZERO;
        synchronized (b.accounts) {
            Accounts.Balance balance = b.accounts.balance(user, "contract", p.assureAsset);
            if (p.couponValue == null) balance.frozen = zero(balance.frozen.subtract(p.assure));
            balance.available = balance.available.add(payout);
        }
        p.closePrice = price;
        p.profit = profit;
        p.closeType = type;
        p.closeTypeReason = reason;
        p.closeTime = now();
        p.orderStatus = 2;
        s.positions.remove(p);
        s.history.add(0, p);
    }

    private static BigDecimal profit(Position p, BigDecimal price) {
        BigDecimal diff = "long".equals(p.buySide) ? price.subtract(p.openPrice) : p.openPrice.subtract(price);
        return diff.multiply(p.buyQuantity).setScale(8, RoundingMode.HALF_UP);
    }

    private static BigDecimal liquidation(Position p) {
        return liquidation(p.buySide, p.openPrice, p.assure, p.openAssure, p.multiple);
    }

    /** open × (1 ∓ 0.8 × margin ÷ (opening margin × lever)), minus for long; the formula the app's margin dialog previews. */
    private static BigDecimal liquidation(String side, BigDecimal open, BigDecimal assure, BigDecimal openAssure, int multiple) {
        BigDecimal move = LIQUIDATION.multiply(assure).divide(openAssure.multiply(BigDecimal.valueOf(multiple)), 8, RoundingMode.HALF_UP);
        BigDecimal line = open.multiply("long".equals(side) ? BigDecimal.ONE.subtract(move) : BigDecimal.ONE.add(move));
        return line.max(BigDecimal.ZERO).setScale(open.scale(), RoundingMode.HALF_UP);
    }

    private Map<String, Object> bean(Position p, long now) {
        boolean open = p.orderStatus == 1;
        BigDecimal current = quotes.price(b.seed.market(p.symbol), now);
        BigDecimal profit = open ? profit(p, current) : p.profit;
        Map<String, Object> m = map("orderId", p.orderId, "symbol", p.symbol, "baseAsset", p.base, "quoteAsset", p.quote,
                "assureAsset", p.assureAsset, "buySide", p.buySide, "buyQuantity", p.buyQuantity, "openPrice", p.openPrice,
                "closePrice", p.closePrice, "marginCallPrice", liquidation(p), "assureQuantity", p.assure,
                "profitQuantity", profit, "profitRatio", profit.divide(p.openAssure, 4, RoundingMode.HALF_UP),
                "openFeeQuantity", p.openFee, "closeFeeQuantity", p.closeFee, "openAssureQuantity", p.openAssure,
                "nightCount", 0, "nightFeeQuantity", BigDecimal.ZERO, "multiple", p.multiple, "openTime", p.openTime,
                "openTimeFormat", p.openTime, "closeType", p.closeType, "orderStatus", p.orderStatus, "createdTime", p.openTime,
                "currentPrice", open ? current : p.closePrice, "stopProfitPrice", p.stopProfit, "stopLossPrice", p.stopLoss,
                "isAutoAppend", p.autoAppend, "couponCode", p.couponCode);
        if (!open) {
            m.put("closeTime", p.closeTime);
            m.put("closeTimeFormat", p.closeTime);
            m.put("closeTypeReason", p.closeTypeReason);
        }
        return m;
    }

    private Position find(State s, String orderId, boolean withHistory) {
        for (Position p : s.positions) if (p.orderId.equals(orderId)) return p;
        if (withHistory) for (Position p : s.history) if (p.orderId.equals(orderId)) return p;
        throw new Backend.Failure("order_not_found", "Unknown position");
    }

    /** The list filters: symbol, margin asset, contract type and code type ("2" the demo EXT account, "1" the others). */
    private static boolean matches(Backend.Call call, String symbol, String assureAsset, int contractType) {
        String sym = call.param("symbol"), asset = call.param("assureAsset"), type = call.param("contractType"), code = call.param("codeType");
        return (sym == null || sym.isEmpty() || sym.equals(symbol))
                && (asset == null || asset.isEmpty() || asset.equals(assureAsset))
                && (type == null || type.isEmpty() || type.equals(String.valueOf(contractType)))
                && (code == null || code.isEmpty() || code.equals("EXT".equals(assureAsset) ? "2" : "1"));
    }

    /** One page of rows; total is the number of pages. */
    private static Map<String, Object> page(List<Object> rows, Backend.Call call) {
        int num = Math.max(1, Integer.parseInt(or(call.param("pageNum"), "1")));
        int size = Math.max(1, Integer.parseInt(or(call.param("pageSize"), "15")));
        int from = Math.min(rows.size(), (num - 1) * size);
        return map("total", (rows.size() + size - 1) / size, "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    private Object transfer(Backend.User user, String asset, BigDecimal amount, String from, String to) {
        Set<String> types = new LinkedHashSet<>(Arrays.asList("exchange", "contract", "legal"));
        if (!types.contains(from) || !types.contains(to) || from.equals(to)) throw new Backend.Failure("account_invalid", "Unknown account");
        if (!transferableAssets(from, to).contains(asset)) throw new Backend.Failure("asset_invalid", asset + " cannot move between these accounts");
        if (amount.signum() <= 0) throw new Backend.Failure("amount_invalid", "Enter an amount above zero");
        b.accounts.transfer(user, asset, amount, from, to);
        return null;
    }

    /** The accounts besides the exchange account that take the asset: contract for margin assets, legal for every coin. */
    private List<String> accountTypes(String asset) {
        List<String> out = new ArrayList<>();
        if (marginAssets().contains(asset)) out.add("contract");
        out.add("legal");
        return out;
    }

    private List<Object> transferable(Backend.User user, String from, String to) {
        List<Object> out = new ArrayList<>();
        synchronized (b.accounts) {
            for (String asset : transferableAssets(from, to)) {
                out.add(map("assetCode", asset, "availableBalance", b.accounts.balance(user, from, asset).available));
            }
        }
        return out;
    }

    private Set<String> transferableAssets(String from, String to) {
        return "contract".equals(from) || "contract".equals(to) ? marginAssets() : spotAssets();
    }

    private Set<String> marginAssets() {
        Set<String> out = new LinkedHashSet<>();
        for (Object[] c : b.seed.contracts) out.add((String) c[1]);
        return out;
    }

    private Set<String> spotAssets() {
        Set<String> out = new LinkedHashSet<>();
        for (Object[] m : b.seed.markets) out.addAll(Arrays.asList(((String) m[0]).split("_")));
        return out;
    }

    private static JsonObject json(Backend.Call call) {
        JsonElement e = JsonParser.parseString(call.body.isEmpty() ? "{}" : call.body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static BigDecimal number(String text) {
        try {
            BigDecimal n = new BigDecimal(text.trim());
            if (n.signum() == 0) throw new NumberFormatException();
            return n;
        } catch (RuntimeException e) {
            throw new Backend.Failure("amount_invalid", "Enter a valid amount");
        }
    }

    /** n, or a plain 0 when it is zero (no "0E-8" in the balances). */
    private static BigDecimal zero(BigDecimal n) {
        return n.signum() == 0 ? BigDecimal.ZERO : n;
    }

    private static String plain(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    private static String or(String s, String other) {
        return s == null || s.isEmpty() ? other : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) out.put((String) pairs[i], pairs[i + 1]);
        return out;
    }
}
