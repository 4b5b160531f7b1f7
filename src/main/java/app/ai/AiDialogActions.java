package app.ai;

import com.selbedex.crabapple.ai.model.Message;
import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public interface AiDialogActions {
    void attachDialogListener(AIDialogViewModel.DialogListener listener);

    void showMessages(int type, List<Message> messages);

    /**
     * Takes a raw DialogCallback, so the result type is not checked at compile time.
     */
    void requestDialogReply(String text, int apiType, int count, DialogCallback callback);

    void translateDialogText(String text, String targetLang, DialogCallback<String> callback);

    void loadDialogHistory(String advice, int maxSize, DialogCallback<List<Message>> callback);

    void clearDialog();

    /**
     * The only method here that returns a Disposable. Progress and the result still go to the
     * listener.
     */
    Disposable sendDialogMessage(String text, String lang, int type, AIDialogViewModel.MessageListener listener);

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
