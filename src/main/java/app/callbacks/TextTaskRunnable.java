/*
 * Runs one of two jobs chosen by action. 0 asks the note detail fragment to show the keyboard for
 * an EditText, and any other value hands a list to WatchSdkManager.deliverSyncData together with a
 * watch sync callback. The target and argument fields are cast per job, so they must match the
 * action.
 */
package app.callbacks;

import android.widget.EditText;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.iot.watch.WatchSyncDataCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows the keyboard for a note editor or hands a list to a watch sync callback.
 */
public final class TextTaskRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, action, argument, which differs from the field order.
     */
    public TextTaskRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AiNoteDetailFragment aiNoteDetailFragment = (AiNoteDetailFragment) this.target;
                EditText editText = (EditText) this.argument;
                Intrinsics.checkNotNullParameter(aiNoteDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(editText, "$editText");
                aiNoteDetailFragment.showKeyboardFor(editText);
                return;
            default:
                WatchSdkManager.deliverSyncData((WatchSyncDataCallback) this.target, (List) this.argument);
                return;
        }
    }
}
