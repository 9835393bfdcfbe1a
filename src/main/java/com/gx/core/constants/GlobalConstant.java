/*
 * Builds the server base addresses and the endpoints derived from them: the constant DEBUG_SERVER
 * picks fixed test hosts or the base_url resources read from the app context when the interface
 * first initializes, and each endpoint appends a relative path to that base, so a base must end
 * with a slash.
 */
package com.gx.core.constants;

import com.gx.core.R;
import com.gx.core.app.GlobalContext;

/**
 * 这里写的是接口地址信息
 */

public interface GlobalConstant {

    String TEST_URL_SERVER = "http://192.168.5.241/";
    String TEST_URL_SERVER_WSS = "ws://192.168.5.241/";
    int PAGE_SIZE = 15;
    /**
     * 是否测试环境
     */
    boolean DEBUG_SERVER = false;
    String BASE_URL_SERVER = DEBUG_SERVER ?
            TEST_URL_SERVER : GlobalContext.getAppContext().getString(R.string.base_url);
    String BASE_URL_SERVER_WSS = DEBUG_SERVER ?
            TEST_URL_SERVER_WSS : GlobalContext.getAppContext().getString(R.string.base_url_ws);
    String BASE_URL = BASE_URL_SERVER;


    /**
     * Callers append the file id after the trailing equals sign.
     */
    String BASE_URL_IMAGE = BASE_URL + "remote/public/getImageFile?fileId=";
    /**
     * .币币交易
     */
    String WS_EXCHANGE = BASE_URL_SERVER_WSS + "ws/market/comp/echo";
    /**
     * 合约交易
     */
    String WS_CONTRACT_INDEX = BASE_URL_SERVER_WSS + "ws/kline-ws/kline";
    /**
     * USDT合约解析
     */
    String WS_CONTRACT_USDT = BASE_URL_SERVER_WSS + "ws/futures-ws/comp/info";

    /**
     * ticker
     */
    String WS_CONTRACT_TICKER = BASE_URL_SERVER_WSS + "ws/kline-ws/market";

    /**
     * 资产
     */
    String WS_ASSET_URL = BASE_URL_SERVER_WSS + "websocket/user";

}
