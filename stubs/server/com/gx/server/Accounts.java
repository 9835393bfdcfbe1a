// Backend stand-in: every user's balances, per account type ("exchange", "legal", "contract", "fund")
// and asset, shared by the routes of the asset, sale, contract and c2c screens. A user's accounts are
// opened on first use with the opening balances of the seed configuration (Seed.balances).
package com.gx.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {
    /** One asset of one account. */
    public static class Balance {
        public BigDecimal available = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
    }

    /** A deposit to or a withdrawal from a user's exchange account: "confirmed", or for a withdrawal "submitted"
     *  (its amount frozen) until it is "cancelled". */
    public static class Record {
        public long id;
        public Backend.User user;
        public String asset, chain, address, tag, status, txId;
        public BigDecimal amount, fee;
        public long time;
    }

    /** A move between two of a user's accounts. */
    public static class Transfer {
        public Backend.User user;
        public String asset, from, to;
        public BigDecimal amount;
        public long time;
    }

    public final List<Record> deposits = new ArrayList<>();
    public final List<Record> withdrawals = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    /** Deposit addresses handed out, by user account, asset and chain id ("user@x.com/BTC/1"). */
    public final Map<String, String> depositAddresses = new ConcurrentHashMap<>();
    private final Seed seed;
    private final Map<Backend.User, Map<String, Map<String, Balance>>> users = new ConcurrentHashMap<>();

    Accounts(Seed seed) {
        this.seed = seed;
    }

    /** The user's assets in one account type (asset -> balance). Iterate or change it while holding this object's lock. */
    public synchronized Map<String, Balance> account(Backend.User user, String type) {
        return users.computeIfAbsent(user, u -> open()).computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    public synchronized Balance balance(Backend.User user, String type, String asset) {
        return account(user, type).computeIfAbsent(asset, a -> new Balance());
    }

    /** Takes amount from the available balance; fails when that is short. */
    public synchronized void debit(Backend.User user, String type, String asset, BigDecimal amount) {
        Balance balance = balance(user, type, asset);
        if (balance.available.compareTo(amount) < 0) throw new Backend.Failure("balance_not_enough", "Insufficient " + asset + " balance");
        balance.available = balance.available.subtract(amount);
    }

    /** Moves amount between two of the user's accounts and keeps it in the transfer history. */
    public synchronized void transfer(Backend.User user, String asset, BigDecimal amount, String from, String to) {
        debit(user, from, asset, amount);
        Balance target = balance(user, to, asset);
        target.available = target.available.add(amount);
        Transfer t = new Transfer();
        t.user = user;
        t.asset = asset;
        t.amount = amount;
        t.from = from;
        t.to = to;
        t.time = System.currentTimeMillis();
        transfers.add(t);
    }

    /** Credits coins that arrived on a chain (the stand-in watches no chain: its callers stand for one). */
    public synchronized Record deposit(Backend.User user, String asset, String chain, String address, BigDecimal amount) {
        Balance balance = balance(user, "exchange", asset);
        balance.available = balance.available.add(amount);
        Record r = new Record();
        r.id = deposits.size() + 1;
        r.user = user;
        r.asset = asset;
        r.chain = chain;
        r.address = address;
        r.amount = amount;
        r.status = "confirmed";
        r.txId = UUID.randomUUID().toString().replace("-", "");
        r.time = System.currentTimeMillis();
        deposits.add(r);
        return r;
    }

    private Map<String, Map<String, Balance>> open() {
        Map<String, Map<String, Balance>> all = new LinkedHashMap<>();
        for (String[] row : seed.balances) {
            all.computeIfAbsent(row[0], t -> new LinkedHashMap<>()).computeIfAbsent(row[1], a -> new Balance()).available = new BigDecimal(row[2]);
        }
        return all;
    }
}
