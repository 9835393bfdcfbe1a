/*
 * Each step walks the list once, oldest to newest, and writes its results into the bars. MA, BOLL
 * and WR use windows ending at the current bar. MACD, KDJ and RSI carry smoothed values forward,
 * so adding bars in front changes the values of every later bar.
 */
package com.github.jalvitra.klinechart;

import java.util.List;

/**
 * Fills the indicator fields of the bars (oldest first). Bars with less history than a window
 * use what history there is, so every field gets a value.
 */
public class DataHelper {

    /**
     * calculateMA has to run before calculateBOLL, which reads MA20Price.
     */
    public static void calculate(List<KLineEntity> datas) {
        calculateMA(datas);
        calculateBOLL(datas);
        calculateMACD(datas);
        calculateKDJ(datas);
        calculateRSI(datas);
        calculateWR(datas);
    }

    /**
     * Mean close over the n bars ending at end, cut at index 0: with end 2 and n 5, start is 0 and
     * the mean covers 3 bars.
     */
    private static float average(List<KLineEntity> datas, int end, int n) {
        int start = Math.max(0, end - n + 1);
        float sum = 0;
        for (int i = start; i <= end; i++) {
            sum += datas.get(i).Close;
        }
        return sum / (end - start + 1);
    }

    static void calculateMA(List<KLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity e = datas.get(i);
            e.MA5Price = average(datas, i, 5);
            e.MA10Price = average(datas, i, 10);
            e.MA20Price = average(datas, i, 20);
            e.MA30Price = average(datas, i, 30);
            e.MA50Price = average(datas, i, 50);
            e.MA60Price = average(datas, i, 60);
        }
    }

    /** BOLL(20, 2); needs the MA20 values. */
    static void calculateBOLL(List<KLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity e = datas.get(i);
            int start = Math.max(0, i - 19);
            float sum = 0;
            for (int j = start; j <= i; j++) {
                // Deviations are taken from the current bar's MA20 and divided by the bar count,
                // not count minus one.
                float diff = datas.get(j).Close - e.MA20Price;
                sum += diff * diff;
            }
            float sd = (float) Math.sqrt(sum / (i - start + 1));
            e.mb = e.MA20Price;
            e.up = e.mb + 2 * sd;
            e.dn = e.mb - 2 * sd;
        }
    }

    /** MACD(12, 26, 9): DIF = EMA12 - EMA26, DEA = EMA9 of DIF, MACD = 2 * (DIF - DEA). */
    static void calculateMACD(List<KLineEntity> datas) {
        // Both EMAs start at the first close and dea at 0, so dif, dea and macd are all 0 on the
        // first bar; 2/13, 2/27 and 2/10 are 2/(N+1) for 12, 26 and 9.
        float ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity e = datas.get(i);
            if (i == 0) {
                ema12 = e.Close;
                ema26 = e.Close;
            } else {
                ema12 = ema12 * 11f / 13f + e.Close * 2f / 13f;
                ema26 = ema26 * 25f / 27f + e.Close * 2f / 27f;
            }
            float dif = ema12 - ema26;
            dea = dea * 8f / 10f + dif * 2f / 10f;
            e.dif = dif;
            e.dea = dea;
            e.macd = (dif - dea) * 2f;
        }
    }

    /** KDJ(9, 3, 3). */
    static void calculateKDJ(List<KLineEntity> datas) {
        // K and D start at 50 and move a third of the way toward RSV and K; the 9-bar window
        // includes the current bar. A first bar with RSV 80 gives K 60, D about 53.3, J about
        // 73.3.
        float k = 50, d = 50;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity e = datas.get(i);
            float max = e.High, min = e.Low;
            for (int j = Math.max(0, i - 8); j < i; j++) {
                max = Math.max(max, datas.get(j).High);
                min = Math.min(min, datas.get(j).Low);
            }
            float rsv = max == min ? 0 : (e.Close - min) / (max - min) * 100f;
            k = (2f * k + rsv) / 3f;
            d = (2f * d + k) / 3f;
            e.k = k;
            e.d = d;
            e.j = 3f * k - 2f * d;
        }
    }

    /** RSI(14) with Wilder smoothing. */
    static void calculateRSI(List<KLineEntity> datas) {
        // Average gain and loss start at 0 and take 1/14 of each new change, so the first bar's
        // RSI is 0; a second bar closing 3 higher gives up 3/14, down 0, RSI 100.
        float up = 0, down = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity e = datas.get(i);
            float change = i == 0 ? 0 : e.Close - datas.get(i - 1).Close;
            up = (up * 13f + Math.max(change, 0)) / 14f;
            down = (down * 13f + Math.max(-change, 0)) / 14f;
            e.rsi = up + down == 0 ? 0 : up / (up + down) * 100f;
        }
    }

    /** WR(14): how far the close is below the 14-bar high, 0 at the high and 100 at the low. */
    static void calculateWR(List<KLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity e = datas.get(i);
            float max = e.High, min = e.Low;
            // The window is the current bar plus up to 13 before it; a flat window gives 0.
            for (int j = Math.max(0, i - 13); j < i; j++) {
                max = Math.max(max, datas.get(j).High);
                min = Math.min(min, datas.get(j).Low);
            }
            e.wr = max == min ? 0 : (max - e.Close) / (max - min) * 100f;
        }
    }
}
