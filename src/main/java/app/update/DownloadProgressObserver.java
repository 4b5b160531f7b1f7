/*
 * Ties a DownloadProgressListener to a lifecycle owner. The listener is added to the shared
 * receiver's listener list on resume and removed on pause, so progress reaches it only while the
 * owner is resumed.
 */
package app.update;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selbedex.crabapple.update.service.DownloadProgressReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadProgressObserver implements DefaultLifecycleObserver {
    public final DownloadProgressListener listener;

    public DownloadProgressObserver(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DownloadProgressReceiver receiver = DownloadProgressReceiver.Companion.getInstance();
        DownloadProgressListener listener = this.listener;
        receiver.listeners.remove(listener);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DownloadProgressReceiver receiver = DownloadProgressReceiver.Companion.getInstance();
        DownloadProgressListener listener = this.listener;
        CopyOnWriteArrayList<DownloadProgressReceiver.DownloadListener> listeners = receiver.listeners;
        // CopyOnWriteArrayList accepts duplicates, so without this check every resume would add
        // another entry, and the single remove in onPause would leave the extras behind.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
