// Backend stand-in: the C2C market (CtcService). Coins, fiat currencies, payment methods and the seeded merchants
// with their ads come from the seed; the users' bound payment methods, merchant applications, ads and the orders
// placed on them are kept here. An order goes new -> paid -> completed, or is canceled (by the buyer, or when it
// is not paid within 30 minutes) or appealed (30 minutes after payment). Coins move in the "legal" accounts of
// Accounts: a sell ad freezes its remaining quantity while it is on shelf; an order keeps the seller's quantity
// frozen until it is released to the buyer or the order is canceled.
package com.gx.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CtcRoutes {
    private static final long DEADLINE = 30 * 60_000L;
    private static final String P = "api/c2c/core/";

    /** A user's C2C side: display names, merchant review (null: never applied, 1 approved, 2 rejected), bound payments. */
    private static class Profile {
        String nickname, realName;
        Integer review;
        long reviewTime;
        final List<Payment> payments = new ArrayList<>();
    }

    private static class Payment {
        int id;
        Object[] method;
        String realName, accountNo, bankName, branchBank, qrcodeImage;
        boolean enabled = true;
    }

    /** type is the owner's side; quantity is what is left to trade. */
    private static class Ad {
        String id, type, asset, currency, remark, status = "off";
        Backend.User owner;
        BigDecimal price, quantity, min, max;
        List<Integer> paymentIds = new ArrayList<>();
        long created;
    }

    private static class Order {
        String id, status = "new", appealInfo;
        Ad ad;
        Backend.User buyer, seller, taker;
        BigDecimal price, quantity, amount;
        long created, paid, completed;
        Payment paidWith;
    }

    private final Backend b;
    private final Quotes quotes;
    private final Map<Backend.User, Profile> profiles = new HashMap<>();
    private final List<Ad> ads = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextPayment = 1, nextAd = 1, nextOrder = 1;

    private CtcRoutes(Backend b) {
        this.b = b;
        this.quotes = new Quotes(b.seed);
    }

    static CtcRoutes install(Backend b) {
        CtcRoutes r = new CtcRoutes(b);
        r.seedMerchants();
        Seed seed = b.seed;
        b.route(P + "asset/public/coinList", call -> {
            List<Object> rows = new ArrayList<>();
            for (Object[] c : seed.c2cCoins) rows.add(map("assetCode", c[0], "quantityDecimal", c[1]));
            return map("rows", rows);
        });
        b.route(P + "legalCurrency/public/legalCurrencyList", call -> {
            List<Object> rows = new ArrayList<>();
            for (String[] c : seed.c2cCurrencies) rows.add(map("shorthand", c[0], "name", c[1], "country", c[2]));
            return map("rows", rows);
        });
        b.route(P + "bindPayment/public/getPaymentMethodConf", call -> {
            List<Object> rows = new ArrayList<>();
            for (Object[] m : seed.c2cPaymentMethods) {
                rows.add(map("id", m[0], "paymentType", m[1], "paymentName", m[2], "paymentLogo", logo((String) m[1]),
                        "branchBankStatus", m[3], "branchNameStatus", m[4], "imageStatus", m[5], "nameStatus", m[6],
                        "numberStatus", m[7], "sortNumber", m[0], "status", 1));
            }
            return map("total", rows.size(), "rows", rows);
        });
        b.route(P + "adMerchant/public/list", r.locked(r::publicAds));
        b.route(P + "adMerchant/public/listByMerchant", r.locked(r::merchantAds));
        b.route(P + "adMerchant/asset/price", r.locked(r::price));
        b.route("api/account/user/checkAssetPassword", call -> {
            Backend.User u = call.requireUser();
            return u.assetPasswordActive && u.assetPassword != null && u.assetPassword.equals(call.param("assetPassword"));
        });
        b.route("remote/user/getUserKyc", r.locked(r::kyc));
        b.route("user/getUserKyc", r.locked(r::kyc));
        b.route("api/tool/upload/uploadFileSSH", r.locked(call -> {
            call.requireUser();
            return "remote/public/getImageFile?fileId=" + b.storeUpload(call);
        }));
        // merchant application (sent by the application web page) and the user's merchant state
        b.route(P + "merchant/getMerchant", r.locked(r::merchant));
        b.route(P + "merchant/apply", r.locked(r::apply));
        // bound payment methods
        b.route(P + "bindPayment/getBindPayment", r.locked(call -> map("rows", r.paymentRows(call.requireUser()))));
        b.route(P + "bindPayment/insertBindPayment", r.locked(r::insertPayment));
        b.route(P + "bindPayment/updateBindPayment", r.locked(r::updatePayment));
        b.route(P + "bindPayment/deleteBindPayment", r.locked(r::deletePayment));
        b.route(P + "bindPayment/offOrOnBindPayment", r.locked(r::switchPayment));
        // the merchant's own ads
        b.route(P + "adMerchant/listByMerchant", r.locked(r::ownAds));
        b.route(P + "adMerchant/release", r.locked(call -> r.saveAd(call, null)));
        b.route(P + "adMerchant/update", r.locked(call -> r.saveAd(call, r.ownAd(call.requireUser(), str(json(call), "adId")))));
        b.route(P + "adMerchant/off", r.locked(call -> r.shelf(r.ownAd(call.requireUser(), call.param("adId")), false)));
        b.route(P + "adMerchant/on", r.locked(call -> r.shelf(r.ownAd(call.requireUser(), call.param("adId")), true)));
        b.route(P + "adMerchant/remove", r.locked(r::removeAd));
        // orders
        b.route(P + "order/place/quantity", r.locked(call -> r.place(call, true)));
        b.route(P + "order/place/amount", r.locked(call -> r.place(call, false)));
        b.route(P + "order/list", r.locked(r::orderList));
        b.route(P + "order/detail", r.locked(r::orderDetail));
        b.route(P + "order/pay", r.locked(r::pay));
        b.route(P + "order/cancel", r.locked(r::cancel));
        b.route(P + "order/appeal", r.locked(r::appeal));
        b.route(P + "order/completed", r.locked(r::release));
        return r;
    }

    /** Moves an order's creation and payment times back by millis (its 30-minute deadlines run from them). */
    public synchronized void age(String orderId, long millis) {
        for (Order o : orders) {
            if (!o.id.equals(orderId)) continue;
            o.created -= millis;
            if (o.paid > 0) o.paid -= millis;
        }
    }

    private Backend.Route locked(Backend.Route route) {
        return call -> {
            synchronized (this) {
                expire();
                return route.handle(call);
            }
        };
    }

    // ---- seed ----

    private void seedMerchants() {
        for (String[] m : b.seed.c2cMerchants) {
            Backend.User u = new Backend.User();
            u.account = m[0];
            u.email = m[0];
            u.password = m[1];
            u.assetPassword = m[2];
            u.assetPasswordActive = true;
            u.kycPassed = true;
            u.c2cActive = true;
            u.mobileNumber = m[5];
            u.mobileCountryCode = "86";
            b.users.put(u.account, u);
            Profile p = profile(u);
            p.nickname = m[3];
            p.realName = m[4];
            p.review = 1;
            p.reviewTime = System.currentTimeMillis();
            for (String balance : m[6].split(",")) {
                String[] kv = balance.split("=");
                b.accounts.balance(u, "legal", kv[0]).available = new BigDecimal(kv[1]);
            }
            for (String pay : m[7].split(";")) {
                String[] f = pay.split("\\|", -1);
                Payment payment = new Payment();
                payment.id = nextPayment++;
                payment.method = method(f[0]);
                payment.realName = p.realName;
                payment.accountNo = f[1];
                payment.bankName = f[2].isEmpty() ? null : f[2];
                payment.branchBank = f[3].isEmpty() ? null : f[3];
                payment.qrcodeImage = f.length > 4 && !f[4].isEmpty() ? f[4] : null;
                p.payments.add(payment);
            }
        }
        for (String[] a : b.seed.c2cAds) {
            Ad ad = new Ad();
            ad.id = "A" + nextAd++;
            ad.owner = b.users.get(a[0]);
            ad.type = a[1];
            ad.asset = a[2];
            ad.currency = a[3];
            ad.price = new BigDecimal(a[4]);
            ad.quantity = new BigDecimal(a[5]);
            ad.min = new BigDecimal(a[6]);
            ad.max = new BigDecimal(a[7]);
            ad.remark = a[9];
            ad.created = System.currentTimeMillis();
            for (Payment p : profile(ad.owner).payments) {
                if (Arrays.asList(a[8].split(",")).contains(p.method[1])) ad.paymentIds.add(p.id);
            }
            ads.add(ad);
            shelf(ad, true);
        }
    }

    // ---- public ---

    /** Ads the user can trade with: user side "buy" lists the merchants' sell ads (lowest price first), "sell" their buy ads. */
    private Object publicAds(Backend.Call call) {
        String userSide = call.param("type");
        String adType = "buy".equals(userSide) ? "sell" : "buy";
        String amount = call.param("amount"), currency = call.param("currencyCode"), payType = call.param("paymentType");
        List<Ad> found = new ArrayList<>();
        for (Ad ad : ads) {
            if (!ad.type.equals(adType) || !"on".equals(status(ad)) || ad.owner == call.user) continue;
            if (!ad.asset.equals(call.param("assetCode"))) continue;
            if (!empty(currency) && !ad.currency.equals(currency)) continue;
            if (!empty(amount) && (ad.min.compareTo(new BigDecimal(amount)) > 0 || ad.max.compareTo(new BigDecimal(amount)) < 0)) continue;
            if (!empty(payType) && !acceptedTypes(ad).contains(payType)) continue;
            found.add(ad);
        }
        found.sort((x, y) -> "sell".equals(adType) ? x.price.compareTo(y.price) : y.price.compareTo(x.price));
        return map("rows", adRows(page(found, call)));
    }

    /** One merchant's ads for the user's side. */
    private Object merchantAds(Backend.Call call) {
        String adType = "buy".equals(call.param("type")) ? "sell" : "buy";
        List<Ad> found = new ArrayList<>();
        for (Ad ad : ads) {
            if (ad.owner.account.equals(call.param("advertiserId")) && ad.type.equals(adType) && !"off".equals(ad.status)) found.add(ad);
        }
        return map("rows", adRows(page(found, call)));
    }

    private List<Object> adRows(List<Ad> list) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Object> rows = new ArrayList<>();
        for (Ad ad : list) {
            Profile owner = profile(ad.owner);
            int done = 0, canceled = 0;
            long releaseTime = 0;
            for (Order o : orders) {
                if (o.ad.owner != ad.owner) continue;
                if ("completed".equals(o.status)) {
                    done++;
                    releaseTime += o.completed - o.paid;
                } else if ("canceled".equals(o.status)) {
                    canceled++;
                }
            }
            List<Object> pays = new ArrayList<>();
            for (String type : acceptedTypes(ad)) {
                Object[] m = method(type);
                pays.add(map("paymentType", type, "paymentName", m[2], "paymentLogo", logo(type)));
            }
            rows.add(map("id", ad.id, "type", ad.type, "assetCode", ad.asset, "currencyCode", ad.currency, "price", ad.price,
                    "minAmount", ad.min, "maxAmount", ad.max, "quantity", ad.quantity, "onSale", true,
                    "openTime", day.getTimeInMillis(), "closeTime", day.getTimeInMillis() + 86_400_000L - 1,
                    "advertiserId", ad.owner.account, "name", owner.nickname, "orderCount", String.valueOf(done),
                    "orderRate", done + canceled == 0 ? "100" : String.valueOf(done * 100 / (done + canceled)),
                    "orderAverageTime", String.valueOf(done == 0 ? 0 : releaseTime / done / 60_000L),
                    "reviewTime", time(owner.reviewTime), "pays", pays));
        }
        return rows;
    }

    /** Buy price: the cheapest sell ad; sell price: the dearest buy ad; the market price in that fiat when there is none. */
    private Object price(Backend.Call call) {
        String asset = call.param("assetCode"), currency = call.param("currency");
        BigDecimal rate = b.seed.rates.getOrDefault("usdt2" + currency.toLowerCase(), BigDecimal.ONE);
        BigDecimal market = quotes.usdt(asset, System.currentTimeMillis()).multiply(rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal buy = null, sell = null;
        for (Ad ad : ads) {
            if (!ad.asset.equals(asset) || !ad.currency.equals(currency) || !"on".equals(status(ad))) continue;
            if ("sell".equals(ad.type) && (buy == null || ad.price.compareTo(buy) < 0)) buy = ad.price;
            if ("buy".equals(ad.type) && (sell == null || ad.price.compareTo(sell) > 0)) sell = ad.price;
        }
        return map("buyPrice", (buy == null ? market : buy).toPlainString(), "sellPrice", (sell == null ? market : sell).toPlainString(),
                "lastFetchTime", time(System.currentTimeMillis()));
    }

    private Object kyc(Backend.Call call) {
        Backend.User u = call.requireUser();
        if (!u.kycPassed && u.kyc != null) {
            return map("verifiedStatus", "SUBMITTED", "lastName", u.kyc.get("lastName"), "firstName", u.kyc.get("firstName"),
                    "idCardFront", u.kyc.get("frontImage"), "idCardBack", u.kyc.get("backImage"), "idCardInhand", u.kyc.get("handImage"));
        }
        return map("verifiedStatus", u.kycPassed ? "PASSED" : "UNVERIFIED", "lastName", u.kycPassed ? profile(u).realName : null,
                "firstName", u.kycPassed ? "" : null);
    }

    // ---- merchant ----

    private Object merchant(Backend.Call call) {
        Profile p = profile(call.requireUser());
        return p.review == null ? null : map("reviewStatus", p.review);
    }

    /** Approved when the applicant has passed KYC, set an asset password and has an enabled payment method; else rejected. */
    private Object apply(Backend.Call call) {
        Backend.User u = call.requireUser();
        Profile p = profile(u);
        if (p.review != null && p.review == 1) throw new Backend.Failure("merchant_exists", "You are already a merchant");
        p.review = u.kycPassed && u.assetPasswordActive && !enabledPayments(p).isEmpty() ? 1 : 2;
        p.reviewTime = System.currentTimeMillis();
        return map("reviewStatus", p.review);
    }

    // ---- bound payments ----

    private List<Object> paymentRows(Backend.User u) {
        List<Object> rows = new ArrayList<>();
        for (Payment p : profile(u).payments) rows.add(paymentRow(p));
        return rows;
    }

    private static Map<String, Object> paymentRow(Payment p) {
        return map("id", p.id, "paymentType", p.method[1], "paymentName", p.method[2], "paymentLogo", logo((String) p.method[1]),
                "enabled", p.enabled, "realName", p.realName, "accountNo", p.accountNo, "bankName", p.bankName,
                "branchBank", p.branchBank, "qrcodeImage", p.qrcodeImage);
    }

    private Object insertPayment(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        checkAssetPassword(u, str(body, "assetPassword"));
        if (!u.kycPassed) throw new Backend.Failure("kyc_required", "Verify your identity first");
        Payment p = new Payment();
        p.method = body.get("paymentMethodId") != null ? method(num(body, "paymentMethodId").intValue()) : method(str(body, "paymentType"));
        for (Payment other : profile(u).payments) {
            if (other.method == p.method) throw new Backend.Failure("payment_exists", "This payment method is already bound");
        }
        fill(p, body);
        p.id = nextPayment++;
        profile(u).payments.add(p);
        return null;
    }

    private Object updatePayment(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        checkAssetPassword(u, str(body, "assetPassword"));
        fill(payment(u, num(body, "id").intValue()), body);
        return null;
    }

    /** The fields the method's configuration asks for must be filled. */
    private static void fill(Payment p, Map<String, Object> body) {
        String realName = str(body, "realName"), accountNo = str(body, "accountNo"), bankName = str(body, "bankName");
        if ((int) p.method[6] == 1 && empty(realName)) throw new Backend.Failure("name_required", "Enter the name");
        if ((int) p.method[7] == 1 && empty(accountNo)) throw new Backend.Failure("account_required", "Enter the account");
        if ((int) p.method[3] == 1 && empty(bankName)) throw new Backend.Failure("bank_required", "Enter the bank");
        p.realName = realName;
        p.accountNo = accountNo;
        p.bankName = bankName;
        p.branchBank = str(body, "branchBank");
        p.qrcodeImage = str(body, "qrcodeImage");
    }

    /** Removes the method from the user's ads too; an ad left without one goes off shelf. */
    private Object deletePayment(Backend.Call call) {
        Backend.User u = call.requireUser();
        Payment p = payment(u, Integer.parseInt(call.param("id")));
        profile(u).payments.remove(p);
        for (Ad ad : ads) {
            if (ad.owner == u && ad.paymentIds.remove(Integer.valueOf(p.id)) && ad.paymentIds.isEmpty()) shelf(ad, false);
        }
        return null;
    }

    private Object switchPayment(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        payment(u, num(body, "id").intValue()).enabled = Boolean.parseBoolean(str(body, "enabled"));
        return null;
    }

    // ---- own ads ----

    private Object ownAds(Backend.Call call) {
        Backend.User u = requireMerchant(call);
        List<Ad> own = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            Ad ad = ads.get(i);
            if (ad.owner == u && ad.type.equals(call.param("type"))) own.add(ad);
        }
        List<Object> rows = new ArrayList<>();
        for (Ad ad : page(own, call)) {
            List<Object> pays = new ArrayList<>();
            for (Integer id : ad.paymentIds) {
                Payment p = payment(u, id);
                pays.add(map("id", p.id, "paymentName", p.method[2], "paymentLogo", logo((String) p.method[1])));
            }
            String currencyName = ad.currency;
            for (String[] c : b.seed.c2cCurrencies) if (c[0].equals(ad.currency)) currencyName = c[1];
            rows.add(map("id", ad.id, "type", ad.type, "status", status(ad), "assetCode", ad.asset, "currencyCode", ad.currency,
                    "currencyName", currencyName, "price", ad.price, "minAmount", ad.min, "maxAmount", ad.max,
                    "quantity", ad.quantity, "createdTime", time(ad.created), "pays", pays));
        }
        return map("rows", rows);
    }

    /** Publishes a new ad (put on shelf at once) or edits an ad that is off shelf. */
    private Object saveAd(Backend.Call call, Ad edited) {
        Backend.User u = requireMerchant(call);
        Map<String, Object> body = json(call);
        Ad ad = edited == null ? new Ad() : edited;
        if (edited != null && !"off".equals(edited.status)) throw new Backend.Failure("ad_on_shelf", "Take the ad off shelf before editing it");
        if (edited == null) {
            ad.type = str(body, "type");
            ad.asset = str(body, "assetCode");
            ad.currency = str(body, "currencyCode");
            if (!"buy".equals(ad.type) && !"sell".equals(ad.type)) throw new Backend.Failure("type_error", "Unknown ad side");
            coinScale(ad.asset);
            boolean known = false;
            for (String[] c : b.seed.c2cCurrencies) known |= c[0].equals(ad.currency);
            if (!known) throw new Backend.Failure("currency_error", "Unknown fiat currency");
        }
        BigDecimal price = positive(body, "price"), quantity = positive(body, "quantity");
        BigDecimal min = positive(body, "minAmount"), max = positive(body, "maxAmount");
        if (min.compareTo(max) > 0) throw new Backend.Failure("limit_error", "The minimum is above the maximum");
        List<Integer> ids = new ArrayList<>();
        Object raw = body.get("paymentIds");
        if (raw instanceof List) for (Object id : (List<?>) raw) ids.add(new BigDecimal(String.valueOf(id)).intValue());
        if (ids.isEmpty() || ids.size() > 3) throw new Backend.Failure("payment_error", "Choose one to three payment methods");
        for (Integer id : ids) {
            if (!payment(u, id).enabled) throw new Backend.Failure("payment_error", "A chosen payment method is disabled");
        }
        ad.owner = u;
        ad.price = price;
        ad.quantity = quantity.setScale(coinScale(ad.asset), RoundingMode.DOWN);
        ad.min = min;
        ad.max = max;
        ad.remark = str(body, "remark");
        ad.paymentIds = ids;
        if (edited == null) {
            ad.id = "A" + nextAd++;
            ad.created = System.currentTimeMillis();
            ads.add(ad);
            shelf(ad, true);
        }
        return null;
    }

    private Object removeAd(Backend.Call call) {
        Ad ad = ownAd(call.requireUser(), call.param("adId"));
        if (!"off".equals(ad.status)) throw new Backend.Failure("ad_on_shelf", "Take the ad off shelf before deleting it");
        ads.remove(ad);
        return null;
    }

    /** On shelf a sell ad's remaining quantity is frozen in the owner's legal account; off shelf it is given back. */
    private Object shelf(Ad ad, boolean on) {
        if (on == "on".equals(ad.status)) return null;
        Accounts.Balance balance = b.accounts.balance(ad.owner, "legal", ad.asset);
        if ("sell".equals(ad.type)) {
            if (on) {
                b.accounts.debit(ad.owner, "legal", ad.asset, ad.quantity);
                balance.frozen = balance.frozen.add(ad.quantity);
            } else {
                balance.frozen = balance.frozen.subtract(ad.quantity);
                balance.available = balance.available.add(ad.quantity);
            }
        }
        ad.status = on ? "on" : "off";
        return null;
    }

    /** "notEnough": on shelf, but what is left is worth less than the smallest order. */
    private static String status(Ad ad) {
        if (!"on".equals(ad.status)) return ad.status;
        return ad.quantity.multiply(ad.price).compareTo(ad.min) < 0 ? "notEnough" : "on";
    }

    // ---- orders ----

    private Object place(Backend.Call call, boolean byQuantity) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        Ad ad = null;
        for (Ad a : ads) if (a.id.equals(str(body, "adId"))) ad = a;
        if (ad == null || !"on".equals(status(ad))) throw new Backend.Failure("ad_unavailable", "The ad is no longer available");
        if (ad.owner == u) throw new Backend.Failure("own_ad", "You cannot trade with your own ad");
        if (!u.kycPassed || !u.c2cActive) throw new Backend.Failure("c2c_not_open", "Finish the C2C requirements first");
        if (ad.price.compareTo(num(body, "price")) != 0) throw new Backend.Failure("price_changed", "The ad price has changed");
        int scale = coinScale(ad.asset);
        BigDecimal quantity, amount;
        if (byQuantity) {
            quantity = positive(body, "quantity").setScale(scale, RoundingMode.DOWN);
            amount = quantity.multiply(ad.price).setScale(2, RoundingMode.HALF_UP);
        } else {
            amount = positive(body, "amount");
            quantity = amount.divide(ad.price, scale, RoundingMode.DOWN);
        }
        if (amount.compareTo(ad.min) < 0 || amount.compareTo(ad.max) > 0) {
            throw new Backend.Failure("amount_out_of_limit", "The amount must be between " + ad.min.toPlainString() + " and " + ad.max.toPlainString());
        }
        if (quantity.signum() <= 0 || quantity.compareTo(ad.quantity) > 0) throw new Backend.Failure("ad_not_enough", "The ad has not enough left");
        Order o = new Order();
        o.ad = ad;
        o.taker = u;
        o.buyer = "sell".equals(ad.type) ? u : ad.owner;
        o.seller = "sell".equals(ad.type) ? ad.owner : u;
        o.price = ad.price;
        o.quantity = quantity;
        o.amount = amount;
        if ("buy".equals(ad.type)) {
            if (available(o).isEmpty()) throw new Backend.Failure("payment_not_match", "Bind a payment method this ad accepts");
            b.accounts.debit(u, "legal", ad.asset, quantity);
            Accounts.Balance balance = b.accounts.balance(u, "legal", ad.asset);
            balance.frozen = balance.frozen.add(quantity);
        }
        ad.quantity = ad.quantity.subtract(quantity);
        o.id = String.valueOf(100000 + nextOrder++);
        o.created = System.currentTimeMillis();
        orders.add(o);
        return map("orderId", o.id, "status", o.status);
    }

    private Object orderList(Backend.Call call) {
        Backend.User u = call.requireUser();
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.buyer == u || o.seller == u) mine.add(o);
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : page(mine, call)) {
            rows.add(map("orderId", o.id, "tradeType", o.buyer == u ? "buy" : "sell", "assetCode", o.ad.asset,
                    "currencyCode", o.ad.currency, "price", o.price, "quantity", o.quantity, "amount", o.amount,
                    "status", o.status, "auditStatus", -1, "userOrder", o.taker == u, "createdTime", time(o.created)));
        }
        return map("rows", rows);
    }

    /** The order as the buyer or the seller sees it; name, nickname and phone are the other party's. */
    private Object orderDetail(Backend.Call call) {
        Backend.User u = call.requireUser();
        Order o = order(u, call.param("orderId"));
        Backend.User other = o.buyer == u ? o.seller : o.buyer;
        List<Object> avaliable = new ArrayList<>();
        if ("new".equals(o.status)) {
            for (Payment p : available(o)) {
                avaliable.add(map("id", p.id, "paymentName", p.method[2], "paymentLogo", logo((String) p.method[1]),
                        "image", p.qrcodeImage, "bank", p.bankName, "branchBank", p.branchBank, "accountNo", p.accountNo, "name", p.realName));
            }
        }
        Payment v = o.paidWith;
        return map("orderId", o.id, "tradeType", o.buyer == u ? "buy" : "sell", "status", o.status, "auditStatus", -1,
                "userOrder", o.taker == u, "assetCode", o.ad.asset, "currencyCode", o.ad.currency, "price", o.price,
                "quantity", o.quantity, "amount", o.amount, "createdTime", time(o.created), "createdTimeStamp", o.created,
                "paidTimeStamp", o.paid, "adNote", o.ad.remark, "mobileNumber", other.mobileNumber,
                "name", profile(other).realName, "nickName", profile(other).nickname, "avaliablePaymentType", avaliable,
                "paymentVo", v == null ? null : map("paymentName", v.method[2], "paymentLogo", logo((String) v.method[1]),
                        "image", v.qrcodeImage, "bank", v.bankName, "branchBank", v.branchBank, "accountNo", v.accountNo, "name", v.realName));
    }

    /** The buyer marks the order paid, naming which of the seller's methods the money went to. */
    private Object pay(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        Order o = order(u, str(body, "orderId"));
        if (o.buyer != u) throw new Backend.Failure("not_buyer", "Only the buyer can mark the order paid");
        if (!"new".equals(o.status)) throw new Backend.Failure("order_status_error", "The order cannot be paid now");
        for (Payment p : available(o)) {
            if (String.valueOf(p.id).equals(str(body, "paymentId"))) o.paidWith = p;
        }
        if (o.paidWith == null) throw new Backend.Failure("payment_error", "Choose one of the seller's payment methods");
        o.status = "paid";
        o.paid = System.currentTimeMillis();
        return null;
    }

    private Object cancel(Backend.Call call) {
        Backend.User u = call.requireUser();
        Order o = order(u, str(json(call), "orderId"));
        if (o.buyer != u) throw new Backend.Failure("not_buyer", "Only the buyer can cancel the order");
        if (!"new".equals(o.status) && !"paid".equals(o.status) && !"appeal".equals(o.status)) {
            throw new Backend.Failure("order_status_error", "The order cannot be canceled now");
        }
        cancel(o);
        return null;
    }

    private Object appeal(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        Order o = order(u, str(body, "orderId"));
        if (!"paid".equals(o.status)) throw new Backend.Failure("order_status_error", "Only a paid order can be appealed");
        if (System.currentTimeMillis() < o.paid + DEADLINE) throw new Backend.Failure("appeal_too_early", "You can appeal 30 minutes after payment");
        o.status = "appeal";
        o.appealInfo = str(body, "appealInfo");
        return null;
    }

    /** The seller releases the coins: they leave the seller's frozen balance for the buyer's available one. */
    private Object release(Backend.Call call) {
        Backend.User u = call.requireUser();
        Map<String, Object> body = json(call);
        Order o = order(u, str(body, "orderId"));
        if (o.seller != u) throw new Backend.Failure("not_seller", "Only the seller can release the coins");
        if (!"paid".equals(o.status) && !"appeal".equals(o.status)) throw new Backend.Failure("order_status_error", "The order is not paid");
        checkAssetPassword(u, str(body, "password"));
        Accounts.Balance from = b.accounts.balance(o.seller, "legal", o.ad.asset);
        from.frozen = from.frozen.subtract(o.quantity);
        Accounts.Balance to = b.accounts.balance(o.buyer, "legal", o.ad.asset);
        to.available = to.available.add(o.quantity);
        o.status = "completed";
        o.completed = System.currentTimeMillis();
        return null;
    }

    /** Unpaid orders are canceled when their 30 minutes are over. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders) if ("new".equals(o.status) && now > o.created + DEADLINE) cancel(o);
    }

    /** The quantity goes back to the ad; the seller's coins are unfrozen unless they return to a sell ad on shelf. */
    private void cancel(Order o) {
        o.ad.quantity = o.ad.quantity.add(o.quantity);
        boolean backToAd = "sell".equals(o.ad.type) && "on".equals(o.ad.status) && ads.contains(o.ad);
        if (!backToAd) {
            Accounts.Balance balance = b.accounts.balance(o.seller, "legal", o.ad.asset);
            balance.frozen = balance.frozen.subtract(o.quantity);
            balance.available = balance.available.add(o.quantity);
        }
        o.status = "canceled";
    }

    /** The seller's enabled methods of the types the ad accepts. */
    private List<Payment> available(Order o) {
        Set<String> types = acceptedTypes(o.ad);
        List<Payment> out = new ArrayList<>();
        for (Payment p : enabledPayments(profile(o.seller))) if (types.contains((String) p.method[1])) out.add(p);
        return out;
    }

    // ---- helpers ----

    private Profile profile(Backend.User u) {
        return profiles.computeIfAbsent(u, user -> {
            Profile p = new Profile();
            p.nickname = user.account.split("@")[0];
            p.realName = user.account;
            return p;
        });
    }

    private Backend.User requireMerchant(Backend.Call call) {
        Backend.User u = call.requireUser();
        Integer review = profile(u).review;
        if (review == null || review != 1) throw new Backend.Failure("not_merchant", "Apply to be a merchant first");
        return u;
    }

    private Ad ownAd(Backend.User u, String id) {
        for (Ad ad : ads) if (ad.owner == u && ad.id.equals(id)) return ad;
        throw new Backend.Failure("ad_not_found", "Unknown ad");
    }

    private Order order(Backend.User u, String id) {
        for (Order o : orders) if (o.id.equals(id) && (o.buyer == u || o.seller == u)) return o;
        throw new Backend.Failure("order_not_found", "Unknown order");
    }

    private Payment payment(Backend.User u, int id) {
        for (Payment p : profile(u).payments) if (p.id == id) return p;
        throw new Backend.Failure("payment_not_found", "Unknown payment method");
    }

    private static List<Payment> enabledPayments(Profile p) {
        List<Payment> out = new ArrayList<>();
        for (Payment payment : p.payments) if (payment.enabled) out.add(payment);
        return out;
    }

    private Set<String> acceptedTypes(Ad ad) {
        Set<String> types = new LinkedHashSet<>();
        for (Payment p : profile(ad.owner).payments) if (ad.paymentIds.contains(p.id)) types.add((String) p.method[1]);
        return types;
    }

    private Object[] method(Object key) {
        for (Object[] m : b.seed.c2cPaymentMethods) if (m[0].equals(key) || m[1].equals(key)) return m;
        throw new Backend.Failure("payment_method_error", "Unknown payment method");
    }

    private int coinScale(String asset) {
        for (Object[] c : b.seed.c2cCoins) if (c[0].equals(asset)) return (int) c[1];
        throw new Backend.Failure("coin_error", "Unknown coin");
    }

    private static void checkAssetPassword(Backend.User u, String password) {
        if (!u.assetPasswordActive || u.assetPassword == null || !u.assetPassword.equals(password)) {
            throw new Backend.Failure("asset_password_error", "Wrong asset password");
        }
    }

    private static <T> List<T> page(List<T> list, Backend.Call call) {
        int num = Math.max(1, Integer.parseInt(call.param("pageNum"))), size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min((num - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(Backend.Call call) {
        Map<String, Object> body = call.body.isEmpty() ? null : new com.google.gson.Gson().fromJson(call.body, Map.class);
        return body == null ? new HashMap<>() : body;
    }

    private static String str(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static BigDecimal num(Map<String, Object> body, String key) {
        try {
            return new BigDecimal(str(body, key));
        } catch (RuntimeException e) {
            throw new Backend.Failure("param_error", "Invalid " + key);
        }
    }

    private static BigDecimal positive(Map<String, Object> body, String key) {
        BigDecimal v = num(body, key);
        if (v.signum() <= 0) throw new Backend.Failure("param_error", "Invalid " + key);
        return v;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String logo(String type) {
        return "remote/public/getImageFile?fileId=pay-" + type;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
