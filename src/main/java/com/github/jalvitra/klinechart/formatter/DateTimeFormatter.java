package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IDateTimeFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Month, day and time, for hourly bars. Each instance has its own format,
 * so instances can be used on different threads.
 */
public class DateTimeFormatter implements IDateTimeFormatter {
    private final DateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    @Override
    public String format(Date date) {
        return date != null ? format.format(date) : "";
    }
}
