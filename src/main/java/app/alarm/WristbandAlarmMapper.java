/*
 * Converts an app AlarmItem into a WristbandAlarm. The item's id is clamped, and the hour, minute
 * and enabled flag are copied. A blank label is replaced by a default and cut to fit 32 UTF-8
 * bytes. The repeat type becomes a day mask with Monday at bit 0 and Sunday at bit 6. a() is
 * called on the result after every field is set, just before it is returned.
 */
package app.alarm;

import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.model.AlarmRepeatType;
import com.htsmart.wristband2.bean.WristbandAlarm;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

import java.nio.charset.Charset;

public final class WristbandAlarmMapper {
    /**
     * UTF-8 is used both to measure labels and to cut them.
     */
    public static final Charset charset = Charsets.UTF_8;

    public static WristbandAlarm toWristbandAlarm(AlarmItem alarmItem) {
        int customDaysMask;
        Intrinsics.checkNotNullParameter(alarmItem, "item");
        WristbandAlarm wristbandAlarm = new WristbandAlarm();
        // Ids outside 0..4 are clamped, e.g. 7 becomes 4 and -1 becomes 0.
        wristbandAlarm.b = RangesKt.coerceIn(alarmItem.getId(), 0, 4);
        wristbandAlarm.f = alarmItem.getHour();
        wristbandAlarm.g = alarmItem.getMinute();
        wristbandAlarm.i = alarmItem.getEnabled();
        String label = alarmItem.getLabel();
        // Blank covers empty and whitespace-only labels. The default replaces them before
        // truncation.
        if (StringsKt.isBlank(label)) {
            label = "闹钟";
        }
        wristbandAlarm.j = WristbandAlarmMapper.truncateLabel(label);
        AlarmRepeatType repeatType = alarmItem.getRepeatType();
        int customDaysMask2 = alarmItem.getCustomDaysMask();
        // ONCE gives no days, and DAILY sets all seven bits (127). WEEKDAYS sets bits 0..4 (31),
        // which are Monday through Friday in the output layout built by the CUSTOM branch.
        switch (repeatType) {
            case ONCE:
                customDaysMask = 0;
                break;
            case DAILY:
                customDaysMask = 127;
                break;
            case WEEKDAYS:
                customDaysMask = 31;
                break;
            case CUSTOM:
                // Sunday (bit 0) moves to bit 6, Monday..Saturday move down to bits 0..5
                int customDaysMask3 = (customDaysMask2 & 1) != 0 ? 64 : 0;
                // Example: input mask 3 (Sunday at bit 0 plus Monday at bit 1) becomes 64 | 1 =
                // 65.
                if ((customDaysMask2 & 2) != 0) {
                    customDaysMask3 |= 1;
                }
                if ((customDaysMask2 & 4) != 0) {
                    customDaysMask3 |= 2;
                }
                if ((customDaysMask2 & 8) != 0) {
                    customDaysMask3 |= 4;
                }
                if ((customDaysMask2 & 16) != 0) {
                    customDaysMask3 |= 8;
                }
                if ((customDaysMask2 & 32) != 0) {
                    customDaysMask3 |= 16;
                }
                if ((customDaysMask2 & 64) != 0) {
                    customDaysMask3 |= 32;
                }
                customDaysMask = customDaysMask3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        wristbandAlarm.h = customDaysMask;
        // Called only after every field above has been assigned.
        wristbandAlarm.a();
        return wristbandAlarm;
    }

    // Shortens the label until it fits in 32 bytes of the charset
    public static String truncateLabel(String label) {
        byte[] bytes = label.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // Labels already within 32 bytes are returned unchanged, without the prefix search.
        if (bytes.length <= 32) {
            return label;
        }
        int length = 0;
        // The search goes from the longest prefix downward and keeps the first one whose encoding
        // fits. Example: 12 three-byte characters take 36 bytes, 11 take 33 and 10 take 30, so 10
        // characters are kept.
        for (int length2 = label.length(); length2 > 0; length2--) {
            String strSubstring = label.substring(0, length2);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
            byte[] bytes2 = strSubstring.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
            if (bytes2.length <= 32) {
                length = length2;
                break;
            }
        }
        String strSubstring2 = label.substring(0, length);
        Intrinsics.checkNotNullExpressionValue(strSubstring2, "substring(...)");
        return strSubstring2;
    }
}
