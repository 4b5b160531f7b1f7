/*
 * Feeds an RxJava observable with a device's dialog history. On subscription it takes the chat
 * repository from its owner's lazy holder and asks it for the history of the given IMEI, passing
 * the emitter wrapped in a ChatMessageCallback. The mode decides which chat type is requested.
 */
package app.health.callbacks;

import app.ai.ChatRepository;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ImeiDataSubscriber implements ObservableOnSubscribe<Object> {
    public final IotApiRepository owner;
    public final String imei;
    public final int mode;

    public ImeiDataSubscriber(IotApiRepository owner, String imei, int mode) {
        this.owner = owner;
        this.imei = imei;
        this.mode = mode;
    }

    @Override
    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Object> emitter) {
        // The repository is resolved only when an observer subscribes, not when this object is
        // built.
        ChatRepository repository = owner.getChatRepositoryLazy().getValue();

        // Mode 1 loads chat type 3, mode 2 chat type 4, any other mode chat type 1.
        int chatType = 1;
        if (mode != 1) {
            if (mode == 2) {
                chatType = 4;
            }
        } else {
            chatType = 3;
        }

        repository.loadDialogHistory(imei, chatType, new ChatMessageCallback((ObservableEmitter) emitter));
    }

}
