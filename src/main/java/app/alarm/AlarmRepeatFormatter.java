/*
 * Builds the Chinese text shown for an alarm's repeat setting. describeRepeat returns fixed labels
 * for the once, daily and weekday types and hands the custom type to describeCustomDays.
 * describeCustomDays decodes a seven-bit day mask into day indices, 0 for Sunday through 6 for
 * Saturday to match the name lists. It then tries, in order, every day, Monday to Friday, one or
 * two names, a contiguous range, and finally a full list of names. normalizeWeekday is independent
 * of the others.
 */
package app.alarm;

import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class AlarmRepeatFormatter {
    /**
     * Index i holds 1 shifted left by i, so mask bit 0 belongs to the first name in the name
     * lists.
     */
    public static final List<Integer> DAY_BITS;
    public static final List<String> SHORT_DAY_NAMES;

    /**
     * A CUSTOM type with mask 0 gets the same custom placeholder text as an empty selection.
     */
    public static String describeRepeat(AlarmRepeatType alarmRepeatType, int customDaysMask) {
        Intrinsics.checkNotNullParameter(alarmRepeatType, "type");
        switch (alarmRepeatType) {
            case ONCE:
                return "只响一次";
            case DAILY:
                return "每天";
            case WEEKDAYS:
                return "周一至周五";
            case CUSTOM:
                return describeCustomDays(customDaysMask);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Values 1 through 8 come back unchanged. Anything else, including 0 and negatives, becomes 1.
     */
    public static int normalizeWeekday(int weekday) {
        switch (weekday) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return 1;
        }
    }

    static {
        List<String> listListOf = CollectionsKt.listOf(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        SHORT_DAY_NAMES = listListOf;
        DAY_BITS = CollectionsKt.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64});
    }

    /**
     * Worked examples: mask 62 gives indices [1,2,3,4,5], the Monday-to-Friday text. Mask 28 gives
     * [2,3,4], shown as a range. Mask 65 gives [0,6], two names. Mask 21 gives [0,2,4], which has
     * a gap, so all three names are listed.
     */
    public static String describeCustomDays(int mask) {
        if (mask == 0) {
            return "自定义";
        }
        Iterable<Integer> iterable = DAY_BITS;
        ArrayList<Integer> arrayList = new ArrayList<>();
        int index = 0;
        for (Integer number : iterable) {
            int nextIndex = index + 1;
            // This is the overflow guard of an indexed loop. With seven entries it cannot trigger.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The index is kept, not the bit value, so the list holds day positions in ascending
            // order.
            Integer numValueOf = (number.intValue() & mask) != 0 ? Integer.valueOf(index) : null;
            if (numValueOf != null) {
                arrayList.add(numValueOf);
            }
            index = nextIndex;
        }
        ArrayList<Integer> arrayList2 = arrayList;
        // This case is reached when no bit among the low seven is set, e.g. mask 128.
        if (arrayList.isEmpty()) {
            return "自定义";
        }
        // All seven bits are set here, e.g. mask 127.
        if (arrayList2.size() == 7) {
            return "每天";
        }
        // Only exactly Monday through Friday matches. The size test short-circuits the list
        // comparison.
        if (arrayList2.size() == 5 && Intrinsics.areEqual(arrayList2, CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5}))) {
            return "周一至周五";
        }
        List<String> iterableListOf = CollectionsKt.listOf(new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"});
        // One or two days are always listed by name, even when adjacent. For example, [1,2] gives
        // the two names joined by 、 and not a range.
        if (arrayList2.size() <= 2) {
            ArrayList<String> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
            for (Integer number3 : arrayList2) {
                arrayList3.add(iterableListOf.get(number3.intValue()));
            }
            // Limit -1 means no truncation, so the ellipsis argument never appears in the result.
            return CollectionsKt.joinToString(arrayList3, "、", "", "", -1, "...", null);
        }
        // With three or more days, the minimum and maximum are found to test contiguity. Because
        // indices were collected in ascending order, these are the first and last elements.
        Iterator<Integer> minIterator = arrayList.iterator();
        if (!minIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer minDay = minIterator.next();
        while (minIterator.hasNext()) {
            Integer next = minIterator.next();
            if (minDay.compareTo(next) > 0) {
                minDay = next;
            }
        }
        int iIntValue = minDay.intValue();
        Iterator<Integer> maxIterator = arrayList.iterator();
        if (!maxIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Integer maxDay = maxIterator.next();
        while (maxIterator.hasNext()) {
            Integer next = maxIterator.next();
            if (maxDay.compareTo(next) < 0) {
                maxDay = next;
            }
        }
        // The days are contiguous when the count equals max - min + 1 and the list equals
        // min..max. For example, with [2,3,4], 3 == 4 - 2 + 1, so the result is a range.
        int iIntValue2 = maxDay.intValue();
        // Consecutive days are shown as a range
        if (arrayList2.size() == (iIntValue2 - iIntValue) + 1 && Intrinsics.areEqual(arrayList, CollectionsKt.toList(new IntRange(iIntValue, iIntValue2)))) {
            return iterableListOf.get(iIntValue) + "至" + iterableListOf.get(iIntValue2);
        }
        // Non-contiguous sets of three or more, e.g. [0,2,4], end here as a full list of names.
        ArrayList<String> arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (Integer number4 : arrayList2) {
            arrayList4.add(iterableListOf.get(number4.intValue()));
        }
        return CollectionsKt.joinToString(arrayList4, "、", "", "", -1, "...", null);
    }
}
