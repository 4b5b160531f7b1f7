/*
 * Rx consumer for the pause and resume control of a note recording session. With no ASR client it
 * starts a new session; otherwise it branches on the client's state ordinal. One state pauses the
 * client. When the client is PAUSED it adds up paused time, sends a resume message over the
 * channel, then unpauses the existing recorder or starts a fresh recording.
 */
package com.selbedex.crabapple.ai.fragment;

import android.os.SystemClock;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

import ai.session.AsrClient;
import ai.session.AudioRecorder;
import ai.session.AsrChannel;

public final class PauseResumeConsumer<T> implements Consumer {
    public final Object layout;
    public final AiNoteSessionFragment fragment;

    public PauseResumeConsumer(FrameLayout frameLayout, AiNoteSessionFragment aiNoteSessionFragment) {
        this.layout = frameLayout;
        this.fragment = aiNoteSessionFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        FrameLayout frameLayout = (FrameLayout) this.layout;
        AiNoteSessionFragment aiNoteSessionFragment = this.fragment;
        AsrClient asrClient = aiNoteSessionFragment.asrClient;
        // Defaults to true and is cleared only when neither pending nor sent audio duration is
        // positive.
        boolean hasAudio = true;
        if (asrClient == null) {
            aiNoteSessionFragment.startSession(true);
            return;
        }
        AsrClient.State state = asrClient.state;
        int ordinal = state.ordinal();
        // The state at ordinal 2 marks the recording view as user-paused before asking the client
        // to pause.
        if (ordinal == 2) {
            aiNoteSessionFragment.getRecordingView().setUserPaused(true);
            asrClient.pause();
        } else if (ordinal == 3) {
            aiNoteSessionFragment.getRecordingView().setUserPaused(false);
            // The ordinal-3 branch clears the view's user-paused flag but does the resume work
            // only when the state is PAUSED.
            if (asrClient.state == AsrClient.State.PAUSED) {
                // Adds the time spent paused to the running total.
                if (asrClient.pauseStartMillis > 0) {
                    // Example: pauseStartMillis 10000, now 15000 and pausedMillis 2000 give
                    // pausedMillis 7000; a zero start means no pause is being timed, and resetting
                    // it to zero keeps the same pause from being counted twice.
                    asrClient.pausedMillis =
                            (SystemClock.elapsedRealtime() - asrClient.pauseStartMillis) + asrClient.pausedMillis;
                    asrClient.pauseStartMillis = 0L;
                }
                AsrChannel channel = asrClient.webSocket;
                if (channel != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("type", "resume");
                    jsonObject.addProperty("timestamp", Long.valueOf(System.currentTimeMillis()));
                    channel.send(jsonObject, "resume");
                }
                AudioRecorder audioRecorder = asrClient.recorder;
                if (audioRecorder != null) {
                    // An existing recorder is reused by clearing its paused flag; the state is set
                    // to RECORDING and the method returns without starting a new recording.
                    audioRecorder.paused = false;
                    kotlinx.coroutines.Job job = audioRecorder.job;
                    if (job != null) {
                        job.isActive();
                    }
                    asrClient.setState(AsrClient.State.RECORDING);
                    return;
                }
                try {
                    // Example: pendingMs 0 and sentMs 1200 keep hasAudio true; both 0 make it
                    // false.
                    if (asrClient.pendingMs <= 0 && asrClient.sentMs <= 0) {
                        hasAudio = false;
                    }
                    asrClient.startRecording(hasAudio);
                } catch (Exception e) {
                    // A failure to restart recording is reported through onError, with a fixed
                    // fallback text when the exception carries no message.
                    String message = e.getMessage();
                    if (message == null) {
                        message = "恢复录音失败";
                    }
                    asrClient.onError(message);
                }
            }
        }
    }
}
