// A stand-in for JieLi RCSP's UpdateContactsTask (com.jieli.jl_rcsp), not served here: the
// contacts are kept by the watch stand-in (WatchOpImpl).
package com.jieli.jl_rcsp.task.contacts;

import android.content.Context;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.task.SimpleTaskListener;
import java.util.List;

public class UpdateContactsTask {
    private final WatchOpImpl watch;
    private final List<DeviceContacts> contacts;
    private SimpleTaskListener listener;

    public UpdateContactsTask(WatchOpImpl watch, Context context, List<DeviceContacts> contacts) {
        this.watch = watch;
        this.contacts = contacts;
    }

    public void setListener(SimpleTaskListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) listener.onBegin();
        if (watch == null || watch.getConnectedDevice() == null) {
            if (listener != null) listener.onError(21, "device not connected");
            return;
        }
        watch.putContacts(contacts);
        if (listener != null) {
            listener.onProgress(100);
            listener.onFinish();
        }
    }
}
