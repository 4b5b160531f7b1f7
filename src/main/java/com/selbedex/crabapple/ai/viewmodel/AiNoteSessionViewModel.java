/*
 * Keeps a recording session's pause flag and elapsed time, and saves its transcript at most once.
 * updateTimer parses display text such as 05:30 into seconds, and getElapsedMs turns those seconds
 * into milliseconds. saveSession builds transcript text from ASR results and skips the save when
 * that text is blank. Otherwise it opens a note session through the repository, and a failure is
 * posted to errorMessage.
 */
package com.selbedex.crabapple.ai.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ai.session.AsrClient;

import kotlin.collections.CollectionsKt;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;

import app.ai.AiNoteActions;

import java.util.ArrayList;
import java.util.List;

import app.login.network.ResultCallback;

import kotlin.text.StringsKt;

/**
 * 录音会话 ViewModel。
 *
 * 管理会话保存、暂停状态与计时。
 */
public final class AiNoteSessionViewModel extends ViewModel {
    private final AiNoteActions repository;
    /**
     * Set before the repository answers, so a later saveSession returns early even if that call
     * fails.
     */
    private boolean hasSaved;
    private boolean userPaused;
    private int elapsedSeconds;

    private final MutableLiveData<String> _errorMessage;
    private final LiveData<String> errorMessage;

    public AiNoteSessionViewModel(AiNoteActions repository) {
        this.repository = repository;
        this._errorMessage = new MutableLiveData<>(null);
        this.errorMessage = _errorMessage;
    }

    public final LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /** 获取已录制时长（毫秒） */
    public final long getElapsedMs() {
        // The cast to long comes before the multiply, so large second counts cannot overflow int;
        // 330 seconds gives 330000.
        return (long) elapsedSeconds * 1000L;
    }

    /** 暂停/恢复 */
    public final void setUserPaused(boolean paused) {
        this.userPaused = paused;
    }

    public final boolean isUserPaused() {
        return userPaused;
    }

    /** 更新计时 */
    public final void updateTimer(String timeText) {
        elapsedSeconds = parseElapsedSeconds(timeText);
    }

    /**
     * 保存录音会话，仅保存一次。
     *
     * @param transcriptItems 识别结果列表
     */
    public final void saveSession(List<AsrClient.AsrResult> transcriptItems) {
        if (hasSaved) return;

        String transcriptText = buildTranscriptText(transcriptItems);
        if (StringsKt.isBlank(transcriptText)) {
            return;
        }
        // Only a non-blank transcript marks the session saved, so an empty session can still be
        // saved by a later call.
        hasSaved = true;

        AiNoteHistoryItem item = new AiNoteHistoryItem(0L, "", "", "", null, null, com.selbedex.crabapple.ai.model.AiNoteProcessStatus.GENERATING);

        repository.openNoteSession(item, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                _errorMessage.setValue(errorMsg);
            }
        });
    }

    private String buildTranscriptText(List<AsrClient.AsrResult> items) {
        // 只拼接已确定且非空白的识别结果
        List<AsrClient.AsrResult> finalItems = new ArrayList<>();
        for (AsrClient.AsrResult item : items) {
            if (item.isFinal && !StringsKt.isBlank(item.text)) {
                finalItems.add(item);
            }
        }
        // Final, non-blank results are trimmed and joined with newlines, and a limit of -1 means
        // nothing is truncated. Final results "a " and "b" give a and b on two lines.
        String result = CollectionsKt.joinToString(
                finalItems,
                "\n", "", "", -1, "...", TranscriptTextMapper.instance);

        // With no usable final result, this falls back to the last non-blank text of any result,
        // final or not, untrimmed. With none at all it returns an empty string.
        if (StringsKt.isBlank(result)) {
            for (int i = items.size() - 1; i >= 0; i--) {
                AsrClient.AsrResult item = items.get(i);
                if (!StringsKt.isBlank(item.text)) {
                    return item.text != null ? item.text : "";
                }
            }
            return "";
        }

        return result;
    }

    private int parseElapsedSeconds(String timeText) {
        List<String> parts = StringsKt.split(timeText, new String[]{":"}, false, 0);

        // Parse each part; unparseable parts count as 0
        int[] values = new int[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            Integer parsed = StringsKt.toIntOrNull(parts.get(i));
            values[i] = parsed != null ? parsed : 0;
        }

        // Two parts read as minutes and seconds, three as hours, minutes and seconds: 05:30 gives
        // 330 and 01:02:03 gives 3723. Any other count, such as a bare 45, gives 0. An unparsable
        // part counts as 0, so 1:x gives 60.
        return switch (values.length) {
            case 2 -> values[0] * 60 + values[1];
            case 3 -> values[0] * 3600 + values[1] * 60 + values[2];
            default -> 0;
        };
    }
}
