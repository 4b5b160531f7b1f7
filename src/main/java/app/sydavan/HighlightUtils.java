/*
 * Maps a playback position onto a character range inside a full transcript text, then colours that
 * range. findHighlightRange first picks the segment whose time window holds the position, or else
 * the last segment already passed. It then finds where that segment's text sits in the full text
 * by matching every earlier segment in order, and sizes the range by how far the position has
 * moved through the segment's time window. buildHighlightedText wraps the result in a
 * SpannableString, with one span over the whole text and one over the range. The isSource flag
 * decides which time fields and which text field are read from each segment.
 */
package app.sydavan;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbedex.crabapple.ai.model.SimultaneousTextSegment;

import java.util.List;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * 对照转写：用 <b>当前时刻落在哪一段</b> 定位，再在 <b>全文约束</b> 下解析该段在全文中的区间。
 */
public final class HighlightUtils {

    /**
     * Character range in the full text, start inclusive and end exclusive, in the form setSpan
     * takes; equality and the hash both use both indices.
     */
    public static final class HighlightRange {
        public final int startIndex;
        public final int endIndex;

        public HighlightRange(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HighlightRange)) {
                return false;
            }
            HighlightRange other = (HighlightRange) o;
            if (startIndex != other.startIndex) {
                return false;
            }
            return endIndex == other.endIndex;
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(startIndex) * 31;
            return Integer.hashCode(endIndex) + result;
        }

        @Override
        public final String toString() {
            return "HighlightRange(startIndex=" + startIndex + ", endIndex=" + endIndex + ")";
        }
    }

    /**
     * @param isSource true 用段的 [startMs,endMs] 与 sourceText；false 用译文时间轴与 translatedText。
     * @return 全文中要高亮的区间；无法定位时 null
     */
    @Nullable
    public static HighlightRange findHighlightRange(
            @NonNull String fullText,
            @NonNull List<SimultaneousTextSegment> segments,
            long positionMs,
            boolean isSource) {
        if (StringsKt.isBlank(fullText)) {
            return null;
        }
        // idx stays -1 when no window holds the position; segments are scanned in list order, so
        // where windows overlap the lowest index wins.
        int idx = -1;
        for (int i = 0; i < segments.size(); i++) {
            SimultaneousTextSegment seg = segments.get(i);
            long st = isSource ? seg.getStartMs() : seg.getTranslatedStartMs();
            long en = isSource ? seg.getEndMs() : seg.getTranslatedEndMs();
            if (positionMs >= st && positionMs < en) {
                idx = i;
                break;
            }
        }
        if (idx < 0) {
            // Fallback for a position in a gap or past the end: scanning from the back picks the
            // highest index whose end is at or before the position; a position before every
            // segment leaves idx at -1 and the method returns null.
            for (int i = segments.size() - 1; i >= 0; i--) {
                SimultaneousTextSegment seg = segments.get(i);
                long end = isSource ? seg.getEndMs() : seg.getTranslatedEndMs();
                if (positionMs >= end) {
                    idx = i;
                    break;
                }
            }
        }
        if (idx < 0) {
            return null;
        }
        SimultaneousTextSegment seg = segments.get(idx);
        @NonNull String inSeg = isSource ? seg.getSourceText() : seg.getTranslatedText();
        if (StringsKt.isBlank(inSeg)) {
            return null;
        }

        // 全文中从前一段的结尾向后找，保证顺序
        int cursor = 0;
        int start = -1;
        for (int i = 0; i < segments.size(); i++) {
            SimultaneousTextSegment s = segments.get(i);
            @NonNull String v = isSource ? s.getSourceText() : s.getTranslatedText();
            if (StringsKt.isBlank(v)) {
                continue;
            }
            // Each earlier non-blank segment is searched from the cursor, and a hit moves the
            // cursor past it, so text that appears twice maps to the occurrence after the previous
            // segment; a miss leaves the cursor where it was.
            int matchIndex = StringsKt.indexOf(fullText, v, cursor, false);
            if (i == idx) {
                // 目标段：优先取游标之后的命中，否则取全文首次命中
                start = matchIndex >= 0 ? matchIndex : StringsKt.indexOf(fullText, v, 0, false);
                break;
            }
            if (matchIndex >= 0) {
                cursor = matchIndex + v.length();
            }
        }
        if (start < 0) {
            return null;
        }

        long s0 = isSource ? seg.getStartMs() : seg.getTranslatedStartMs();
        long e0 = isSource ? seg.getEndMs() : seg.getTranslatedEndMs();
        // den is at least 1, so a zero-length or inverted window cannot divide by zero.
        long den = e0 - s0;
        if (den < 1) {
            den = 1;
        }
        // Example: window 1000–3000 ms, position 2000, segment text of 10 chars gives num 1000,
        // den 2000, f 0.5, c 5, so the range is [start, start+5). In the fallback case the
        // position is at or past the end, so f is 1 and the whole segment text is covered.
        long num = RangesKt.coerceIn(positionMs - s0, 0L, den);
        float f = (float) num / den;
        f = RangesKt.coerceIn(f, 0f, 1f);
        int c = (int) (inSeg.length() * f);
        // At least one character is highlighted, even at the very start of the window.
        if (c < 1) {
            c = 1;
        }
        int end = start + c;
        int fullLen = fullText.length();
        if (end > fullLen) {
            end = fullLen;
        }
        return new HighlightRange(start, end);
    }

    @NonNull
    public static CharSequence buildHighlightedText(
            @NonNull final String fullText,
            @NonNull List<SimultaneousTextSegment> segments,
            long positionMs,
            boolean isSource) {
        // Blank text returns an empty string with no spans.
        if (StringsKt.isBlank(fullText)) {
            return "";
        }
        SpannableString spannable = new SpannableString(fullText);
        int gray = Color.parseColor("#8A8FA8");
        int primary = Color.parseColor("#4963F4");
        // The base span covers every character and is set before the range span; when no range is
        // found the text is returned with only this span.
        spannable.setSpan(new ForegroundColorSpan(gray), 0, fullText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        HighlightRange r = findHighlightRange(fullText, segments, positionMs, isSource);
        if (r == null) {
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(primary), r.startIndex, r.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private HighlightUtils() {
    }
}
