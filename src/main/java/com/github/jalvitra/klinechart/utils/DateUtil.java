package com.github.jalvitra.klinechart.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    /**
     * Month and day, used for daily bars. Shared and not thread-safe: format on the UI thread only.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd", Locale.getDefault());
}
