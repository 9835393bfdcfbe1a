// Backend stand-in: every user's balances, per account type ("exchange", "legal", "contract", "fund")
// and asset, shared by the routes of the asset, sale, contract and c2c screens. A user's accounts are
// opened on first use with the opening balances of the seed configuration (Seed.balances).
package com.gx.server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {
    /** One asset of one account. */
    public static class Balance {
        public BigDecimal available = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
    }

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

    private Map<String, Map<String, Balance>> open() {
        Map<String, Map<String, Balance>> all = new LinkedHashMap<>();
        for (String[] row : seed.balances) {
            all.computeIfAbsent(row[0], t -> new LinkedHashMap<>()).computeIfAbsent(row[1], a -> new Balance()).available = new BigDecimal(row[2]);
        }
        return all;
    }
}
