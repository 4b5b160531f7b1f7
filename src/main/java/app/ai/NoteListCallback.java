/*
 * Turns a paged note-history response into history items for a ResultCallback. onSuccess reads the
 * page's list, keeps notes whose isDel is null or 0, and maps each kept note to an
 * AiNoteHistoryItem. Notes without a session id are skipped, and the rest keep the response order.
 * Failures forward the code and message and drop the login flag. The start, finish and
 * special-error hooks use the interface defaults.
 */
package app.ai;


import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.CommonPageListResult;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录网络请求回调
 */
public final class NoteListCallback implements NetworkHelper.NetworkCallback {
    public final AiNoteRepository repository;
    public final ResultCallback<List<AiNoteHistoryItem>> callback;

    public NoteListCallback(AiNoteRepository repository, ResultCallback<List<AiNoteHistoryItem>> noteListCallback) {
        this.callback = noteListCallback;
        this.repository = repository;
    }

    @Override
    public final void onFailure(@NotNull String errorMsg, int errorCode, boolean isLoginError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // ResultCallback takes the code first, the reverse of onFailure's order.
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
        // A null response and a null list both end as an empty list, so the caller still gets
        // onSuccess with no items.
        List list = null;
        CommonPageListResult commonPageListResult = (CommonPageListResult) obj;
        if (commonPageListResult != null) {
            list = commonPageListResult.getList();
        }
        Iterable notes = (list == null) ? CollectionsKt.emptyList() : list;
        AiNoteRepository aiNoteRepository = this.repository;
        ArrayList activeNotes = new ArrayList();
        // 过滤已删除的笔记
        for (Object note : notes) {
            Integer del = ((AIApiService.AiNoteModeDTO) note).isDel();
            aiNoteRepository.getClass();
            // A null isDel counts as not deleted; any nonzero value drops the note.
            if (del == null || del.intValue() == 0) {
                activeNotes.add(note);
            }
        }
        ArrayList<AiNoteHistoryItem> items = new ArrayList<>();
        for (Object element : activeNotes) {
            AIApiService.AiNoteModeDTO dto = (AIApiService.AiNoteModeDTO) element;
            aiNoteRepository.getClass();
            AiNoteHistoryItem result;
            // A null result is skipped further down, so items can be shorter than activeNotes.
            if (dto.getSessionId() == null) {
                result = null;
            } else {
                String title = dto.getTitle();
                String createTime = dto.getCreateTime();
                if (createTime == null) {
                    createTime = "";
                }
                Integer duration = dto.getDuration();
                // A missing duration counts as 0, which gives an empty durationText and leaves
                // only the creation time for the subtitle.
                int totalSeconds = duration != null ? duration : 0;
                String durationText;
                if (totalSeconds <= 0) {
                    durationText = "";
                } else {
                    // For example, 3725 seconds gives hours 1, minutes 2 and seconds 5. For 125
                    // seconds hours is 0, so only the minutes 2 and seconds 5 are used. For 40
                    // seconds only the seconds are used.
                    int hours = totalSeconds / 3600;
                    int minutes = totalSeconds % 3600 / 60;
                    int seconds = totalSeconds % 60;
                    if (hours > 0) {
                        durationText = hours + "" + minutes + "" + seconds + "";
                    } else if (minutes > 0) {
                        durationText = minutes + "" + seconds + "";
                    } else {
                        durationText = seconds + "";
                    }
                }
                // 副标题由创建时间和时长拼接，缺一时取另一项
                String subtitle;
                if (!StringsKt.isBlank(createTime) && !StringsKt.isBlank(durationText)) {
                    subtitle = createTime + "" + durationText;
                } else if (!StringsKt.isBlank(createTime)) {
                    subtitle = createTime;
                } else if (!StringsKt.isBlank(durationText)) {
                    subtitle = durationText;
                } else {
                    subtitle = "";
                }
                Long id = dto.getId();
                // A missing id becomes 0 and a missing title an empty string. The fifth argument
                // is always null, and the raw process status is mapped through
                // AiNoteProcessStatus.fromValue.
                result = new AiNoteHistoryItem(id != null ? id.longValue() : 0L, dto.getSessionId(), title != null ? title : "", subtitle, null, dto.getType(), AiNoteProcessStatus.Companion.fromValue(dto.getProcessStatus()));
            }
            if (result != null) {
                items.add(result);
            }
        }

        // Called once for every successful response, even when every note was filtered out.
        this.callback.onSuccess(items);
    }
}
