/*
 * Turns one page of face-to-face translation segments from a network response into a
 * FaceHistoryDetailPage of FaceMessage items for the wrapped callback. Each segment with usable
 * source text becomes one message, and missing optional fields get defaults. A network failure is
 * not passed to onError; it is reported through onSuccess as an empty page with no further pages.
 * The onStart, onFinish and onSpecialError hooks use the interface's default bodies.
 */
package app.ai;

import app.login.network.ResultCallback;
import kotlin.collections.EmptyList;
import com.selbedex.crabapple.ai.model.FaceHistoryDetailPage;
import com.selbedex.crabapple.ai.model.FaceMessage;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.CommonPageListResult;
import com.selbedex.crabapple.network.NetworkHelper;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class FaceHistoryPageCallback implements NetworkHelper.NetworkCallback {
    /**
     * The page number and page size are echoed into the result and used to decide whether more
     * pages exist.
     */
    public final int pageNum;
    public final int pageSize;
    public final ResultCallback<FaceHistoryDetailPage> callback;
    public final AiTranslatorRepositoryImpl repository;

    public FaceHistoryPageCallback(int pageNum, int pageSize, ResultCallback<FaceHistoryDetailPage> detailPageCallback, AiTranslatorRepositoryImpl repository) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.callback = detailPageCallback;
        this.repository = repository;
    }

    @Override
    public void onFailure(String errorMsg, int code, boolean flag) {
        // The caller always gets a page, even on failure: an empty list with hasMore false, and
        // the error code and message are dropped.
        this.callback.onSuccess(new FaceHistoryDetailPage(EmptyList.INSTANCE, false, this.pageNum, this.pageSize));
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
    public void onSuccess(Object o) {
        // A null response is treated like an empty list, so the loop runs zero times and the total
        // counts as 0.
        CommonPageListResult commonPageListResult = (CommonPageListResult) o;
        List list;
        FaceMessage message;
        List segments;
        if (commonPageListResult != null) {
            list = commonPageListResult.getList();
        } else {
            list = null;
        }
        ArrayList<FaceMessage> messages = new ArrayList<>();
        if (list != null) {
            segments = list;
        } else {
            segments = EmptyList.INSTANCE;
        }
        for (Object item : segments) {
            // Each list item must be a FaceToFaceTranslateSegmentDTO or the cast throws.
            AIApiService.FaceToFaceTranslateSegmentDTO segment = (AIApiService.FaceToFaceTranslateSegmentDTO) item;
            String sourceText = segment.getSourceText();
            // Segments without source text are skipped
            if (sourceText == null || StringsKt.isBlank(sourceText)) {
                message = null;
            } else {
                String translatedText = segment.getTranslatedText();
                if (translatedText == null) {
                    translatedText = "";
                }
                Long id = segment.getId();
                // Without a server id, the message gets the current System.nanoTime() value as its
                // id.
                long longValue = id != null ? id.longValue() : System.nanoTime();
                Integer source = segment.getSource();
                boolean isSource = true;
                // Only a source value of exactly 1 marks the message as the source side; null, 0,
                // 2 or any other value gives false.
                if (source == null || source.intValue() != 1) {
                    isSource = false;
                }
                String sourceLanguage = segment.getSourceLanguage();
                if (sourceLanguage == null) {
                    sourceLanguage = "";
                }
                String translatedLanguage = segment.getTranslatedLanguage();
                if (translatedLanguage == null) {
                    translatedLanguage = "";
                }
                // The three fixed arguments (false, null, false) are the same for every message
                // built from history.
                message = new FaceMessage(longValue, sourceText, translatedText, isSource, false, null, false, sourceLanguage, translatedLanguage);
            }
            if (message != null) {
                messages.add(message);
            }
        }
        // hasMore is total > pageNum * pageSize. For example, total 45 with pageSize 20 gives true
        // at pageNum 2 (45 > 40) and false at pageNum 3 (45 > 60 fails). A null response gives
        // total 0 and so false.
        this.callback.onSuccess(new FaceHistoryDetailPage(messages, (commonPageListResult != null ? commonPageListResult.getTotal() : 0) > this.pageNum * this.pageSize, this.pageNum, this.pageSize));
    }
}
