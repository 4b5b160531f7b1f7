// A stand-in for Simo's ECG SDK (com.simo.ecgsdk), not served here. The vendor's filter and
// classifier are not rebuilt: the signal is centred by a moving mean and smoothed, R peaks are
// found by a threshold, and the statistics come from their intervals. No rhythm class is given:
// the class is 5 (not classified) with probability 1, so the caller's own rule decides.
package com.simo.ecgsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public class ECGManager {
    private static final ECGManager INSTANCE = new ECGManager();
    private static final int BASELINE = 125;
    private final List<Double> buffer = new ArrayList<>();
    private String authKey;

    public static ECGManager shared() {
        return INSTANCE;
    }

    public void register(Context context, String authKey, ECGDelegate delegate) {
        this.authKey = authKey;
    }

    public synchronized void resetBuffer() {
        buffer.clear();
    }

    /** Filters the new samples with the ones before them; returns them and their count. */
    public synchronized Pair<double[], Integer> continueProcess(double[] samples, double sampleRate) {
        int start = buffer.size();
        for (double v : samples) buffer.add(v);
        double[] all = new double[buffer.size()];
        for (int i = 0; i < all.length; i++) all[i] = buffer.get(i);
        double[] filtered = filter(all);
        double[] out = new double[samples.length];
        System.arraycopy(filtered, start, out, 0, samples.length);
        return new Pair<>(out, out.length);
    }

    private static double[] filter(double[] x) {
        double[] centred = new double[x.length];
        double sum = 0;
        for (int i = 0; i < x.length; i++) {
            sum += x[i];
            if (i >= BASELINE) sum -= x[i - BASELINE];
            centred[i] = x[i] - sum / Math.min(i + 1, BASELINE);
        }
        double[] out = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            double a = centred[i];
            double b = i > 0 ? centred[i - 1] : a;
            double c = i > 1 ? centred[i - 2] : b;
            out[i] = (a + 2 * b + c) / 4;
        }
        return out;
    }

    /**
     * [0] the filtered signal; [1] minHR, meanHR, maxHR, minRR, meanRR, maxRR (ms), HRV (SDNN, ms),
     * HRT, QT, QTc, AV count, AVB count, premature beats; [2] class and its probability.
     * Empty when fewer than two beats are found.
     */
    public double[][] diagnose(double[] samples, double sampleRate) {
        double[] y = filter(samples);
        double max = 0;
        for (double v : y) max = Math.max(max, v);
        if (max <= 0) return new double[0][];
        double threshold = max * 0.6;
        int refractory = (int) (sampleRate * 0.25);
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i < y.length - 1; i++) {
            if (y[i] >= threshold && y[i] >= y[i - 1] && y[i] > y[i + 1]) {
                if (peaks.isEmpty() || i - peaks.get(peaks.size() - 1) > refractory) peaks.add(i);
            }
        }
        if (peaks.size() < 2) return new double[0][];
        int n = peaks.size() - 1;
        double[] rr = new double[n];
        double minRR = Double.MAX_VALUE, maxRR = 0, sumRR = 0;
        for (int i = 0; i < n; i++) {
            rr[i] = (peaks.get(i + 1) - peaks.get(i)) * 1000.0 / sampleRate;
            minRR = Math.min(minRR, rr[i]);
            maxRR = Math.max(maxRR, rr[i]);
            sumRR += rr[i];
        }
        double meanRR = sumRR / n;
        double var = 0;
        int premature = 0;
        for (double r : rr) {
            var += (r - meanRR) * (r - meanRR);
            if (r < meanRR * 0.8) premature++;
        }
        double sdnn = Math.sqrt(var / n);
        double[] stats = {
                60000.0 / maxRR, 60000.0 / meanRR, 60000.0 / minRR,
                minRR, meanRR, maxRR, sdnn, 0, 0, 0, 0, 0, premature
        };
        return new double[][]{y, stats, {5, 1.0}};
    }
}
