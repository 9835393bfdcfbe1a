/*
 * Data-class event holding one symbol string, compared by value.
 */
package com.gx.trade.app.event

data class TradeToSwitchNewSymbolEvent(val currentSymbol: String)
