/*
 * Declares chat operations keyed by session id and device id. Most of them answer asynchronously
 * through DialogCallback. getDialogMessages returns its list directly, and sendDialogMessage also
 * returns a Disposable for disposing the send.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.ConversationPageResult;
import com.selbedex.crabapple.ai.model.Message;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public interface AiDialogActions {
    void clearChatLog(DialogCallback<Boolean> listener);

    void cacheMessages(int deviceId, List<Message> messages);

    void fetchConversationPage(String sessionId, int deviceId, int anchorId, DialogCallback<ConversationPageResult> callback);

    void textToSpeech(String text, String targetLang, DialogCallback<String> callback);

    void loadDialogHistory(String sessionId, int deviceId, DialogCallback<List<Message>> callback);

    void stopSending();

    Disposable sendDialogMessage(String sessionId, String content, int type, DialogCallback<Message> listener);

    List<Message> getDialogMessages(int deviceId);

    interface CancelCheck {
        boolean isCancelled();
    }

    interface DialogCallback<T> {
        /**
         * ErrorMessageConsumer in this document calls this with code 500 for any Rx error, and
         * TextSuccessConsumer calls onSuccess with each non-null string.
         */
        void onError(int code, String errorMsg);

        void onProgress(String result, String extra, boolean done);

        void onStart(String text);

        void onSuccess(T result);
    }
}
