/*
 * Converts a K-line period between seconds and a short label with a unit suffix (w, d, h or m), in
 * both directions, through two stateless companion functions.
 */
package com.gx.trade.app.event

import java.util.concurrent.TimeUnit

class KLineSupport {

    companion object {
        /**
         * Picks the largest unit the period reaches and divides with integer division, so any
         * remainder is dropped: 900 gives "15m", 604800 gives "1w", and 5400 gives "1h", not 1.5
         * hours.
         */
        fun getPeriodFormat(period: Int): String {

            val time = when {
                period >= TimeUnit.DAYS.toSeconds(7) -> {
                    "${period / TimeUnit.DAYS.toSeconds(7)}w"
                }
                period >= TimeUnit.DAYS.toSeconds(1) -> {
                    "${period / TimeUnit.DAYS.toSeconds(1)}d"
                }
                period >= TimeUnit.HOURS.toSeconds(1) -> {
                    "${period / TimeUnit.HOURS.toSeconds(1)}h"
                }
                // 其余按分钟
                else -> {
                    "${period / TimeUnit.MINUTES.toSeconds(1)}m"
                }
            }
            return time
        }

        /**
         * Suffixes are checked in the order m, d, h, w; a label with none of them returns 0, and a
         * non-numeric remainder makes toLong throw NumberFormatException.
         */
        fun parsePeriodFormat(period: String): Long {
            val time = when {
                period.contains("m") -> {
                    period.replace("m", "").toLong() * TimeUnit.MINUTES.toSeconds(1)
                }
                period.contains("d") -> {
                    period.replace("d", "").toLong() * TimeUnit.DAYS.toSeconds(1)
                }
                period.contains("h") -> {
                    period.replace("h", "").toLong() * TimeUnit.HOURS.toSeconds(1)
                }
                period.contains("w") -> {
                    period.replace("w", "").toLong() * TimeUnit.DAYS.toSeconds(7)
                }
                else -> {
                    0L
                }
            }
            return time
        }
    }
}
