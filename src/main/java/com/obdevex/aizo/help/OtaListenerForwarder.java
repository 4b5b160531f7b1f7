/*
 * Sits between the OTA manager and the caller's OtaListener. Progress, error and success pass
 * through to whatever listener OtaHelp holds at the time of the call, and a success also advances
 * the OtaHelp queue. allSuccess from the manager is ignored because OtaHelp reports completion
 * itself when its queue empties.
 */
package com.obdevex.aizo.help;

import com.obdevex.aizo.sdk.bean.OtaFileBean;
import com.obdevex.aizo.sdk.listener.OtaListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class OtaListenerForwarder implements OtaListener {
    public final OtaHelp otaHelp;

    public OtaListenerForwarder(OtaHelp otaHelp) {
        this.otaHelp = otaHelp;
    }

    @Override
    public void otaProgress(OtaFileBean otaFileBean, float v) {
        Intrinsics.checkNotNullParameter(otaFileBean, "otaFileBean");
        OtaListener listener = OtaHelp.getOtaListener(this.otaHelp);
        if (listener != null) {
            listener.otaProgress(otaFileBean, v);
        }
    }

    @Override
    public void error(OtaFileBean otaFileBean, int errorCode) {
        Intrinsics.checkNotNullParameter(otaFileBean, "otaFileBean");
        OtaListener listener = OtaHelp.getOtaListener(this.otaHelp);
        if (listener != null) {
            listener.error(otaFileBean, errorCode);
        }
    }

    @Override
    public void success(OtaFileBean otaFileBean) {
        Intrinsics.checkNotNullParameter(otaFileBean, "otaFileBean");
        OtaListener listener = OtaHelp.getOtaListener(this.otaHelp);
        if (listener != null) {
            listener.success(otaFileBean);
        }
        // The finished file leaves the head only after the caller has been told, and then the next
        // file starts. error does not do this, so a file that reports an error stays queued.
        ConcurrentLinkedQueue pendingFiles = OtaHelp.getPendingFiles(this.otaHelp);
        pendingFiles.poll();
        OtaHelp.triggerNextOta(this.otaHelp);
    }

    @Override
    public void allSuccess() {
    }
}
