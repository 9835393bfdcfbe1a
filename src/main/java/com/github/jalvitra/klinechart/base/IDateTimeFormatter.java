package com.github.jalvitra.klinechart.base;

import java.util.Date;

/**
 * Turns a bar's time into the text shown on the chart's time axis and in the selection box.
 */
public interface IDateTimeFormatter {
    String format(Date date);
}
