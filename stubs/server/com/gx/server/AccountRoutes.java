// Backend stand-in: coins in and out of the exchange account (chains, deposit addresses, the withdrawal
// address book, withdraw config, apply and cancel) and the deposit, withdrawal and transfer histories, kept
// in Accounts. The chains and their withdrawal rules are the seed's configuration.
package com.gx.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AccountRoutes {
    private final Backend b;
    /** The withdrawal address book: each entry is id, user, asset, chain id, address, tag, name. */
    private final List<Object[]> book = new ArrayList<>();
    private int nextEntry = 1;

    private AccountRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        AccountRoutes r = new AccountRoutes(b);
        b.route("remote/public/getChains", call -> {
            List<Object> out = new ArrayList<>();
            for (Object[] c : b.seed.chains) {
                if (c[0].equals(call.param("assetCode"))) {
                    out.add(UserRoutes.map("chainId", c[1], "chainName", c[2], "depositEnabled", true, "withdrawEnabled", true));
                }
            }
            return out;
        });
        b.route("remote/account/depositAddress", call -> {
            Backend.User user = call.requireUser();
            Object[] chain = r.chain(call.param("assetCode"), call.param("chainId"));
            String address = b.accounts.depositAddresses.computeIfAbsent(user.account + "/" + chain[0] + "/" + chain[1],
                    k -> "0x" + UUID.randomUUID().toString().replace("-", "") + Integer.toHexString(k.hashCode()));
            return UserRoutes.map("address", address, "addressWithTag", chain[3], "addressTag", (boolean) chain[3] ? user.account : null,
                    "noticeFormat", "Send only " + chain[0] + " on " + chain[2] + " to this address; it is credited after the network confirms it.");
        });
        b.route("remote/account/withdrawConfig", call -> {
            Backend.User user = call.requireUser();
            Object[] chain = r.chain(call.param("assetCode"), call.param("chainId"));
            return UserRoutes.map("assetCode", chain[0], "currentChainId", String.valueOf(chain[1]), "addressWithTag", chain[3],
                    "withdrawFee", new BigDecimal((String) chain[4]), "withdrawExtraFeeProportion", new BigDecimal((String) chain[5]),
                    "minWithdrawQuantity", new BigDecimal((String) chain[6]), "maxWithdrawQuantity", new BigDecimal((String) chain[7]),
                    "status", true, "googleAuthActive", user.googleAuthActive, "mobileAuthActive", user.mobileNumber != null,
                    "notice", "The fee is taken from the amount; withdrawals are checked before they are sent.");
        });
        b.route("remote/account/withdrawApply", r::apply);
        b.route("remote/account/withdrawCancel", call -> {
            Backend.User user = call.requireUser();
            synchronized (b.accounts) {
                for (Accounts.Record w : b.accounts.withdrawals) {
                    if (w.user == user && String.valueOf(w.id).equals(call.param("id"))) {
                        if (!"submitted".equals(w.status)) throw new Backend.Failure("withdraw_state", "This withdrawal can no longer be cancelled");
                        w.status = "cancelled";
                        Accounts.Balance balance = b.accounts.balance(user, "exchange", w.asset);
                        balance.frozen = balance.frozen.subtract(w.amount);
                        balance.available = balance.available.add(w.amount);
                        return null;
                    }
                }
            }
            throw new Backend.Failure("withdraw_not_found", "No such withdrawal");
        });
        b.route("remote/account/depositPage", call -> r.page(call, b.accounts.deposits, "page", "size", "totalPage"));
        b.route("remote/account/withdrawPage", call -> r.page(call, b.accounts.withdrawals, "page", "size", "totalPage"));
        // transfers: contract to exchange (counted in "pages"), exchange to contract, and to or from the legal account
        b.route("api/contract/core/transferAccounts/getContractToExchangeList", call -> r.transfers(call, "contract", "exchange", "pages"));
        b.route("remote/account/getExchangeToContractList", call -> r.transfers(call, "exchange", "contract", "totalPage"));
        b.route("api/account/accountTx/v1/exchange/getAccountTx", call -> r.transfers(call, "exchange", "legal", "totalPage"));
        b.route("api/account/accountTx/v1/legal/getAccountTx", call -> r.transfers(call, "legal", "exchange", "totalPage"));
        // the address book
        b.route("remote/user/withdrawAddress/list", call -> {
            Backend.User user = call.requireUser();
            List<Object> out = new ArrayList<>();
            synchronized (r.book) {
                for (Object[] e : r.book) {
                    if (e[1] == user && e[2].equals(call.param("assetCode"))
                            && (call.param("chainId") == null || e[3].equals(call.param("chainId")))) {
                        out.add(UserRoutes.map("id", e[0], "assetCode", e[2], "chainName", r.chain((String) e[2], (String) e[3])[2],
                                "address", e[4], "addressTag", e[5], "addressName", e[6]));
                    }
                }
            }
            return out;
        });
        b.route("remote/user/withdrawAddress/check", call -> {
            call.requireUser();
            r.address(b.gson.fromJson(call.body, Map.class));
            return null;
        });
        b.route("remote/user/withdrawAddress/create", call -> {
            Backend.User user = call.requireUser();
            Map<?, ?> body = b.gson.fromJson(call.body, Map.class);
            Object[] chain = r.address(body);
            r.verify(user, body);
            synchronized (r.book) {
                r.book.add(new Object[]{String.valueOf(r.nextEntry++), user, chain[0], String.valueOf(chain[1]), body.get("address"),
                        body.get("addressTag"), body.get("addressName")});
            }
            return null;
        });
        b.route("remote/user/withdrawAddress/delete", call -> {
            Backend.User user = call.requireUser();
            Map<?, ?> body = b.gson.fromJson(call.body, Map.class);
            r.verify(user, body);
            synchronized (r.book) {
                if (!r.book.removeIf(e -> e[1] == user && e[0].equals(String.valueOf(body.get("id"))))) {
                    throw new Backend.Failure("address_not_found", "No such address");
                }
            }
            return null;
        });
    }

    /** Checks the amount against the chain's limits, the balance and the user's codes; freezes the amount. */
    private Object apply(Backend.Call call) {
        Backend.User user = call.requireUser();
        Object[] chain = chain(call.param("assetCode"), call.param("chainId"));
        String address = call.param("address");
        if (address == null || !address.matches("[0-9A-Za-z]{20,100}")) throw new Backend.Failure("address_invalid", "Invalid withdrawal address");
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (RuntimeException e) {
            throw new Backend.Failure("amount_invalid", "Enter a valid amount");
        }
        BigDecimal fee = new BigDecimal((String) chain[4]).add(amount.multiply(new BigDecimal((String) chain[5])));
        if (amount.compareTo(new BigDecimal((String) chain[6])) < 0) throw new Backend.Failure("amount_too_small", "The amount is below the minimum of " + chain[6]);
        if (amount.compareTo(new BigDecimal((String) chain[7])) > 0) throw new Backend.Failure("amount_too_large", "The amount is above the maximum of " + chain[7]);
        if (amount.compareTo(fee) <= 0) throw new Backend.Failure("amount_too_small", "The amount does not cover the fee");
        if ((boolean) chain[3] && (call.param("addressTag") == null || call.param("addressTag").isEmpty())) {
            throw new Backend.Failure("tag_empty", "Enter the memo");
        }
        if (user.googleAuthActive && !Totp.check(user.googleSecret, String.valueOf(call.param("googleCode")))) {
            throw new Backend.Failure("google_code_error", "Wrong Google verification code");
        }
        UserRoutes.checkOwn(b, user, call.param("emailCode"), call.param("mobileCode"));
        synchronized (b.accounts) {
            b.accounts.debit(user, "exchange", (String) chain[0], amount);
            Accounts.Balance balance = b.accounts.balance(user, "exchange", (String) chain[0]);
            balance.frozen = balance.frozen.add(amount);
            Accounts.Record w = new Accounts.Record();
            w.id = b.accounts.withdrawals.size() + 1;
            w.user = user;
            w.asset = (String) chain[0];
            w.chain = (String) chain[2];
            w.address = address;
            w.tag = call.param("addressTag");
            w.amount = amount;
            w.fee = fee;
            w.status = "submitted";
            w.time = System.currentTimeMillis();
            b.accounts.withdrawals.add(w);
        }
        return null;
    }

    /** The chain of the asset with the id; the asset's first chain when the id is missing or 0. */
    private Object[] chain(String asset, String id) {
        for (Object[] c : b.seed.chains) {
            if (c[0].equals(asset) && (id == null || "0".equals(id) || String.valueOf(c[1]).equals(id))) return c;
        }
        throw new Backend.Failure("chain_not_found", "Deposits and withdrawals of " + asset + " are not open on this chain");
    }

    /** A well-formed address (and memo where the chain takes one) on one of the asset's chains. */
    private Object[] address(Map<?, ?> body) {
        Object[] chain = chain((String) body.get("assetCode"), (String) body.get("chainId"));
        Object address = body.get("address");
        if (address == null || !String.valueOf(address).matches("[0-9A-Za-z]{20,100}")) throw new Backend.Failure("address_invalid", "Invalid withdrawal address");
        if ((boolean) chain[3] && (body.get("addressTag") == null || "".equals(body.get("addressTag")))) throw new Backend.Failure("tag_empty", "Enter the memo");
        return chain;
    }

    /** The code sent to the user's phone ("mobilOrEmial" true) or e-mail address. */
    private void verify(Backend.User user, Map<?, ?> body) {
        UserRoutes.check(b, Boolean.TRUE.equals(body.get("mobilOrEmial")) ? user.mobileNumber : user.email, (String) body.get("verificationCode"));
    }

    /** One page of the user's records, newest first. */
    private Object page(Backend.Call call, List<Accounts.Record> all, String pageName, String sizeName, String total) {
        Backend.User user = call.requireUser();
        List<Object> rows = new ArrayList<>();
        synchronized (b.accounts) {
            for (Accounts.Record x : all) {
                if (x.user != user) continue;
                boolean deposit = all == b.accounts.deposits;
                rows.add(UserRoutes.map("id", x.id, "assetCode", x.asset, "amount", x.amount, "status", x.status, "chainName", x.chain,
                        deposit ? "depositTime" : "submitTime", time(x.time), deposit ? "toAddress" : "address", x.address,
                        "addressTag", x.tag, "withdrawFee", x.fee == null ? null : x.fee.toPlainString(), "txId", x.txId));
            }
        }
        Collections.reverse(rows);
        return slice(rows, call.param(pageName), call.param(sizeName), total);
    }

    private Object transfers(Backend.Call call, String from, String to, String total) {
        Backend.User user = call.requireUser();
        List<Object> rows = new ArrayList<>();
        synchronized (b.accounts) {
            for (Accounts.Transfer t : b.accounts.transfers) {
                if (t.user != user || !t.from.equals(from) || !t.to.equals(to)) continue;
                rows.add(UserRoutes.map("assetCode", t.asset, "amount", t.amount, "transactionTimeStamp", String.valueOf(t.time),
                        "txTypeName", name(from) + " to " + name(to).toLowerCase()));
            }
        }
        Collections.reverse(rows);
        return slice(rows, call.param("pageNum"), call.param("pageSize"), total);
    }

    private static Object slice(List<Object> rows, String page, String size, String total) {
        int n = Math.max(1, page == null ? 1 : Integer.parseInt(page)), s = size == null ? 15 : Integer.parseInt(size);
        int from = Math.min(rows.size(), (n - 1) * s);
        return UserRoutes.map("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + s))), total, (rows.size() + s - 1) / s);
    }

    private static String name(String account) {
        return "legal".equals(account) ? "Fiat" : Character.toUpperCase(account.charAt(0)) + account.substring(1);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
