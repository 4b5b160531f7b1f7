/*
 * Runnable dispatching on a kind fixed at construction. Kind 0 finishes an AsrClient only if it is
 * still stopping. Kind 1 clears an AiDialogFragment's isPaused flag after the scroll posted by
 * MultiTask. Kind 2 scrolls each queued scroll view of a simultaneous-session fragment to the
 * bottom and then empties the queue. Any other kind disposes its target, which must be a
 * Disposable.
 */
package ai.session;

import android.view.View;
import android.widget.ScrollView;

import com.selbedex.crabapple.ai.fragment.AiDialogFragment;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousSessionFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Iterator;

public final class UiTask2 implements Runnable {
    public final int type;
    public final Object target;

    public UiTask2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (type) {

            case 0:
                AsrClient client = (AsrClient) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
                // The state check makes this do nothing if the client has meanwhile moved out of
                // STOPPING.
                if (client.state == AsrClient.State.STOPPING) {
                    client.finish();
                }

                break;

            case 1:
                AiDialogFragment dialogFragment = (AiDialogFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.isPaused = false;


                break;


            case 2:
                AiSimultaneousSessionFragment simultaneousSessionFragment = (AiSimultaneousSessionFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simultaneousSessionFragment, "this$0");
                // The flag is cleared first, so later text updates can schedule a new scroll even
                // when the fragment is detached and nothing scrolls now.
                simultaneousSessionFragment.setPendingTextUpdate(false);
                if (simultaneousSessionFragment.isAdded()) {
                    Iterator it = simultaneousSessionFragment.getPendingScrollViews().iterator();
                    while (it.hasNext()) {
                        ((ScrollView) it.next()).fullScroll(View.FOCUS_DOWN);
                    }
                    // The queue is cleared only while the fragment is added; when it is detached,
                    // queued views remain for a later run.
                    simultaneousSessionFragment.getPendingScrollViews().clear();
                }

                break;

            default:
                ((Disposable) target).dispose();

                break;
        }
    }
}
