/*
 * Orders SportDetail records by ascending timePos using Kotlin's compareValues. handleSportEnd
 * uses it to put each session's samples back in time order.
 */
package com.obdevex.aizo.help;

import com.obdevex.aizo.sdk.bean.SportDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SportDetailTimePosComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SportDetail) first).getTimePos(), ((SportDetail) second).getTimePos());
    }
}
