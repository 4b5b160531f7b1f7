package app.health.callbacks;

import com.selbedex.crabapple.iot.model.WordsItem;
import com.selbedex.crabapple.iot.viewmodel.DeleteWordCallback;
import com.selbedex.crabapple.iot.viewmodel.VocabularyListCallback;

/**
 * Vocabulary requests. Results arrive through the given callbacks.
 */
public interface VocabularyApi {
    void queryWordList(int i, int i2, @androidx.annotation.NonNull VocabularyListCallback callback, String deviceId);
    void queryWordDetail(WordsItem wordsItem, @androidx.annotation.NonNull DeleteWordCallback callback);
}
