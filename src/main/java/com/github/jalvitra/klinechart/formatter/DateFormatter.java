/*
 * Formats a date with the shared DateUtil.DATE_FORMAT pattern, returning an empty string for null
 * instead of formatting.
 */
package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IDateTimeFormatter;
import com.github.jalvitra.klinechart.utils.DateUtil;

import java.util.Date;

public class DateFormatter implements IDateTimeFormatter {

    @Override
    public String format(Date date) {
        return date != null?DateUtil.DATE_FORMAT.format(date):"";
    }

}
