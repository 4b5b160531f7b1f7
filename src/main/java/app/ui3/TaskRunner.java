/*
 * Runnable whose integer type code picks its work; owner and arg are cast to the types each branch
 * needs. Type 0 posts a TouchAreaExpander, built from a 16dp pixel size, a vocabulary row's play
 * button and that button's parent. Type 1 forwards synced watch data to
 * WatchSdkManager.dispatchSyncData. The default branch passes temperature data to the listener
 * manager's uterkdo.
 */
package app.ui3;

import android.view.ViewGroup;
import android.widget.Button;

import com.selbedex.crabapple.databinding.ItemVocabularyBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.iot.watch.WatchSyncDataCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.yc.utesdk.bean.TemperatureInfo;
import com.yc.utesdk.listener.UteListenerManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object owner;
    public final Object arg;

    public TaskRunner(Object owner, int type, Object arg2) {
        this.type = type;
        this.owner = owner;
        this.arg = arg2;
    }

    @Override
    public final void run() {

        int type = this.type;
        Object arg = this.arg;
        Object owner = this.owner;

        switch (type) {
            case 0: {
                var adapter = (VocabularyAdapter) owner;
                var binding = (ItemVocabularyBinding) arg;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Button playButton = binding.btnPlay;
                Intrinsics.checkNotNullExpressionValue(playButton, "btnPlay");
                // 16dp converted to pixels, rounded
                int touchExtraSize = (int) (16 * adapter.getContext().getResources().getDisplayMetrics().density + 0.5f);
                // A button with no parent fails the instanceof check, so nothing is queued.
                if (playButton.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) playButton.getParent();
                    if (parent != null) {
                        // Posting runs the expander later, from the UI thread's message queue,
                        // rather than during this call.
                        parent.post(new TouchAreaExpander(touchExtraSize, playButton, parent));
                    }
                }
                break;
            }
            case 1: {
                WatchSdkManager.dispatchSyncData((WatchSyncDataCallback) owner, (List) arg);
                break;
            }
            case 2: {
                // (An R8-merged call into ExoPlayer's OfflineLicenseHelper internals is not kept.)
                break;
            }
            default: {
                var info = (TemperatureInfo) arg;
                ((UteListenerManager) owner).uterkdo(info);
                break;
            }
        }
    }
}
