/*
 * Flashes a list of files one at a time through the OTA manager. startOta2 stores the caller's
 * listener, registers an OtaListenerForwarder as the manager's callback and queues the files, and
 * startNextOta starts the file at the queue head. The forwarder removes that head on each success
 * and calls startNextOta again, so the queue drives the sequence. When the queue is empty the
 * caller gets allSuccess and the manager is released.
 */
package com.obdevex.aizo.help;

import com.obdevex.aizo.ble.ext.LogExtKt;
import com.obdevex.aizo.commend.AizoBtCommend;
import com.obdevex.aizo.ext.WatchAboutExtKt;
import com.obdevex.aizo.ota.AizoOtaManager;
import com.obdevex.aizo.ota.IOtaManager;
import com.obdevex.aizo.sdk.bean.OtaFileBean;
import com.obdevex.aizo.sdk.listener.OtaListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class OtaHelp extends BaseBeHelp {
    public final AizoBtCommend commend;
    public final Lazy otaManagerLazy;
    public List<OtaFileBean> otaFiles;
    /**
     * Files still to flash. The head is the one in progress and stays queued until the forwarder
     * sees its success.
     */
    public final ConcurrentLinkedQueue<OtaFileBean> pendingFiles;
    public final Lazy otaListenerLazy;
    public OtaListener listener;

    public OtaHelp(AizoBtCommend commend) {
        super(commend);
        this.commend = commend;

        this.otaFiles = new ArrayList<>();
        this.pendingFiles = new ConcurrentLinkedQueue<>();
        // Both values are built on first access and reused, so startOta2 always registers the same
        // forwarder on the same manager.
        this.otaManagerLazy = LazyKt.lazy(() -> new AizoOtaManager(this.getCommend()));
        this.otaListenerLazy = LazyKt.lazy(() -> new OtaListenerForwarder(this));
    }

    @Override
    public void closeScope() {
        super.closeScope();
    }

    public final AizoOtaManager getAizoOtaManager() {
        return (AizoOtaManager) otaManagerLazy.getValue();
    }

    public final OtaListenerForwarder getAizoOtaListener() {
        return (OtaListenerForwarder) otaListenerLazy.getValue();
    }

    public final IOtaManager getOtaManager() {
        // The Jieli check result is not used; the built-in manager is always returned.
        WatchAboutExtKt.isJieli(commend.getWatchAbout());
        return getAizoOtaManager();
    }

    /**
     * The callback is cleared before release so no later manager events reach the forwarder. Any
     * Throwable from either call is only logged, never rethrown.
     */
    public final void releaseOta() {
        Object result;
        try {
            getOtaManager().setOtaCallBack(null);
            getOtaManager().release();
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        Throwable throwable;
        if ((throwable = result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            LogExtKt.alog(throwable);
        }
    }

    public final void startNextOta() {
        // peek, not poll: removing the finished file is left to OtaListenerForwarder.success.
        OtaFileBean otaFile = (OtaFileBean) this.pendingFiles.peek();
        if (otaFile != null) {
            this.getOtaManager().startOta(otaFile);
        } else {
          // An empty queue means every file succeeded, so the caller is told before the manager is
          // released.
          OtaListener otaListener = this.listener;
             if (otaListener != null) {
                otaListener.allSuccess();
             }
          this.getOtaManager().release();
        }
    }

    public final void startOta2(List<OtaFileBean> otaFiles, OtaListener otaListener) {
          Intrinsics.checkNotNullParameter(otaFiles, "otaFiles");
          Intrinsics.checkNotNullParameter(otaListener, "otaListener");
          this.listener =otaListener;
          this.otaFiles = otaFiles ;
            this.getOtaManager().setOtaCallBack((OtaListener)this.otaListenerLazy.getValue());
           // An empty list reports success at once, without starting or releasing the manager.
           if (otaFiles.isEmpty()) {
            otaListener.allSuccess();
            return;
           }

           // Clearing first drops files left from an earlier run, such as one still at the head
           // after an error, so only this list is flashed, in iteration order.
           this.pendingFiles.clear();
           Iterator<OtaFileBean> iterator = otaFiles.iterator();
            while(iterator.hasNext()) {
           OtaFileBean element = (OtaFileBean)iterator.next();
             this.pendingFiles.add(element);
            }

            this.startNextOta();
        }

    public final AizoBtCommend getCommend() {
        return this.commend;
    }

    /**
     * These accessors let OtaListenerForwarder reach the queue, the next-step trigger and the
     * current listener.
     */
    public static final  ConcurrentLinkedQueue getPendingFiles(OtaHelp help) {
        return help.pendingFiles;
    }

    public static final void triggerNextOta(OtaHelp help) {
        help.startNextOta();
    }

    public static final OtaListener getOtaListener(OtaHelp help) {
        return help.listener;
    }
}
