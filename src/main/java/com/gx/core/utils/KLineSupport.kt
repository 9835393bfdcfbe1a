/*
 * Converts time periods between a count of seconds and short labels such as "15m" or "1w";
 * getPeriodFormat builds the label and parsePeriodFormat reads it back into seconds.
 */
package com.gx.core.utils

import java.util.concurrent.TimeUnit

class KLineSupport {

    companion object {

        @JvmStatic
        fun getPeriodFormat(period: Int): String {
            // Uses the largest unit the period reaches and truncates, so 90000 s gives "1d" and
            // anything under 60 s gives "0m".
            return when {
                period >= TimeUnit.DAYS.toSeconds(7) -> "${period / TimeUnit.DAYS.toSeconds(7)}w"
                period >= TimeUnit.DAYS.toSeconds(1) -> "${period / TimeUnit.DAYS.toSeconds(1)}d"
                period >= TimeUnit.HOURS.toSeconds(1) -> "${period / TimeUnit.HOURS.toSeconds(1)}h"
                else -> "${period / TimeUnit.MINUTES.toSeconds(1)}m"
            }
        }

        fun parsePeriodFormat(period: String): Long {
            // "15m" gives 900; a label with no unit letter gives 0, and a non-numeric remainder
            // throws NumberFormatException.
            return when {
                period.contains("m") -> "${period.replace("m", "").toLong() * TimeUnit.MINUTES.toSeconds(1)}".toLong()
                period.contains("d") -> "${period.replace("d", "").toLong() * TimeUnit.DAYS.toSeconds(1)}".toLong()
                period.contains("h") -> "${period.replace("h", "").toLong() * TimeUnit.HOURS.toSeconds(1)}".toLong()
                period.contains("w") -> "${period.replace("w", "").toLong() * TimeUnit.DAYS.toSeconds(7)}".toLong()
                else -> 0L
            }
        }
    }

}
