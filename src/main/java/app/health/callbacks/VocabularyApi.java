/*
 * Declares asynchronous word-list operations that report through a non-null ResultCallback; the
 * list query is paged by page number and page size.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.WordsItem;

import java.util.List;

public interface VocabularyApi {
    void queryWordList(int pageNum, int pageSize, @androidx.annotation.NonNull ResultCallback<List<WordsItem>> callback, String deviceId);
    void queryWordDetail(WordsItem wordsItem, @androidx.annotation.NonNull ResultCallback<Boolean> callback);
}
