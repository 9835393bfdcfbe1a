/*
 * Shared display view of a deposit or withdrawal record: icon, currency, amount, status text,
 * status color and time.
 */
package com.gx.trade.domain;

import java.math.BigDecimal;

/**
 * Desc: 统一充值提币数据接口
 */
public interface CoinRechargeOrWithdraw {

    String iconUrl();
    String currency();
    BigDecimal quantity();
    String status();
    int statusColor();
    String operationTime();
}
