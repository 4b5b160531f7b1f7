/*
 * Produces one start/end pair per transcript segment and answers which segment a playback position
 * belongs to. buildSegmentTimings keeps the segments' own times when any of them has a positive
 * span, and otherwise divides the duration among segments in proportion to their text length.
 * indexOfSegmentAt and indexOfActiveSegment both read that timing list, skip entries whose end is
 * not after their start, and treat each window as half-open. Only indexOfActiveSegment falls back
 * to the last passed segment.
 */
package app.sydavan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbedex.crabapple.ai.model.AiNoteTranscriptSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 转写片段时间轴：当所有转写片段都没有有效的 [startTimeMs]/[endTimeMs] 时，按 **各片段文本长度**占总长比例铺满 [durationMs]。
 * 某段文本较长则占用时间也较长。
 */
public final class SegmentTimingUtils {

    /** 片段的起止时间（毫秒） */
    public static final class SegmentTiming {
        public final long startMs;
        public final long endMs;

        public SegmentTiming(long startMs, long endMs) {
            this.startMs = startMs;
            this.endMs = endMs;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SegmentTiming)) {
                return false;
            }
            SegmentTiming other = (SegmentTiming) o;
            if (startMs != other.startMs) {
                return false;
            }
            return endMs == other.endMs;
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(startMs) * 31;
            return Long.hashCode(endMs) + result;
        }

        @Override
        public final String toString() {
            return "SegmentTiming(startMs=" + startMs + ", endMs=" + endMs + ")";
        }
    }

    /**
     * 构建与 [segments] 等长的时间轴。有时间戳时直接采用；否则若 [durationMs] > 0 则按文本长度占比铺满，否则全部为 0。
     */
    @NonNull
    public static List<SegmentTiming> buildSegmentTimings(@NonNull List<AiNoteTranscriptSegment> segments, long durationMs) {
        if (segments.isEmpty()) {
            return Collections.emptyList();
        }
        // One segment with its end after its start is enough to use the given times for every
        // segment, including any whose own times are zero or inverted; the index lookups later
        // skip those.
        boolean hasApiTimes = false;
        for (AiNoteTranscriptSegment s : segments) {
            if (s.getEndTimeMs() > s.getStartTimeMs()) {
                hasApiTimes = true;
                break;
            }
        }
        if (hasApiTimes) {
            List<SegmentTiming> out = new ArrayList<>(segments.size());
            for (AiNoteTranscriptSegment s : segments) {
                out.add(new SegmentTiming(s.getStartTimeMs(), s.getEndTimeMs()));
            }
            return out;
        }
        // With no times and no duration every timing is [0,0], which both lookups treat as empty.
        if (durationMs <= 0L) {
            List<SegmentTiming> out = new ArrayList<>(segments.size());
            for (AiNoteTranscriptSegment s : segments) {
                out.add(new SegmentTiming(0L, 0L));
            }
            return out;
        }
        int totalChars = 0;
        for (AiNoteTranscriptSegment s : segments) {
            totalChars += s.getText().length();
        }
        // totalChars is at least 1, so all-empty texts divide safely; each slice is then 0 and
        // every timing is [0,0].
        if (totalChars < 1) {
            totalChars = 1;
        }
        long cursor = 0L;
        List<SegmentTiming> out = new ArrayList<>(segments.size());
        for (AiNoteTranscriptSegment s : segments) {
            // Integer division truncates, so the slices may not fill the duration: 1000 ms over
            // texts of 1 and 2 chars gives slices 333 and 666, so the timings are [0,333) and
            // [333,999). The product is computed in long.
            long slice = durationMs * s.getText().length() / totalChars;
            long next = cursor + slice;
            // The cursor never passes durationMs.
            if (next > durationMs) {
                next = durationMs;
            }
            out.add(new SegmentTiming(cursor, next));
            cursor = next;
        }
        return out;
    }

    /**
     * 若 [positionMs] 落在某段半开区间 `[start, end)` 内，返回该段下标；否则返回 null。
     */
    @Nullable
    public static Integer indexOfSegmentAt(@NonNull List<SegmentTiming> timings, long positionMs) {
        for (int i = 0; i < timings.size(); i++) {
            SegmentTiming t = timings.get(i);
            if (t.endMs <= t.startMs) {
                continue;
            }
            // Same half-open test as the lookup below, but a miss yields null instead of a
            // fallback index.
            if (positionMs >= t.startMs && positionMs < t.endMs) {
                return i;
            }
        }
        return null;
    }

    /**
     * 精确命中时返回当前段；若落入空档，则取已播过的最后一段（进度不小于该段 end）；都没有时返回 0，列表为空时返回 -1。
     */
    public static int indexOfActiveSegment(@NonNull List<SegmentTiming> timings, long positionMs) {
        if (timings.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < timings.size(); i++) {
            SegmentTiming t = timings.get(i);
            if (t.endMs <= t.startMs) {
                continue;
            }
            if (positionMs >= t.startMs && positionMs < t.endMs) {
                return i;
            }
        }
        // Gap fallback: the highest index whose end is at or before the position, which is the
        // latest passed segment when timings run in order.
        for (int i = timings.size() - 1; i >= 0; i--) {
            SegmentTiming t = timings.get(i);
            if (t.endMs <= t.startMs) {
                continue;
            }
            if (positionMs >= t.endMs) {
                return i;
            }
        }
        // Reached when the position precedes every non-empty window, or when all windows are
        // empty.
        return 0;
    }

    private SegmentTimingUtils() {
    }
}
