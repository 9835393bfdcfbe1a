package com.github.jalvitra.klinechart.base;

/**
 * Turns a price or indicator value into the text drawn on the chart.
 */
public interface IValueFormatter {
    String format(float value);
}
