package app.health.callbacks;

import com.selbedex.crabapple.iot.model.WordListRequest;
import com.selbedex.crabapple.iot.model.WordsItem;
import com.selbedex.crabapple.iot.viewmodel.DeleteWordCallback;
import com.selbedex.crabapple.iot.viewmodel.VocabularyListCallback;
import com.selbedex.crabapple.network.ApiService;
import com.selbedex.crabapple.network.NetworkClient;
import com.selbedex.crabapple.network.NetworkHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import user.session.UserSession;

/**
 * Each query stores its Disposable in a field, so a second query of the same kind replaces the
 * earlier handle.
 */
public final class WordRepository implements VocabularyApi {
    public final pd.m_2 apiService$delegate = pd.f_2.b(ApiServiceProvider.INSTANCE);
    public Disposable deleteWordDisposable;
    public Disposable wordListDisposable;

    @Override
    public final void queryWordDetail(WordsItem word, DeleteWordCallback callback) {
        ee.n_2.g(word, "word");
        // Only the word's id is sent; the result reaches the callback through WordCallback.
        this.deleteWordDisposable = NetworkHelper.INSTANCE.executeRequest(((ApiService) this.apiService$delegate.getValue())
                .deleteWord(word.getWordsId()), new WordCallback(callback));
    }

    @Override
    public final void queryWordList(int pageNum, int pageSize, VocabularyListCallback vocabularyListCallback, String deviceId) {
        int userId;
        ee.n_2.g(deviceId, "deviceId");
        UserSession.instance.getClass();
        // Every list request carries the session's user id as well as the device id.
        userId = UserSession.getUserId();
        WordListRequest wordListRequest = new WordListRequest(pageNum, pageSize, deviceId, userId);
        this.wordListDisposable = NetworkHelper.INSTANCE.executeRequest(((ApiService) this.apiService$delegate.getValue())
                .getWordList(wordListRequest), new VocabularyCallback(vocabularyListCallback));
    }

    /**
     * Supplies the ApiService from NetworkClient; invoke() takes no arguments.
     */
    public static final class ApiServiceProvider extends ee.o_2 implements de.a_2 {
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
