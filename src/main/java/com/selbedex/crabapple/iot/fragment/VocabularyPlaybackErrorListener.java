/*
 * Error handler for vocabulary playback. It picks a toast message from the what code, then does
 * the same cleanup as VocabularyCompletionListener: releasing the player, clearing mediaPlayer and
 * isPlaying, and stopping the adapter's playing state.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;
import android.webkit.URLUtil;

import app.ui.ToastUtils;
import app.ui3.VocabularyAdapter;

public final class VocabularyPlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final String filePath;
    public final VocabularyFragment fragment;

    public VocabularyPlaybackErrorListener(VocabularyFragment vocabularyFragment, String filePath) {
        this.filePath = filePath;
        this.fragment = vocabularyFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Default message, kept for any what code that is not matched below.
        String str = "播放失败，请稍后重试";
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        VocabularyFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            str = "音频格式不支持";
        } else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            str = "音频文件格式不支持";
        } else if (what == MediaPlayer.MEDIA_ERROR_IO) {
            // For I/O and unknown errors the message depends on whether filePath is an http or
            // https URL, so remote and local files get different hints.
            str = URLUtil.isNetworkUrl(filePath) ? "网络连接超时，请检查网络" : "文件读取失败";
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            str = "连接超时，请检查网络";
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            if (URLUtil.isNetworkUrl(filePath)) {
                str = "网络连接不稳定，播放失败";
            } else {
                str = "播放失败，请检查文件";
            }
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            str = "播放服务异常，请重试";
        }
        ToastUtils.show2(ToastUtils.INSTANCE, str);
        mediaPlayer.release();
        fragment.mediaPlayer = null;
        fragment.isPlaying = false;
        VocabularyAdapter vocabularyAdapter = fragment.vocabularyAdapter;
        if (vocabularyAdapter != null) {
            vocabularyAdapter.stopPlaying();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // OnCompletionListener. That is why the cleanup is done here.
            return true;
        }
        // Reached only if vocabularyAdapter was never set; by then the player has already been
        // released.
        Intrinsics.throwUninitializedPropertyAccessException("vocabularyAdapter");
        throw null;
    }
}
