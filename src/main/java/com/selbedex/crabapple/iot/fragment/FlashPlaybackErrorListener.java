/*
 * MediaPlayer error handler for the flash recording screen: it shows a failure toast that includes
 * the what and extra codes.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import com.selbedex.crabapple.base.BaseFragment;

public final class FlashPlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final FlashRecordingDetailFragment fragment;

    public FlashPlaybackErrorListener(FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        BaseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showToast("播放失败: " + what + ", " + extra);
        // Returning false tells MediaPlayer the error was not handled, so its
        // OnCompletionListener, if one is set, is called next.
        return false;
    }
}
