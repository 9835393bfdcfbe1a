package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IDateTimeFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time of day only, for minute bars. Each instance has its own format,
 * so instances can be used on different threads.
 */
public class TimeFormatter implements IDateTimeFormatter {
    private final DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public String format(Date date) {
        return date != null ? format.format(date) : "";
    }
}
