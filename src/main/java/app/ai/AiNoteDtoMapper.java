/*
 * Converts a server note DTO into AiNoteDetail, replacing missing fields with defaults and
 * deriving the title and analysis states from the data; a null DTO maps to null.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteAnalysisState;
import com.selbedex.crabapple.ai.model.AiNoteDetail;
import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus;
import com.selbedex.crabapple.ai.model.AiNoteTitleState;
import com.selbedex.crabapple.ai.repository.KeyPointListTypeToken;
import com.selbedex.crabapple.api.AIApiService;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiNoteDtoMapper {
    public static AiNoteDetail toNoteDetail(AIApiService.AiNoteModeDTO dto) {
        if (dto == null) {
            return null;
        }
        Long id = dto.getId();
        // A missing id becomes 0. A missing or blank title becomes "", which marks the title
        // LOADING, while "  Notes " trims to "Notes" and is READY.
        long noteId = id != null ? id.longValue() : 0L;
        String rawTitle = dto.getTitle();
        String title = rawTitle != null ? StringsKt.trim((CharSequence) rawTitle).toString() : null;
        if (title == null) {
            title = "";
        }
        AiNoteTitleState titleState = StringsKt.isBlank(title) ? AiNoteTitleState.LOADING : AiNoteTitleState.READY;

        // 关键要点以 JSON 字符串下发
        String point = dto.getPoint();
        List<AIApiService.AiNotePointDTO> points = null;
        if (point != null) {
            points = (List<AIApiService.AiNotePointDTO>) app.ui.ViewUtils.gson.fromJson(point,
                    new KeyPointListTypeToken().getType());
        }
        List<AiNoteKeyPoint> keyPoints;
        // A null Gson result, for example from a null point string, is treated like an empty list.
        // Otherwise each point DTO becomes an AiNoteKeyPoint in order, and malformed JSON makes
        // fromJson throw.
        if (points == null || points.isEmpty()) {
            keyPoints = Collections.emptyList();
        } else {
            ArrayList<AiNoteKeyPoint> mapped = new ArrayList<>(points.size());
            for (AIApiService.AiNotePointDTO pointDto : points) {
                mapped.add(new AiNoteKeyPoint(pointDto.getNumber(), pointDto.getContent()));
            }
            keyPoints = new ArrayList<>(mapped);
        }

        String summary = dto.getSummary();
        if (summary == null) {
            summary = "";
        }
        Integer state = dto.getState();
        AiNoteAnalysisState analysisState;
        // Server states 1, 2 and 3 map to LOADING, SUCCESS and ERROR. Any other or missing state
        // falls back on content: IDLE when there are no key points and the summary is blank, else
        // SUCCESS.
        if (state != null && state.intValue() == 1) {
            analysisState = AiNoteAnalysisState.LOADING;
        } else if (state != null && state.intValue() == 2) {
            analysisState = AiNoteAnalysisState.SUCCESS;
        } else if (state != null && state.intValue() == 3) {
            analysisState = AiNoteAnalysisState.ERROR;
        } else if (keyPoints.isEmpty() && StringsKt.isBlank(summary)) {
            analysisState = AiNoteAnalysisState.IDLE;
        } else {
            analysisState = AiNoteAnalysisState.SUCCESS;
        }

        String createTime = dto.getCreateTime();
        // Hyphens become slashes before trimming, so "a-b-c " turns into "a/b/c".
        String createText = createTime != null
                ? StringsKt.trim((CharSequence) createTime.replace('-', '/')).toString()
                : null;
        if (createText == null) {
            createText = "";
        }
        Integer duration = dto.getDuration();
        int seconds = duration != null ? duration.intValue() : 0;
        // Negative or missing durations clamp to 0 seconds, and 90 seconds becomes 90000 ms; the
        // long multiplier keeps large values from overflowing int.
        long durationMs = (seconds >= 0 ? seconds : 0) * 1000L;

        return new AiNoteDetail(noteId, dto.getSessionId(), title, titleState, createText, durationMs,
                dto.getFileName(), Collections.emptyList(), keyPoints, summary, analysisState,
                AiNoteProcessStatus.Companion.fromValue(dto.getProcessStatus()), dto.getType());
    }
}
