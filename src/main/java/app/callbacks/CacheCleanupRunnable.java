/*
 * Runs one of three jobs chosen by action: 0 sends text to an AI health dialog, 1 deletes the
 * cache files that belong to one note session, and any other value passes a PPG data object to
 * UteListenerManager.uterkdo. The target and value fields are cast per job, so callers must pair
 * them with the matching action. The two-argument constructor always builds the cache cleanup job.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;
import com.yc.utesdk.bean.ElbpContinuousPpgDataInfo;
import com.yc.utesdk.listener.UteListenerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.ai.AiNoteRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runnable that sends health dialog content, removes a session's AI note cache files,
 * or forwards PPG data to the listener manager.
 */
public final class CacheCleanupRunnable implements Runnable {
    public final int action;
    /**
     * A String for actions 0 and 1, an ElbpContinuousPpgDataInfo for any other action.
     */
    public final Comparable value;
    public final Object target;

    /**
     * Fixes action to 1, so this runnable deletes the files for sessionId.
     */
    public CacheCleanupRunnable(AiNoteRepository aiNoteRepository, String sessionId) {
        this.action = 1;
        this.value = sessionId;
        this.target = aiNoteRepository;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        Comparable comparable = this.value;
        switch (i) {
            case 0:
                AiHealthDialogFragment aiHealthDialogFragment = (AiHealthDialogFragment) obj;
                String content = (String) comparable;
                Intrinsics.checkNotNullParameter(aiHealthDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                // When the fragment is no longer attached, the content is dropped without error.
                if (aiHealthDialogFragment.isAdded()) {
                    aiHealthDialogFragment.sendMessage(content);
                    return;
                }
                return;
            case 1:
                String sessionId = (String) comparable;
                AiNoteRepository aiNoteRepository = (AiNoteRepository) obj;
                Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
                Intrinsics.checkNotNullParameter(aiNoteRepository, "this$0");
                // A session with a pending task has that file deleted first, and only if it still
                // exists; with no map entry the code goes straight to the directory scan.
                String pendingPath = (String) AiNoteRepository.pendingTasks.get(sessionId);
                if (pendingPath != null) {
                    File file = new File(pendingPath);
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        file.delete();
                    }
                }
                File aiNoteCacheDir = AiNoteRepository.getAiNoteCacheDir();
                // listFiles gives null when the directory is missing or unreadable, and then no
                // further files are removed.
                File[] listFiles = aiNoteCacheDir.listFiles();
                if (listFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    // Collect the session file itself and any "<sessionId>.*" files
                    for (File file2 : listFiles) {
                        boolean z;
                        // The match is case-sensitive. For session abc, files named abc and
                        // abc.wav are collected, while abcd.wav and abc_1 are not.
                        if (!Intrinsics.areEqual(file2.getName(), sessionId)) {
                            String name = file2.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            z = StringsKt.startsWith(name, sessionId.concat("."), false);
                        } else {
                            z = true;
                        }
                        if (z) {
                            arrayList.add(file2);
                        }
                    }
                    // Deletion runs in a second pass, and the result of each delete is ignored.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        File file3 = (File) it.next();
                        if (file3.exists()) {
                            file3.delete();
                        }
                    }
                    return;
                }
                return;
            default:
                ((UteListenerManager) obj).uterkdo((ElbpContinuousPpgDataInfo) comparable);
                return;
        }
    }

    /**
     * General constructor for action 0 and the other values; note that the parameter order is
     * target, value, action.
     */
    public CacheCleanupRunnable(Object obj, Comparable comparable, int i) {
        this.action = i;
        this.target = obj;
        this.value = comparable;
    }
}
