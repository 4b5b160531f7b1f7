/*
 * Reads its two untyped arguments as the chosen job needs. Kind 0 deletes files. Kind 2 calls
 * uterkint on a UteListenerManager with a list, and any other kind calls uterkdo.
 * AiNoteClearCallback builds a kind-0 task with a list of path strings first and a directory
 * second.
 */
package app.ai;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.yc.utesdk.listener.UteListenerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several small tasks, chosen by {@code kind}.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object second;
    public final Object first;

    public DispatchTask(UteListenerManager manager, List list) {
        kind = 2;
        this.second = manager;
        this.first = list;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    // Deletes the given files and everything left in the directory
                    List paths = (List) first;
                    File dir = (File) second;
                    // Missing paths are skipped and delete results are ignored, so one failed
                    // deletion does not stop the rest.
                    for (String path : (List<String>) paths) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // listFiles returns null when dir is not a readable directory, and File.delete
                    // leaves non-empty subdirectories in place.
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    return;
                }
            case 2:
                ((UteListenerManager) second).uterkint((List) first);
                return;
            default:
                ((UteListenerManager) first).uterkdo((ArrayList) second);
                return;
        }
    }

    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
