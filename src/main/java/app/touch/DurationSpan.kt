/*
 * Builds SpannableStrings that draw numbers large and unit text small, one for a millisecond range
 * and one for a minute count shown as hours and minutes. The file also provides an inline setOf
 * and a SetBuilder wrapper, and the file-level suppressions let it reach Kotlin's internal
 * SetBuilder. Span offsets come from the same number strings used to build the text, so they stay
 * aligned for any digit count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.touch

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import kotlin.collections.builders.SetBuilder
import java.util.Collections
import java.util.LinkedHashSet

/**
 * 冻结底层的 map；为空时返回共享的空实例。
 */
fun build(builder: SetBuilder<Any?>): Set<Any?> = builder.build()


/**
 * For 120 and 450 the text is "120ms-450ms", with msStart1 3, msEnd1 5, numStart2 6, numEnd2 9 and
 * msEnd2 11. The numbers and the dash get 18 dp and each ms gets 10 dp; the true flag means dip
 * units.
 */
fun formatMillisRange(startMillis: Int, endMillis: Int): SpannableString {
    val startNum = startMillis.toString()
    val endNum = endMillis.toString()

    val fullText = "${startNum}ms-${endNum}ms"

    // These offsets assume the exact "<start>ms-<end>ms" layout, so changing the template means
    // changing them too.
    val msStart1 = startNum.length
    val msEnd1 = msStart1 + 2
    val numStart2 = msEnd1 + 1
    val numEnd2 = numStart2 + endNum.length
    val msEnd2 = numEnd2 + 2

    val spannable = SpannableString(fullText)

    // 第一个数字
    spannable.setSpan(
        AbsoluteSizeSpan(18, true),
        0,
        startNum.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 第一个 "ms"
    spannable.setSpan(
        AbsoluteSizeSpan(10, true),
        msStart1,
        msEnd1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // "-" 符号
    spannable.setSpan(
        AbsoluteSizeSpan(18, true),
        msEnd1,
        numStart2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 第二个数字
    spannable.setSpan(
        AbsoluteSizeSpan(18, true),
        numStart2,
        numEnd2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 第二个 "ms"
    spannable.setSpan(
        AbsoluteSizeSpan(10, true),
        numEnd2,
        msEnd2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannable
}

fun formatDuration(
    totalMinutes: Int,
    hourTextSize: Int = 18,
    minuteTextSize: Int = 12,
    showHourAndMinute: Boolean = false
): SpannableString {
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60

    val hourUnit = if (showHourAndMinute) "时" else "小时"
    val minuteUnit = if (showHourAndMinute) "分" else "分钟"

    // Minutes are zero-padded only when hours appear. For example, 125 gives "2小时05分钟", or "2时05分"
    // with showHourAndMinute, while 45 gives "45分钟".
    val fullText = if (hours > 0) {
        val minutePart = minutes.toString().padStart(2, '0')
        "${hours}$hourUnit${minutePart}$minuteUnit"
    } else {
        if (showHourAndMinute) "$minutes$minuteUnit" else "${minutes}分钟"
    }

    val spannable = SpannableString(fullText)

    // For "2小时05分钟", hourEnd is 1, minuteStart 3, minuteEnd 5 and the length 7. Digits at [0,1)
    // and [3,5) use hourTextSize, and units at [1,3) and [5,7) use minuteTextSize.
    if (hours > 0) {
        val hourStr = hours.toString()
        val minuteStr = minutes.toString().padStart(2, '0')
        val hourEnd = hourStr.length
        val minuteStart = hourEnd + hourUnit.length
        val minuteEnd = minuteStart + minuteStr.length

        // 数字部分用 hourTextSize，单位部分用 minuteTextSize
        spannable.setSpan(
            AbsoluteSizeSpan(hourTextSize, true),
            0,
            hourEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(minuteTextSize, true),
            hourEnd,
            minuteStart,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(hourTextSize, true),
            minuteStart,
            minuteEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(minuteTextSize, true),
            minuteEnd,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        // Under an hour, the whole minute number uses hourTextSize and the unit after it uses
        // minuteTextSize.
        val minuteEnd = minutes.toString().length
        spannable.setSpan(
            AbsoluteSizeSpan(hourTextSize, true),
            0,
            minuteEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(minuteTextSize, true),
            minuteEnd,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * 用给出的[elements]创建一个新的只读集合。
 * 元素的顺序保持不变。如果给定的元素包含重复项，则只有第一个要存储的发生在集合中。
 */
public inline fun <T> setOf(vararg elements: T): Set<T> {
    val length = elements.size
    // Zero elements return the shared empty set and one element returns an immutable singleton.
    // More elements go into a LinkedHashSet sized to the input, which keeps insertion order and
    // drops later duplicates on add.
    return if (length != 0) {
        if (length != 1) {
            val set = LinkedHashSet<T>(elements.size)
            for (element in elements) {
                set.add(element)
            }
            set
        } else {
            Collections.singleton(elements[0])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        emptySet<Any?>() as Set<T>
    }
}
