package com.gx.trade.app.event

/**
 * 交易
 */
data class TransactionEvent(val symbol: String)
