/*
 * Turns a face-to-face translation session DTO into a FaceHistoryDetail and hands it to the
 * wrapped callback, while errors pass through with their code and message unchanged. The title
 * comes from the DTO if it is not blank. Otherwise it comes from the first message's source text,
 * and failing that a fixed placeholder string is used.
 */
package app.ai;

import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selbedex.crabapple.ai.model.FaceHistoryDetail;
import com.selbedex.crabapple.ai.model.FaceMessage;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import kotlin.text.StringsKt;

public final class FaceHistoryDetailCallback implements ResultCallback {
    public final ResultCallback<FaceHistoryDetail> callback;
    public final AiTranslatorRepositoryImpl repository;

    public FaceHistoryDetailCallback(AiTranslatorRepositoryImpl repository, ResultCallback<FaceHistoryDetail> detailResultCallback) {
        this.callback = detailResultCallback;
        this.repository = repository;
    }

    @Override
    public void onError(int code, String errorMsg) {
        this.callback.onError(code, errorMsg);
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a FaceToFaceTranslateModeDTO, or the cast throws ClassCastException;
        // a null result would fail at getTitle.
        AIApiService.FaceToFaceTranslateModeDTO mode = (AIApiService.FaceToFaceTranslateModeDTO) o;
        EmptyList messages = EmptyList.INSTANCE;
        String title = mode.getTitle();
        if (title == null) {
            title = "";
        }
        // A null title was turned into "" above, so blank and missing titles take the same
        // fallback path. Because messages here is the empty list, firstOrNull returns null and the
        // placeholder is chosen.
        if (StringsKt.isBlank(title)) {
            FaceMessage faceMessage = (FaceMessage) CollectionsKt.firstOrNull(messages);
            if (faceMessage != null) {
                String sourceText = faceMessage.getSourceText();
                if (sourceText != null) {
                    // Source text is cut to at most 80 characters, so a 200-character sentence
                    // yields its first 80.
                    title = StringsKt.take(sourceText, 80);
                } else {
                    title = "无翻译内容";
                }
            } else {
                title = "无翻译内容";
            }
        }
        String formattedTime = AiTranslatorRepositoryImpl.formatDateTime(mode.getCreateTime());
        Integer duration = mode.getDuration();
        // A missing duration becomes 0, so the detail always gets a plain int.
        int durationValue = duration != null ? duration.intValue() : 0;
        Long id = mode.getId();
        // A missing id becomes 0L. The four "" arguments and the empty message list are passed as
        // given, and createTime goes in both raw and formatted.
        this.callback.onSuccess(new FaceHistoryDetail(id != null ? id.longValue() : 0L, title, formattedTime, "", "", "", "", messages, mode.getSessionId(), mode.getCreateTime(), durationValue, mode.getLanguage()));
    }
}
