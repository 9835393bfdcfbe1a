/*
 * Holds the program's shared string and int constants: event and navigation tags, keys, a few
 * lower-case category words and some numeric codes, all compared by value wherever they are used.
 * The class has no state and no methods. Each field is static final with a literal initializer, so
 * Java inlines its value into every class that reads it, and a change only reaches classes
 * compiled after it. Every string value here is distinct when case is counted, so no two tags can
 * be confused at runtime.
 */
package com.gx.core.constants;

public class Constants {
    /**
     * Being a compile-time constant false, any if (DEBUG_MODEL) block elsewhere is dropped by the
     * compiler, so turning it on needs a rebuild of those classes.
     */
    public static final boolean DEBUG_MODEL = false; //debug模式开关
    /**
     * Also a constant false, so code guarded by it stays off until this is changed and rebuilt.
     */
    public static final boolean ENABLE_ACTIVITY_NAME = false;

    public static final String GOTO_LOGIN = "GOTO_LOGIN";
    public static final String GOTO_REAL_USER = "GOTO_REAL_USER";
    public static final String GOTO_BACK = "GOTO_BACK";
    public static final String GOTO_WEBVIEW = "GOTO_WEBVIEW";
    public static final String LOGIN_CHANGE = "LOGIN_CHANGE";
    public static final String VERIFY_CHANGE_EVENT = "VERIFY_CHANGE_EVENT";
    public static final String PAYMENT_CHANGE_EVENT = "PAYMENT_CHANGE_EVENT";
    /**
     * The value carries a GOTO_ prefix that the field name lacks.
     */
    public static final String USER_INFO = "GOTO_USER_INFO";
    public static final String GOTO_SEARCH = "GOTO_SEARCH";
    public static final String GOTO_WITHDRAW_SEARCH = "GOTO_WITHDRAW_SEARCH";
    public static final String RECONNECT_EVENT_INDEX = "RECONNECT_EVENT_INDEX";
    public static final String GOTO_MARKET_DETAIL = "GOTO_MARKET_DETAIL";
    public static final String GOTO_TRANSACTION = "GOTO_TRANSACTION";
    public static final String GOTO_CONTRACT_INDEX = "GOTO_CONTRACT_INDEX";
    public static final String RECONNECT_EVENT_EXCHANGE = "RECONNECT_EVENT_EXCHANGE";
    public static final String EVENT_ASSET_MANAGE = "EVENT_ASSET_MANAGE";
    public static final String EVENT_ASSET_EXCHANGE = "EVENT_ASSET_EXCHANGE";
    public static final String EVENT_ASSET_LEGAL = "EVENT_ASSET_LEGAL";
    public static final String EVENT_ASSET_CONTRACT = "EVENT_ASSET_CONTRACT";
    public static final String EVENT_ASSET_ALL = "EVENT_ASSET_ALL";
    public static final String ASSET_CHANGED_MANAGE = "ASSET_CHANGED_MANAGE";
    public static final String ASSET_CHANGED_CONTRACT = "ASSET_CHANGED_CONTRACT";
    public static final String ASSET_CHANGED_EXCHANGE = "ASSET_CHANGED_EXCHANGE";
    public static final String ASSET_CHANGED_LEGAL = "ASSET_CHANGED_LEGAL";
    public static final String KEY_SHOW_TOTAL_BALANCE = "KEY_SHOW_TOTAL_BALANCE";
    public static final String RECONNECT_EVENT_ASSET = "RECONNECT_EVENT_ASSET";
    public static final String LOGIN_CANCELED = "LOGIN_CANCELED";
    /**
     * The value is GOTO_ASSET_OPERATE, not the field's own name, so anything matching on the raw
     * string must use that text.
     */
    public static final String GOTO_ASSET_RECHARGE = "GOTO_ASSET_OPERATE";
    public static final String GOTO_ASSET_ACTIVITY = "GOTO_ASSET_ACTIVITY";
    public static final String GOTO_ASSET_WITHDRAW = "GOTO_ASSET_WITHDRAW";
    public static final String GOTO_ASSET_REC = "GOTO_ASSET_REC";
    public static final String GOTO_CONTRACT = "GOTO_CONTRACT";
    public static final String GOTO_TCT_FRAGMENT = "GOTO_TCT_FRAGMENT";
    public static final String GOTO_WEBVIEW_FINANCIAL = "GOTO_WEBVIEW_FINANCIAL";
    public static final String GOTO_WEBVIEW_INVITE = "GOTO_WEBVIEW_INVITE";
    public static final String GOTO_CONTRACT_SIM = "GOTO_CONTRACT_SIM";
    public static final String GOTO_CONTRACT_USDT = "GOTO_CONTRACT_USDT";
    public static final String OPEN_TRADING = "OPEN_TRADING";
    public static final String RECONNECT_EVENT_USDT = "RECONNECT_EVENT_USDT";
    public static final String GOTO_CHAT_SERVICE = "GOTO_CHAT_SERVICE";
    public static final String GOTO_WITHDRAW = "GOTO_WITHDRAW";
    /**
     * Unlike most keys here these values are not the upper-case field names, and string matching
     * is case sensitive, so token and UID must be written exactly as shown.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_UID = "UID";
    /**
     * These two values are lower snake case, unlike the upper-case tags around them, so any
     * comparison with them must match that exact text.
     */
    public static final String REQUIRED_LOGIN = "login_required";
    public static final String TOKEN_INVALID = "invalid_token";
    public static final String KEY_DIALOG = "KEY_DIALOG";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_SYMBOL = "KEY_SYMBOL";
    public static final String KEY_IS_OPEN = "KEY_IS_OPEN";
    public static final String KEY_HEAD_LAYOUT = "KEY_HEAD_LAYOUT";
    public static final String KEY_MSG = "KEY_MSG";
    /**
     * Int codes compared by value; 11111 and 2015 must stay distinct for a receiver to tell them
     * apart.
     */
    public static final int CODE_REFRESH_UI = 11111;
    public static final int CODE_REFRESH_MARGIN_ASSET = 2015;
    public static final String BIND_SMS_CODE = "BIND_SMS_CODE";
    public static final String BIND_EMAIL_CODE = "BIND_EMAIL_CODE";
    public static final String BIND_ASSET_PASSWORD = "BIND_ASSET_PASSWORD";
    public static final String WITHDRAW_BEAN = "WITHDRAW_BEAN";
    public static final String NULL_EVENT = "NULL_EVENT";
    public static final String USDT_CONTRACT_ORDERBOOK = "USDT_CONTRACT_ORDERBOOK";
    public static final String USDT_CONTRACT_TRADE = "USDT_CONTRACT_TRADE";
    public static final String USDT_CONTRACT_TRADE_SYMBOL = "USDT_CONTRACT_TRADE_SYMBOL";
    /**
     * The value is mixed case, AddAddress_BEAN, and does not follow the field name's spelling.
     */
    public static final String ADD_ADDRESS_BEAN = "AddAddress_BEAN";
    /**
     * The value is camel case, not the upper-case field name.
     */
    public static final String KEY_STATUS_BAR_COLOR_UNDEFAULT = "statusBarNotDefaultColor";
    public static final String ON_COLOR_CHANGED = "ON_COLOR_CHANGED";
    public static final String CTC_DIALOG_DISMISS = "CTC_DIALOG_DISMISS";
    public static final String CTC_DIALOG_ERROR = "CTC_DIALOG_ERROR";
    public static final String SHOW_RISK_ANNOUCE_CONTRACT = "SHOW_RISK_ANNOUCE_CONTRACT";
    public static final String SHOW_RED_PACKAGE_REC = "SHOW_RED_PACKAGE_REC";
    public static final String RED_PACKAGE_COUNT = "RED_PACKAGE_COUNT";
    public static final String RED_PACKAGE_COUNT_BY_BINDING = "RED_PACKAGE_COUNT_BY_BINDING";
    public static final String NIGHT_MODEL = "NIGHT_MODEL";//夜间模式
    /**
     * These four values are each their field name in lower case, unlike the upper-case tags above.
     */
    public static final String CONTRACT = "contract";
    public static final String EXCHANGE = "exchange";
    public static final String FUND = "fund";
    public static final String LEGAL = "legal";
    public static final String KEY_DEVICE_TOKEN = "KEY_DEVICE_TOKEN";
    /**
     * Filter type codes are 100 for currency, 101 for payment and 103 for title, declared out of
     * numeric order with no 102 among them.
     */
    public static final int TYPE_FILTER_PAYMENT = 101;
    public static final int TYPE_FILTER_CURRENCY = 100;
    public static final int TYPE_FILTER_TITLE = 103;
    public static final String ACCOUNT_SELECT = "ACCOUNT_SELECT";
    public static final String COIN_SELECT = "COIN_SELECT";
    public static final String SEND_COIN_LIST = "SEND_COIN_LIST";
    public static final String SEND_LEGAL_CURRENCY_LIST = "SEND_LEGAL_CURRENCY_LIST";
    public static final String SEND_BANK_NAME = "SEND_BANK_NAME";
    public static final String HOME_SORT_REFRESH = "HOME_SORT_REFRESH";
    public static final String SHOW_NIGHT_FEE = "SHOW_NIGHT_FEE";
    /**
     * The declaration spans two lines, with the field name on the next one.
     */
    public static final String
            TICKER_DATA_REFRESH = "TICKER_DATA_REFRESH";

    public static final String KLINE_DATA_REFRESH = "KLINE_DATA_REFRESH";

    public static final String DEPTH_DATA_REFRESH = "DEPTH_DATA_REFRESH";

    public static final String TRADE_DATA_REFRESH = "TRADE_DATA_REFRESH";
    public static final String KLINE_CONTRACT_PRICE = "KLINE_CONTRACT_PRICE";
    /**
     * Differs from KLINE_CONTRACT_PRICE only by the trailing S, so mixing the two up still
     * compiles and silently picks the other tag.
     */
    public static final String KLINE_CONTRACT_PRICES = "KLINE_CONTRACT_PRICES";
    public static final String TICKER_CONTRACT_DATA_REFRESH = "TICKER_CONTRACT_DATA_REFRESH";

    public static final String KLINE_CONTRACT_DATA_REFRESH = "KLINE_CONTRACT_DATA_REFRESH";

    public static final String REDIRECT_URL = "REDIRECT_URL";

    /**
     * 正式地址
     */
    public static final String GX = "com.gx.trade";
    /**
     * 测试地址
     **/
    public static final String GX_PRE = "com.gx.test";
    public static final String INNO = "INNO";

    /**
     * 推送额外字段的key
     */
    public static final String PUSH_EXTRA = "PUSH_EXTRA";
    /**
     * The value ends in _FLAG, which the field name omits.
     */
    public static final String PUSH_EXTRA_SOURE = "PUSH_EXTRA_SOURE_FLAG";
    public static final String KEY_SPLASH_MAX_PER_SHOW = "KEY_SPLASH_MAX_PER_SHOW";
    /**
     * This default joins two currency codes with an underscore.
     */
    public static final String DEFAULT_SYMBOL = "BTC_USDT";
    public static final String CPOT = "CPOT";
}
