/*
 * Splits 100 percent across zones in proportion to their counts, using whole numbers only. Each
 * share is floored, and the leftover points go to the zones that lost the most to flooring.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;



import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HeartRateZoneKt {
    public static final List<Integer> distributeZonePercents(List<Integer> counts, int total) {
        Intrinsics.checkNotNullParameter(counts, "counts");
        int step = 0;
        // A total of zero or less, or an empty count list, returns one 0 per count.
        if (total > 0 && !counts.isEmpty()) {
            final List<Double> exactPercents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(counts, 10));
            for (Integer count : counts) {
                exactPercents.add(count.intValue() * 100.0 / total);
            }
            ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exactPercents, 10));
            for (Double exact : exactPercents) {
                arrayList.add((int) exact.doubleValue());
            }
            final List<Integer> percents = CollectionsKt.toMutableList(arrayList);
            // Example: counts 3, 3, 3 out of a total of 9 give 33.33 each, floors of 33, 33, 33,
            // and a remainder of 1.
            int remainder = 100 - CollectionsKt.sumOfInt(percents);
            if (remainder <= 0) {
                return percents;
            }
            // Hand out the missing points to the zones with the largest rounding loss first
            List<Integer> order = CollectionsKt.sortedWith(CollectionsKt.getIndices(exactPercents), new Comparator<Integer>() {
                @Override
                public final int compare(Integer first, Integer second) {
                    // The larger loss sorts first. Equal losses keep index order because the sort
                    // is stable, so in the example index 0 gets the point and the result is 34,
                    // 33, 33.
                    Double secondLoss = exactPercents.get(second) - percents.get(second);
                    Double firstLoss = exactPercents.get(first) - percents.get(first);
                    return ComparisonsKt.compareValues(secondLoss, firstLoss);
                }
            });
            for (; step < remainder; step++) {
                // The modulo wraps only when the remainder is at least the number of zones, which
                // needs counts that add up to less than the total.
                int index = order.get(step % order.size());
                percents.set(index, percents.get(index) + 1);
            }
            return percents;
        }
        int size = counts.size();
        ArrayList<Integer> zeros = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            zeros.add(0);
        }
        return zeros;
    }
}
