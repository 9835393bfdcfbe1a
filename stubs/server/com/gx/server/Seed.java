// Configuration of the backend stand-in: the markets, groups, rates and contract products it serves.
package com.gx.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Seed {
    /** Spot markets: symbol, group, price decimals, quantity decimals, last price. */
    public final List<Object[]> markets = Arrays.asList(
            new Object[]{"BTC_USDT", "USDT", 2, 6, "43250.50"},
            new Object[]{"ETH_USDT", "USDT", 2, 5, "2280.12"},
            new Object[]{"LTC_USDT", "USDT", 2, 4, "72.35"},
            new Object[]{"ETH_BTC", "BTC", 6, 4, "0.052710"});
    public final List<String> groups = Arrays.asList("USDT", "BTC");
    public final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    /** Contract products: base asset, quote (margin) asset, contract type (1 index/simulated, 2 USDT); symbol "BASE_QUOTE". */
    public final List<Object[]> contracts = Arrays.asList(
            new Object[]{"BTC", "USDT", 2}, new Object[]{"ETH", "USDT", 2},
            new Object[]{"BTC", "USDT", 1}, new Object[]{"ETH", "USDT", 1});
    /** Home banners: name, image path (under the base url), target url. */
    public final List<String[]> banners = Arrays.asList(
            new String[]{"Welcome", "remote/public/getImageFile?fileId=banner-welcome", "http://127.0.0.1:18080/notice/welcome"},
            new String[]{"Contracts", "remote/public/getImageFile?fileId=banner-contract", "http://127.0.0.1:18080/notice/contract"});
    /** Splash ads, fetched at one start and shown at the next: name, image path (under the base url), target url. */
    public final List<String[]> ads = Collections.singletonList(
            new String[]{"Contracts", "remote/public/getImageFile?fileId=ad-contract", "http://127.0.0.1:18080/notice/contract"});
    /** Recent articles (the home notice ticker): title, url. */
    public final List<String[]> articles = Arrays.asList(
            new String[]{"New listing: LTC/USDT", "http://127.0.0.1:18080/notice/listing-ltc"},
            new String[]{"Scheduled maintenance notice", "http://127.0.0.1:18080/notice/maintenance"});
    /** Opening balances of every new user: account type, asset, available amount (a zero row lists the asset in that account). */
    public final List<String[]> balances = Arrays.asList(
            new String[]{"exchange", "USDT", "10000"}, new String[]{"exchange", "BTC", "0.5"},
            new String[]{"exchange", "ETH", "4"}, new String[]{"exchange", "LTC", "0"},
            new String[]{"legal", "USDT", "2000"}, new String[]{"legal", "BTC", "0"},
            new String[]{"contract", "USDT", "5000"}, new String[]{"fund", "USDT", "1000"});
    /** Contract levers a position may use. */
    public final List<String> contractMultiples = Arrays.asList("5", "10", "20", "50", "100");
    /** Demo (simulated) funds credited to the contract account, asset and amount, when it is opened. */
    public final String[] contractDemoFunds = {"EXT", "10000"};
    /** Coupons every user holds: margin asset, value, lever, symbol ("" any), days valid, status (1 not active, 2 usable), note. */
    public final List<Object[]> contractCoupons = Arrays.asList(
            new Object[]{"USDT", "10", 10, "BTC_USDT", 30, 2, ""},
            new Object[]{"USDT", "20", 20, "", 30, 2, ""},
            new Object[]{"USDT", "5", 5, "ETH_USDT", 30, 1, "Activates after your first deposit"});
    /** Token-sale projects: id, name, base asset, quote asset, price, issue amount, min and max per order,
     *  amount sold before the backend starts, start and end in hours from its start, introduction (HTML). */
    public final List<Object[]> saleProjects = Arrays.asList(
            new Object[]{"1", "Orbit Token", "ORB", "USDT", "0.5", "1000000", "10", "5000", "250000", -24, 144,
                    "<p>Orbit Token pays the fees of the Orbit storage network.</p>"},
            new Object[]{"2", "Nova Chain", "NOVA", "USDT", "2", "200000", "5", "1000", "0", 48, 216,
                    "<p>Nova Chain is a payment chain with one-second blocks.</p>"},
            new Object[]{"3", "Echo Coin", "ECO", "USDT", "0.1", "500000", "100", "20000", "500000", -240, -48,
                    "<p>Echo Coin rewards the hosts of the Echo messaging relays.</p>"});
    /** Push messages every user starts with (newest last): title, content, hours before the backend started.
     *  A test may replace it before the user's first message request. */
    public List<Object[]> notices = Arrays.asList(
            new Object[]{"Welcome to the exchange", "Your account is ready. Deposit, trade and follow the markets from the home tab.", 72},
            new Object[]{"LTC/USDT is now listed", "Spot trading of LTC/USDT has opened. Deposits and withdrawals of LTC are available.", 30},
            new Object[]{"Scheduled maintenance", "Deposits and withdrawals pause for about one hour during the weekly maintenance.", 2});
    /** Newest app release: version name (the client compares it with its own, number by number), download url,
     *  release note ("&" separates lines), forced update. A test may replace it. */
    public String[] appVersion = {"2.2.0", "http://127.0.0.1:18080/download/app-release.apk", "Faster market list&Message centre", "false"};

    /** C2C coins: asset, quantity decimals. */
    public final List<Object[]> c2cCoins = Arrays.asList(new Object[]{"USDT", 2}, new Object[]{"BTC", 6}, new Object[]{"ETH", 4});
    /** C2C fiat currencies: code, name, country. */
    public final List<String[]> c2cCurrencies = Arrays.asList(new String[]{"CNY", "Chinese yuan", "China"},
            new String[]{"USD", "US dollar", "United States"}, new String[]{"KRW", "Korean won", "Korea"});
    /** C2C payment methods a user may bind: id, type, name, asks bank name, asks branch, asks QR image, asks name, asks account. */
    public final List<Object[]> c2cPaymentMethods = Arrays.asList(new Object[]{1, "bank", "Bank card", 1, 1, 0, 1, 1},
            new Object[]{2, "alipay", "Alipay", 0, 0, 1, 1, 1}, new Object[]{3, "wechat", "WeChat Pay", 0, 0, 1, 1, 1});
    /** C2C merchants (approved, C2C open, KYC passed): account, password, asset password, nickname, real name, mobile,
     *  legal-account balances "ASSET=amount,...", bound payments "type|account no|bank|branch|QR image;...". */
    public final List<String[]> c2cMerchants = Arrays.asList(
            new String[]{"merchant-a@c2c.example", "Merchant123", "123456", "CoinHub", "Wang Fang", "13800000001", "USDT=20000,BTC=1",
                    "bank|6222020200112233445|ICBC|Beijing Haidian;alipay|wangfang@pay.example||c2c-qr-a-alipay"},
            new String[]{"merchant-b@c2c.example", "Merchant123", "123456", "FastOTC", "Li Lei", "13800000002", "USDT=10000,BTC=2",
                    "bank|6217000010002000300|CCB|Shanghai Pudong;wechat|lilei_pay||c2c-qr-b-wechat"});
    /** C2C ads of those merchants: merchant account, side of the merchant ("sell": the user buys), asset, fiat, price,
     *  quantity, min and max fiat amount per order, accepted payment types, note. */
    public final List<String[]> c2cAds = Arrays.asList(
            new String[]{"merchant-a@c2c.example", "sell", "USDT", "CNY", "7.20", "5000", "100", "20000", "bank,alipay", "Pay within 15 minutes"},
            new String[]{"merchant-a@c2c.example", "buy", "USDT", "CNY", "7.05", "3000", "100", "10000", "bank,alipay", ""},
            new String[]{"merchant-b@c2c.example", "sell", "USDT", "CNY", "7.22", "2000", "500", "8000", "bank,wechat", ""},
            new String[]{"merchant-b@c2c.example", "sell", "BTC", "CNY", "300000", "0.5", "1000", "100000", "bank", ""},
            new String[]{"merchant-b@c2c.example", "buy", "USDT", "USD", "0.99", "1000", "50", "1000", "bank", ""});
    /** OTC desk for USDT: user-buy price (B2C), user-sell price (C2B), min and max per order, minutes until the desk
     *  confirms a paid buy / pays a sell; its receiving accounts "type|name|account no|bank|branch|QR image". */
    public final String[] otcUsdt = {"7.15", "7.05", "10", "50000", "5"};
    public final List<String> otcDeskAccounts = Arrays.asList("bankaccount|OTC Desk Ltd|6228480010203040506|ABC|Shenzhen Futian|",
            "alipay|OTC Desk Ltd|desk@pay.example|||otc-qr-alipay", "wechat|OTC Desk Ltd|otc_desk|||otc-qr-wechat");

    /** Countries for phone numbers and identity documents: name, dialling code. */
    public final List<Object[]> countries = Arrays.asList(new Object[]{"China", 86}, new Object[]{"Hong Kong", 852},
            new Object[]{"Korea", 82}, new Object[]{"Japan", 81}, new Object[]{"Singapore", 65},
            new Object[]{"United Kingdom", 44}, new Object[]{"United States", 1});
    /** App languages: code, name shown in the list. */
    public final List<String[]> languages = Arrays.asList(new String[]{"zh", "中文"}, new String[]{"en", "English"},
            new String[]{"ko", "한국어"});
    /** Where the authenticator app is downloaded from. */
    public final String authenticatorUrl = "http://127.0.0.1:18080/download/authenticator.apk";
    /** Chains that carry deposits and withdrawals: asset, chain id, chain name, address takes a memo, withdrawal
     *  fee, extra fee proportion of the amount, min and max per withdrawal. */
    public final List<Object[]> chains = Arrays.asList(
            new Object[]{"BTC", 1, "BTC", false, "0.0005", "0", "0.001", "2"},
            new Object[]{"ETH", 2, "ERC20", false, "0.005", "0", "0.01", "100"},
            new Object[]{"USDT", 3, "ERC20", false, "5", "0", "10", "50000"},
            new Object[]{"USDT", 4, "TRC20", false, "1", "0.001", "10", "50000"},
            new Object[]{"LTC", 5, "LTC", false, "0.01", "0", "0.1", "1000"});

    /** Launch dialogs the main screen shows, each once per installation until read: id, image path (under the
     *  base url), jump type (1 web page, 2 app page code), jump target, seconds shown, only to signed-in users.
     *  A test may replace it. */
    public List<Object[]> launchDialogs = new ArrayList<>();
    /** Red packets every signed-in user has to claim (on the web page). A test may replace it. */
    public int redPackets = 0;

    public Seed() {
        rates.put("usdt2cny", new BigDecimal("7.10"));
        rates.put("usdt2usd", new BigDecimal("1"));
        rates.put("usdt2krw", new BigDecimal("1320"));
    }

    public List<String> symbols() {
        List<String> out = new ArrayList<>();
        for (Object[] m : markets) out.add((String) m[0]);
        return out;
    }

    /** The image files the seed names (banners, ads, launch dialogs, coin and payment icons, QR codes): their ids. */
    public Set<String> imageIds() {
        Set<String> ids = new HashSet<>();
        List<String> paths = new ArrayList<>();
        for (String[] banner : banners) paths.add(banner[1]);
        for (String[] ad : ads) paths.add(ad[1]);
        for (Object[] dialog : launchDialogs) paths.add((String) dialog[1]);
        for (String path : paths) ids.add(path.substring(path.indexOf("fileId=") + 7));
        for (String[] balance : balances) ids.add("coin-" + balance[1]);
        for (Object[] method : c2cPaymentMethods) ids.add("pay-" + method[1]);
        for (String[] merchant : c2cMerchants) {
            for (String payment : merchant[7].split(";")) {
                String[] fields = payment.split("\\|");
                if (fields.length > 4) ids.add(fields[4]);
            }
        }
        for (String account : otcDeskAccounts) ids.add(account.split("\\|", -1)[5]);
        ids.remove("");
        return ids;
    }

    public Object[] market(String symbol) {
        for (Object[] m : markets) if (m[0].equals(symbol)) return m;
        return null;
    }
}
