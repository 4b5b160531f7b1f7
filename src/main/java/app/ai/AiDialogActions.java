package app.ai;

import com.selbedex.crabapple.ai.model.ConversationPageResult;
import com.selbedex.crabapple.ai.model.Message;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public interface AiDialogActions {
    void attachDialogListener(DialogCallback<Boolean> listener);

    void showMessages(int type, List<Message> messages);

    void requestDialogReply(String text, int apiType, int count, DialogCallback<ConversationPageResult> callback);

    void translateDialogText(String text, String targetLang, DialogCallback<String> callback);

    void loadDialogHistory(String advice, int maxSize, DialogCallback<List<Message>> callback);

    void clearDialog();

    /**
     * The only method here that returns a Disposable. Progress and the result still go to the
     * listener.
     */
    Disposable sendDialogMessage(String text, String lang, int type, DialogCallback<Message> listener);

    List<Message> getDialogMessages(int type);

    interface CancelCheck {
        boolean isCancelled();
    }

    interface DialogCallback<T> {
        void onError(int code, String errorMsg);

        void onProgress(String result, String extra, boolean done);

        void onStart(String text);

        void onSuccess(T result);
    }
}
