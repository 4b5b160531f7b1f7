/*
 * Runnable dispatching on a kind fixed at construction. Kind 0 is an init timeout for an
 * AsrClient: while it is still connecting or has a retry pending, it either retries or logs and
 * reports that the server did not answer init. Kind 1 scrolls an added AiDialogFragment's message
 * list to its first or last item, depending on the fragment mode, and sets isPaused while a
 * follow-up task posted to the list runs. Kind 2 clears the waveform-pending flag and redraws the
 * waveform if the fragment is added. Other kinds do nothing.
 */
package ai.session;

import a.RouterMap__TheRouter__376640136;
import a.TheRouterServiceProvideInjecter;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import app.callbacks.ScrollToBottomTask;

import com.selbedex.crabapple.ai.fragment.AiDialogFragment;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousSessionFragment;
import com.selbedex.crabapple.ai.model.Message;
import com.selbedex.crabapple.databinding.FragmentAiDialogBinding;
import com.therouter.router.RouteItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

public final class MultiTask implements Runnable {
    public final int type;
    public final Object target;

    public MultiTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (type) {

            case 0:
                AsrClient client = (AsrClient) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
                // The retry flag is checked first, so a pending retry reconnects even if the state
                // has already left CONNECTING.
                if (client.state == AsrClient.State.CONNECTING || client.retryPending) {
                    if (client.retryPending) {
                        client.scheduleReconnect();
                    } else {
                        // The 30 is a literal in the text and is not derived from any field.
                        String message = "服务端未响应 init（" + 30 + "s），请确认 ASR 服务已启动：wss://asr.service.example/api/v1/app/asr/ws";
                        client.log(message);
                        client.onError(message);
                    }
                }


                break;

            case 1:
                AiDialogFragment dialogFragment = (AiDialogFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Nothing happens when the fragment is detached, because its binding and view
                // model are only touched while it is added.
                if (dialogFragment.isAdded()) {
                    dialogFragment.isPaused = true;
                    List<Message> list = dialogFragment.getViewModel().getMessages().getValue();
                    int size;
                    if (list != null) {
                        // size holds the last index: an empty list gives -1, while a null list
                        // gives 0 and still scrolls to the top.
                        size = list.size() - 1;
                    } else {
                        size = 0;
                    }
                    // With an empty list there is nothing to scroll, so the pause flag is cleared
                    // at once.
                    if (size < 0) {
                        dialogFragment.isPaused = false;
                    } else {
                        // Mode 1 scrolls to position 0 and posts UiTask2 kind 1 to clear isPaused
                        // afterwards; other modes scroll to the last index and post a follow-up
                        // carrying that index.
                        if (dialogFragment.mode == 1) {
                            ((FragmentAiDialogBinding) dialogFragment.getBinding()).rvMessages.scrollToPosition(0);
                            ((FragmentAiDialogBinding) dialogFragment.getBinding()).rvMessages.post(new UiTask2(1, dialogFragment));
                        } else {
                            ((FragmentAiDialogBinding) dialogFragment.getBinding()).rvMessages.scrollToPosition(size);
                            ((FragmentAiDialogBinding) dialogFragment.getBinding()).rvMessages.post(new ScrollToBottomTask(dialogFragment, size));
                        }
                    }
                }

                break;
            case 2:
                AiSimultaneousSessionFragment sessionFragment = (AiSimultaneousSessionFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionFragment, "this$0");
                // The flag is cleared before the isAdded check, so a new waveform update can be
                // scheduled even when this one draws nothing.
                sessionFragment.setWaveformUpdatePending(false);
                if (sessionFragment.isAdded()) {
                    sessionFragment.updateWaveform();
                }


                break;

                        default:
                            // (TheRouter's own route-map start-up, merged here by the shrinker, is left to the library.)
                            break;
        }
    }
}
