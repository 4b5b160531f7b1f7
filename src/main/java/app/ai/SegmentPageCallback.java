/*
 * Converts one page of simultaneous-translation segments from the network DTO into a
 * SimultaneousSegmentPageResult for the wrapped callback. Each DTO entry is trimmed, entries with
 * no text are dropped, and missing timings are filled from the other language or from the start
 * time. The page's total and a hasMore flag, based on the raw page size compared with the
 * requested pageSize, go along with the segments. Failures forward code and message; the other
 * hooks use the interface defaults.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.SimultaneousSegmentPageResult;
import com.selbedex.crabapple.ai.model.SimultaneousTextSegment;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段分页回调
 */
public final class SegmentPageCallback implements NetworkHelper.NetworkCallback {
    public final AiTranslatorRepositoryImpl translatorRepository;
    public final int pageSize;
    public final ResultCallback<SimultaneousSegmentPageResult> callback;

    public SegmentPageCallback(ResultCallback<SimultaneousSegmentPageResult> safeCallback, AiTranslatorRepositoryImpl translatorRepository, int pageSize) {
        this.callback = safeCallback;
        this.translatorRepository = translatorRepository;
        this.pageSize = pageSize;
    }

    @Override
    public final void onFailure(@NotNull String errorMsg, int errorCode, boolean isLoginError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        List<SimultaneousTextSegment> segments;
        AIApiService.TranslateSegmentPageDTO it = (AIApiService.TranslateSegmentPageDTO) obj;
        AiTranslatorRepositoryImpl aITranslatorRepository = this.translatorRepository;
        aITranslatorRepository.getClass();
        List<AIApiService.TranslateSegmentOrderDTO> dtoList = it != null ? it.getList() : null;
        // A missing body or list is treated as an empty page, giving an empty result rather than
        // an error.
        Iterable<AIApiService.TranslateSegmentOrderDTO> segmentDtos = (dtoList == null) ? CollectionsKt.emptyList() : dtoList;
        segments = new ArrayList<>();
        for (AIApiService.TranslateSegmentOrderDTO segmentDto : segmentDtos) {
            String sourceText = segmentDto.getSourceText();
            String srcText = sourceText != null ? StringsKt.trim((CharSequence) sourceText).toString() : null;
            if (srcText == null) {
                srcText = "";
            }
            String translatedText = segmentDto.getTranslatedText();
            String trgText = translatedText != null ? StringsKt.trim((CharSequence) translatedText).toString() : null;
            if (trgText == null) {
                trgText = "";
            }
            SimultaneousTextSegment segment;
            // Entries whose source and translated texts are both blank after trimming are skipped.
            if (StringsKt.isBlank(srcText) && StringsKt.isBlank(trgText)) {
                segment = null;
            } else {
                // 原文时间缺失时回退到译文时间，结束时间不早于开始时间
                Long sourceAudioStart = segmentDto.getSourceAudioStartMs();
                if (sourceAudioStart == null) {
                    sourceAudioStart = segmentDto.getTranslatedAudioStartMs();
                }
                // With neither source nor translated start present, the start is 0.
                long startMs = sourceAudioStart != null ? sourceAudioStart.longValue() : 0L;
                Long sourceAudioEnd = segmentDto.getSourceAudioEndMs();
                if (sourceAudioEnd == null) {
                    sourceAudioEnd = segmentDto.getTranslatedAudioEndMs();
                }
                // A missing end time falls back to the start, giving a zero-length span.
                long endMs = sourceAudioEnd != null ? sourceAudioEnd.longValue() : startMs;
                Long trgAudioStart = segmentDto.getTranslatedAudioStartMs();
                // Translated timings fall back to the resolved source start and end.
                long trgStartMs = trgAudioStart != null ? trgAudioStart.longValue() : startMs;

                Long trgAudioEnd = segmentDto.getTranslatedAudioEndMs();
                long trgEndMs = trgAudioEnd != null ? trgAudioEnd.longValue() : endMs;

                Integer segId = segmentDto.getSegmentId();
                // Ends earlier than their start are raised to the start. For example, start 500
                // with end 300 is stored as 500 to 500. A missing segment id becomes 0.
                segment = new SimultaneousTextSegment(segId != null ? segId.intValue() : 0, srcText, trgText, startMs,
                        endMs < startMs ? startMs : endMs, trgStartMs, trgEndMs < trgStartMs ? trgStartMs : trgEndMs);
            }
            if (segment != null) {
                segments.add(segment);
            }
        }
        Integer total = it != null ? it.getTotal() : null;
        int totalCount = total != null ? total.intValue() : 0;
        ResultCallback<SimultaneousSegmentPageResult> callback = this.callback;
        // The count covers the raw DTO list, including skipped blank entries.
        int pageCount = dtoList != null ? dtoList.size() : 0;
        // With a positive total, a non-empty page at least pageSize long means more pages remain.
        // For example, pageSize 20 and 20 rows gives true, while 12 rows gives false. Without a
        // total, only the length test applies, so an empty page with pageSize 0 still reports
        // true.
        boolean hasMore = totalCount > 0 ? pageCount != 0 && pageCount >= this.pageSize : pageCount >= this.pageSize;
        callback.onSuccess(new SimultaneousSegmentPageResult(segments, totalCount, hasMore));
    }
}
