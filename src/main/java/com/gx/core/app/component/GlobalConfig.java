/*
 * Shared string constants for the component setup: component names, keys for extras passed between
 * components, action names, and three PROMISE_MONDY codes. Senders and receivers that reference
 * the same constant agree on the string value.
 */
package com.gx.core.app.component;

public class GlobalConfig {

    /**
     * 首页
     */
    public static final String COMPONENT_GX_HOME="module_tab_home";
    /**
     * 资产
     */
    public static final String COMPONENT_GX_ASSET="module_tab_asset";

    /**
     * 认证
     */
    public static final String COMPONENT_GX_VERIFY="module_verify";

    /**
     * C2C
     */
    public static final String COMPONENT_CTC="module_ctc";
    /**
     * 合约
     */
    public static final String COMPONENT_CONTRACT="module_contract";

    /**
     * Component name for the sale module. It is the only component constant here without a doc
     * comment.
     */
    public static final String COMPONENT_GX_SALE="module_gxsale";


    /**
     * 更新组件
     */
    public static final String COMPONENT_UPGRADE="module_upgrade";

    /**
     * 网页组件
     */
    public static final String COMPONENT_WEBVIEW="module_web";

    /**
     * 参数
     */
    public static final String KEY_PARAM="KEY_PARAM";
    /**
     * Keys used alongside KEY_PARAM. Each value equals its constant's name, so two keys collide
     * only if their names match.
     */
    public static final String KEY_PACKAGE_NAME="KEY_PACKAGE_NAME";
    public static final String KEY_CALL_ID="KEY_CALL_ID";
    public static final String KEY_RESULT="KEY_RESULT";
    public static final String KEY_VERSION_NAME="KEY_VERSION_NAME";
    public static final String KEY_DOWNLOAD="KEY_DOWNLOAD";
    public static final String KEY_DOWNLOAD_DIRECTLY="KEY_DOWNLOAD_DIRECTLY";
    public static final String KEY_DOWNLOAD_URL="KEY_DOWNLOAD_URL";

    public static final String KEY_NEVER_IGNORE="KEY_NEVER_IGNORE";

    public static final String KEY_CONTRACT_MODE="KEY_CONTRACT_MODE";


    /**
     * Action names follow the same rule as the keys, with each value equal to the constant's own
     * name.
     */
    public static final String ACTION_EXCHANGE = "ACTION_EXCHANGE";
    public static final String ACTION_COUNPON = "ACTION_COUNPON";
    public static final String ACTION_FRAGMENT="ACTION_FRAGMENT";
    public static final String ACTION_CTC_COIN = "ACTION_CTC_COIN";
    public static final String ACTION_CTC_AD = "ACTION_CTC_AD";
    public static final String ACTION_CTC_PAY = "ACTION_CTC_PAY";
    public static final String ACTION_OPEN_MAIN = "ACTION_OPEN_MAIN";
    public static final String ACTION_MESSAGE_DETAIL = "ACTION_MESSAGE_DETAIL";
    public static final String ACTION_SEARCH_ACTIVITY = "ACTION_SEARCH_ACTIVITY";


    /**
     * Keys for the build type and the asset code. KEY_BUILD_TYPE holds one of the BuildType
     * values.
     */
    public static final String KEY_BUILD_TYPE="KEY_BUILD_TYPE";
    public static final String KEY_ASSET_CODE="KEY_ASSET_CODE";
    /**
     * PROMISE_MONDY_SIM maps to EXT rather than to its own name, unlike the USDT and INDEX values.
     */
    public static final String PROMISE_MONDY_USDT="USDT";
    public static final String PROMISE_MONDY_SIM="EXT";
    public static final String PROMISE_MONDY_INDEX="INDEX";
}
