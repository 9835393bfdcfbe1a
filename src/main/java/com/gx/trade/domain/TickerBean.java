/*
 * Adds nothing to TopMarket and offers the same members under its own type name.
 */
package com.gx.trade.domain;

public class TickerBean extends TopMarket {
}
