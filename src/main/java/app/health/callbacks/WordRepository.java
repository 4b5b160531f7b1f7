/*
 * Sends vocabulary requests through a lazily obtained ApiService and adapts the replies to
 * ResultCallbacks. queryWordDetail sends a deleteWord request for the word's id, and WordCallback
 * handles the reply. queryWordList builds a paged WordListRequest, and VocabularyCallback handles
 * the reply. Each call stores its Disposable in a field, overwriting the one from the previous
 * call.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.WordListRequest;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.WordsItem;

import java.util.List;
import com.selbedex.crabapple.network.ApiService;
import com.selbedex.crabapple.network.NetworkClient;
import com.selbedex.crabapple.network.NetworkHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import user.session.UserSession;

public final class WordRepository implements VocabularyApi {
    /**
     * ApiServiceProvider runs only on the first getValue, so NetworkClient is asked for the
     * ApiService once, and both queries reuse the result.
     */
    public final kotlin.Lazy apiService$delegate = kotlin.LazyKt.lazy(ApiServiceProvider.INSTANCE);
    public Disposable deleteWordDisposable;
    public Disposable wordListDisposable;

    @Override
    public final void queryWordDetail(WordsItem word, ResultCallback<Boolean> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(word, "word");
        this.deleteWordDisposable = NetworkHelper.INSTANCE.executeRequest(((ApiService) this.apiService$delegate.getValue())
                .deleteWord(word.getWordsId()), new WordCallback(callback));
    }

    @Override
    public final void queryWordList(int pageNum, int pageSize, ResultCallback<List<WordsItem>> vocabularyListCallback, String deviceId) {
        int userId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        UserSession.INSTANCE.getClass();
        // The user id is read from the global session at call time, not passed in by the caller.
        userId = UserSession.getUserId();
        // The argument order is pageNum, pageSize, deviceId, userId; for example, page 1 of 20 for
        // user 42 gives (1, 20, deviceId, 42).
        WordListRequest wordListRequest = new WordListRequest(pageNum, pageSize, deviceId, userId);
        this.wordListDisposable = NetworkHelper.INSTANCE.executeRequest(((ApiService) this.apiService$delegate.getValue())
                .getWordList(wordListRequest), new VocabularyCallback(vocabularyListCallback));
    }

    public static final class ApiServiceProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

        public ApiServiceProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return NetworkClient.INSTANCE.getApiService();
        }
    }
}
