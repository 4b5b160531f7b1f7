/*
 * Builds a SimultaneousHistoryDetail for one simultaneous-translation session. It combines the
 * detail DTO given at construction with the two audio paths that arrive as a Pair in onSuccess.
 * From these it works out millisecond durations, joined source and translated text, time-spaced
 * text segments, language names, a badge string and a title, then passes the detail to the wrapped
 * callback. Errors are forwarded unchanged. The DTO must be set before onSuccess runs, since every
 * derived value reads it.
 */
package app.ai;

import kotlin.Pair;
import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import com.selbedex.crabapple.ai.LanguageMapper;
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail;
import com.selbedex.crabapple.ai.model.SimultaneousTextSegment;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SimultaneousDetailCallback implements ResultCallback {
    public final ResultCallback<SimultaneousHistoryDetail> callback;
    public final AiTranslatorRepositoryImpl repository;
    /**
     * The session DTO whose fields supply everything in the detail except the two audio paths.
     */
    public final AIApiService.TranslateModeDetailDTO dto;

    public SimultaneousDetailCallback(ResultCallback<SimultaneousHistoryDetail> resultCallback, AiTranslatorRepositoryImpl aiTranslatorRepositoryImpl, AIApiService.TranslateModeDetailDTO translateModeDetailDTO) {
        this.callback = resultCallback;
        this.repository = aiTranslatorRepositoryImpl;
        this.dto = translateModeDetailDTO;
    }

    @Override
    public void onError(int code, String errorMsg) {
        this.callback.onError(code, errorMsg);
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a kotlin Pair whose first and second values are strings; they are
        // passed on, in that order, as the two audio paths of the detail.
        Pair pair = (Pair) o;
        String firstAudioPath = (String) pair.getFirst();
        String secondAudioPath = (String) pair.getSecond();
        SimpleDateFormat dateFormat = AiTranslatorRepositoryImpl.serverDateFormat;
        String sessionId = this.dto.getSessionId();
        // The detail id is the sessionId string hash, widened to long and masked to clear only the
        // sign bit. A hash of 5 stays 5, a hash of -1 becomes Long.MAX_VALUE, and a null sessionId
        // hashes "" to 0, so the id is never negative.
        long hashCode = (sessionId == null ? "" : sessionId).hashCode() & 0x7fffffffffffffffL;
        Integer duration = this.dto.getDuration();
        int durationValue;
        if (duration != null) {
            durationValue = duration;
        } else {
            durationValue = 0;
        }
        // Durations are in seconds. Negatives clamp to 0, and the 1000L factor makes the multiply
        // long, so 90 becomes 90000 ms without int overflow.
        long durationMs = (durationValue < 0 ? 0 : durationValue) * 1000L;
        Integer toDuration = this.dto.getToDuration();
        int toDurationValue;
        // toDuration falls back to duration and then to 0, so a session with only duration 30 gets
        // 30000 ms for both values.
        if (toDuration == null && (toDuration = this.dto.getDuration()) == null) {
            toDurationValue = 0;
        } else {
            toDurationValue = toDuration;
        }
        long toDurationMs = (toDurationValue < 0 ? 0 : toDurationValue) * 1000L;
        ArrayList segments = new ArrayList<>();
        ArrayList sourceTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
        // Each segment's source text is collected here, then the next loop keeps only the
        // non-blank entries; the translated texts get the same treatment below.
        for (SimultaneousTextSegment segment : (ArrayList<SimultaneousTextSegment>) segments) {
            sourceTexts.add(segment.getSourceText());
        }
        ArrayList nonBlankSourceTexts = new ArrayList<>();
        for (Object item : sourceTexts) {
            if (!StringsKt.isBlank((String) item)) {
                nonBlankSourceTexts.add(item);
            }
        }
        ArrayList translatedTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
        for (SimultaneousTextSegment segment : (ArrayList<SimultaneousTextSegment>) segments) {
            translatedTexts.add(segment.getTranslatedText());
        }
        ArrayList nonBlankTranslatedTexts = new ArrayList<>();
        for (Object item : translatedTexts) {
            if (!StringsKt.isBlank((String) item)) {
                nonBlankTranslatedTexts.add(item);
            }
        }
        // The pieces are joined with single spaces and no prefix, postfix or limit, so ["Hi",
        // "there"] becomes "Hi there" and the "..." marker is never added.
        String sourceJoined = CollectionsKt.joinToString(nonBlankSourceTexts, " ", "", "", -1, "...", null);
        String translatedJoined = CollectionsKt.joinToString(nonBlankTranslatedTexts, " ", "", "", -1, "...", null);
        // Without timed segments, spread the duration evenly over the text pieces
        if (segments.isEmpty()) {
            // The piece count is the longer of the two text lists, with a minimum of 1. A non-zero
            // duration is split evenly by integer division; a zero duration uses 1000 ms per
            // piece.
            int max = Math.max(nonBlankSourceTexts.size(), Math.max(nonBlankTranslatedTexts.size(), 1));
            long step;
            if (durationMs > 0L) {
                step = durationMs / max;
            } else {
                step = 1000L;
            }
            IntRange range = RangesKt.until(0, max);
            segments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                Object sourcePiece;
                if (index >= 0 && index < nonBlankSourceTexts.size()) {
                    sourcePiece = nonBlankSourceTexts.get(index);
                } else {
                    // If one list is shorter, its last piece is repeated, or "" is used when it is
                    // empty. With 3 source and 2 translated pieces, piece 2 reuses translated
                    // piece 1.
                    sourcePiece = (String) CollectionsKt.lastOrNull(nonBlankSourceTexts);
                    if (sourcePiece == null) {
                        sourcePiece = "";
                    }
                }
                String sourceText = (String) sourcePiece;
                Object translatedPiece;
                if (index >= 0 && index < nonBlankTranslatedTexts.size()) {
                    translatedPiece = nonBlankTranslatedTexts.get(index);
                } else {
                    translatedPiece = (String) CollectionsKt.lastOrNull(nonBlankTranslatedTexts);
                    if (translatedPiece == null) {
                        translatedPiece = "";
                    }
                }
                String translatedText = (String) translatedPiece;
                long start = step * index;
                long end;
                // The last piece ends at the full duration, so it absorbs the remainder of the
                // division. For 10000 ms over 3 pieces, step is 3333 and the pieces are 0-3333,
                // 3333-6666 and 6666-10000.
                if (index == max - 1) {
                    end = durationMs < step ? step : durationMs;
                } else {
                    end = (index + 1) * step;
                }
                // Every synthetic segment has id 0, and both of its time pairs hold the same start
                // and end.
                segments.add(new SimultaneousTextSegment(0, sourceText, translatedText, start, end, start, end));
            }
        }
        LanguageMapper languageMapper = LanguageMapper.INSTANCE;
        String language = this.dto.getLanguage();
        Pair languagePair;
        if (language == null || StringsKt.isBlank(language)) {
            languagePair = new Pair<>("", "");
        } else {
            // The language field holds "from-to" codes
            List parts = StringsKt.split(language, new String[]{"-"}, false, 2);
            Map codeMap = LanguageMapper.codeNameMap(LanguageMapper.DEFAULT, 1);
            String firstPart = (String) CollectionsKt.getOrNull(parts, 0);
            String firstCode = firstPart == null ? "" : firstPart;
            Locale locale = Locale.ROOT;
            String firstLower = firstCode.toLowerCase(locale);
            // The lookup uses the code in lower case under Locale.ROOT. If the map has no entry
            // for it, the part is kept as written, and a missing part becomes "".
            String languageFrom = (String) codeMap.get(firstLower);
            if (languageFrom == null) {
                languageFrom = (String) CollectionsKt.getOrNull(parts, 0);
                if (languageFrom == null) {
                    languageFrom = "";
                }
            }
            Map secondCodeMap = LanguageMapper.codeNameMap(LanguageMapper.DEFAULT, 1);
            String secondPart = (String) CollectionsKt.getOrNull(parts, 1);
            String secondLower = (secondPart == null ? "" : secondPart).toLowerCase(locale);
            String languageTo = (String) secondCodeMap.get(secondLower);
            if (languageTo == null) {
                languageTo = (String) CollectionsKt.getOrNull(parts, 1);
                if (languageTo == null) {
                    languageTo = "";
                }
            }
            languagePair = new Pair<>(languageFrom, languageTo);
        }
        String fromLanguage = (String) languagePair.getFirst();
        String toLanguage = (String) languagePair.getSecond();
        // The badge is built from the raw language string, not from the resolved names.
        String badgeString = LanguageMapper.toBadgeString(this.dto.getLanguage());
        String title = this.dto.getTitle();
        if (title == null) {
            title = "";
        }
        if (StringsKt.isBlank(title)) {
            // Without a title, the first line of the joined source text, cut to 80 characters, is
            // used. Joined text that is empty or blank ends up as the placeholder below.
            String firstLine = (String) CollectionsKt.firstOrNull(StringsKt.lines(sourceJoined));
            if (firstLine != null) {
                title = StringsKt.take(firstLine, 80);
            } else {
                title = null;
            }
            if (title == null) {
                title = "";
            }
            if (StringsKt.isBlank(title)) {
                title = "无翻译内容";
            }
        }
        String formatDateTime = AiTranslatorRepositoryImpl.formatDateTime(this.dto.getCreateTime());
        // The audio paths keep the Pair's order, segments is either the incoming list or the
        // synthesized one, and processStatus is mapped through AiNoteProcessStatus.fromValue.
        this.callback.onSuccess(new SimultaneousHistoryDetail(hashCode, title, formatDateTime, durationMs, toDurationMs, "", badgeString, fromLanguage, toLanguage, sourceJoined, translatedJoined, firstAudioPath, secondAudioPath, segments, this.dto.getSessionId(), this.dto.getCreateTime(), null, AiNoteProcessStatus.Companion.fromValue(this.dto.getProcessStatus())));
    }
}
