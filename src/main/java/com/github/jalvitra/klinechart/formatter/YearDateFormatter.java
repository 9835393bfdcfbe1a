package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IDateTimeFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Full date, for weekly and longer bars. Each instance has its own format,
 * so instances can be used on different threads.
 */
public class YearDateFormatter implements IDateTimeFormatter {
    private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public String format(Date date) {
        return date != null ? format.format(date) : "";
    }
}
