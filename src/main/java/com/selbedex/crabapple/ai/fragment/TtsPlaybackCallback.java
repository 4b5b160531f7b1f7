/*
 * Runs when text-to-speech finishes and receives the path of the generated audio file, or null. It
 * first clears the message's voice-loading flag in the adapter. Only if the fragment is still
 * added, has a view and is resumed does it check the file and play it through the fragment's
 * shared player, which it creates on first use. Problems are shown as toasts rather than thrown.
 */
package com.selbedex.crabapple.ai.fragment;

import android.net.Uri;

import com.selbedex.crabapple.ai.model.Message;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import app.ai.ui.MessageAdapter;
import app.callbacks.DialogPlaybackListener;
import kotlin.Unit;
import app.ui.ToastUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.IOException;

public final class TtsPlaybackCallback extends Lambda implements Function1 {
    public final AiDialogFragment fragment;
    public final Message message;

    public TtsPlaybackCallback(AiDialogFragment fragment, Message message) {
        super(1);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        String path = (String) obj;
        AiDialogFragment fragment = this.fragment;
        // The loading flag is cleared before the early-return checks, so it is reset even when the
        // path is null or the fragment is no longer resumed.
        if (fragment.isAdded()) {
            MessageAdapter messageAdapter = fragment.messageAdapter;
            if (messageAdapter != null) {
                messageAdapter.setVoiceLoading(message.getId(), false);
            }
        }
        if (!fragment.isAdded() || fragment.getView() == null || !fragment.isResumed() || path == null) {
            return Unit.INSTANCE;
        }
        if (fragment.isAdded() && fragment.getView() != null && fragment.isResumed()) {
            try {
                // Never runs; lets the IOException handler below compile.
                if (false) {
                    throw (IOException) null;
                }
                File file = new File(path);
                // A missing or zero-length file shows a toast and returns here without touching
                // the player.
                if (!file.exists()) {
                    ToastUtils.show2(ToastUtils.INSTANCE, "语音文件不存在: ".concat(path));
                    return Unit.INSTANCE;
                }
                if (file.length() == 0) {
                    ToastUtils.show2(ToastUtils.INSTANCE, "语音文件为空");
                    return Unit.INSTANCE;
                }
                // The player is built once and kept on the fragment, so the DialogPlaybackListener
                // is attached only when the player is created, and later calls reuse it.
                if (fragment.player == null) {
                    ExoPlayer exoPlayer = new ExoPlayer.Builder(fragment.requireContext()).build();
                    exoPlayer.addListener(new DialogPlaybackListener(fragment));
                    fragment.player = exoPlayer;
                }
                Player player = fragment.player;
                if (player != null) {
                    // Stopping and clearing first replaces any clip still loaded with the new one
                    // instead of queuing behind it.
                    player.stop();
                    player.clearMediaItems();
                    Uri fromFile = Uri.fromFile(file);
                    MediaItem fromUri = MediaItem.fromUri(fromFile);
                    Intrinsics.checkNotNullExpressionValue(fromUri, "fromUri(...)");
                    player.setMediaItem(fromUri);
                    player.prepare();
                    player.play();
                }
            } catch (IOException e) {
                ToastUtils.show2(ToastUtils.INSTANCE, "语音播放失败: " + e.getMessage());
            } catch (Exception e) {
                ToastUtils.show2(ToastUtils.INSTANCE, "语音播放失败: " + e.getMessage());
            }
        }
        return Unit.INSTANCE;
    }
}
