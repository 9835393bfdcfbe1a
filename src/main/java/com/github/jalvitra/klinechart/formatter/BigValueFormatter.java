/*
 * Shortens a number to at most two decimals plus a K, M or G suffix, picking the largest threshold
 * the value strictly exceeds.
 */
package com.github.jalvitra.klinechart.formatter;

import com.github.jalvitra.klinechart.base.IValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigValueFormatter implements IValueFormatter {

    private int[] values = {1000, 1000000, 1000000000 };
    private String[] units = {"K", "M", "G"};

    @Override
    public String format(float value) {
        String unit = "";
        // For example, 2500000 passes 1000000, becomes 2.5 and prints "2.5M"; exactly 1000 or any
        // negative stays unscaled. FLOOR then truncates, so 1239 gives "1.23K".
        for (int i = values.length - 1; i >= 0; i--) {
            if(value > values[i]){
                value /= values[i];
                unit = units[i];
                break;
            }
        }
        BigDecimal decimal = new BigDecimal(value);
        String result = decimal.setScale(2, RoundingMode.FLOOR).stripTrailingZeros().toPlainString();
        return result + unit;
    }
}
