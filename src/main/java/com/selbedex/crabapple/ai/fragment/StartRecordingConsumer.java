/*
 * Rx consumer for the stop control of a note session. It ignores clicks once the fragment is
 * released or a stop dialog is up. A missing client shows a toast and schedules a DeviceRunnable,
 * while an inactive state stops the session directly. Any other state pauses a recording client
 * and asks for confirmation in a NoteStopConfirmDialog.
 */
package com.selbedex.crabapple.ai.fragment;

import app.callbacks.DeviceRunnable;
import app.callbacks.NoteSessionResetAction;
import app.callbacks.SessionFlagReset;

import android.widget.FrameLayout;

import app.dialog2.NoteStopConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import ai.session.AsrClient;

import app.ui.ToastUtils;

public final class StartRecordingConsumer<T> implements Consumer {
    public final Object layout;
    public final AiNoteSessionFragment fragment;

    public StartRecordingConsumer(FrameLayout frameLayout, AiNoteSessionFragment aiNoteSessionFragment) {
        this.layout = frameLayout;
        this.fragment = aiNoteSessionFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        FrameLayout frameLayout = (FrameLayout) this.layout;
        AiNoteSessionFragment aiNoteSessionFragment = this.fragment;
        if (aiNoteSessionFragment.isReleased || aiNoteSessionFragment.isStopDialogShown) {
            return;
        }
        AsrClient asrClient = aiNoteSessionFragment.asrClient;
        if (asrClient == null) {
            ToastUtils.show2(ToastUtils.INSTANCE, "网络异常");
            // scheduleDirect runs the DeviceRunnable on the Android main thread 500 ms later
            // instead of inline.
            AndroidSchedulers.mainThread().scheduleDirect(new DeviceRunnable(0, aiNoteSessionFragment), 500L, TimeUnit.MILLISECONDS);
            return;
        }
        AsrClient.State state = asrClient.state;
        boolean inactive = true;
        // inactive stays true for CONNECTING, ERROR, IDLE and FINISHED; any other state counts as
        // a live session that needs confirmation before stopping.
        if (state != AsrClient.State.CONNECTING &&
                state != AsrClient.State.ERROR &&
                state != AsrClient.State.IDLE &&
                state != AsrClient.State.FINISHED) {
            inactive = false;
        }
        if (inactive) {
            // An inactive session is stopped at once with both flags false and no dialog.
            aiNoteSessionFragment.stopSession(false, false);
            return;
        }
        // The client field is read again; only a client that is RECORDING at this moment is paused
        // before the dialog opens.
        AsrClient asrClient2 = aiNoteSessionFragment.asrClient;
        if (asrClient2 != null && asrClient2.state == AsrClient.State.RECORDING) {
            asrClient2.pause();
        }
        // Rechecked before showing, since a fragment that is no longer added cannot supply the
        // dialog's context and a second dialog must not open.
        if (!aiNoteSessionFragment.isAdded() || aiNoteSessionFragment.isStopDialogShown) {
            return;
        }
        // Set before show, so further clicks hit the early return until the flag is cleared again.
        aiNoteSessionFragment.isStopDialogShown = true;
        new NoteStopConfirmDialog(
                aiNoteSessionFragment.requireContext(),
                new NoteSessionResetAction(aiNoteSessionFragment),
                new SessionFlagReset(aiNoteSessionFragment)
        ).show();
    }
}
