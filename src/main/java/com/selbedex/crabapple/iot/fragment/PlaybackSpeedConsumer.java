/*
 * Steps the fragment to its next playback speed each time the speed control fires, applies that
 * speed to the player if one exists, refreshes the speed label and shows a toast naming the new
 * speed. The index and speed are stored on the fragment, so the choice carries over between taps.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackSpeedConsumer<T> implements Consumer {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public PlaybackSpeedConsumer(LinearLayout linearLayout, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = linearLayout;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        // Cycle to the next speed in the list
        fragment.speedIndex = (fragment.speedIndex + 1) % fragment.playbackSpeeds.size();
        // The index wraps: with four entries, index 3 becomes 0, so the list's end leads back to
        // its start. playbackSpeed caches the chosen entry as a float.
        fragment.playbackSpeed = ((Number) fragment.playbackSpeeds.get(fragment.speedIndex)).floatValue();
        MediaPlayer mediaPlayer = fragment.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                // Read before the params change, so the check below can restore a paused state.
                boolean wasPlaying = fragment.isPlaying;
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                Intrinsics.checkNotNullExpressionValue(playbackParams, "getPlaybackParams(...)");
                playbackParams.setSpeed(fragment.playbackSpeed);
                mediaPlayer.setPlaybackParams(playbackParams);
                // Setting the params starts playback, so pause again if it was paused
                if (!wasPlaying) {
                    mediaPlayer.pause();
                }
            } catch (Exception e) {
                fragment.showToast("播放速度设置失败: " + e.getMessage());
            }
        }
        fragment.updateSpeedLabel();
        float f = fragment.playbackSpeed;
        // Whole speeds print without decimals and others with one: 2.0 gives "2倍速" and 1.5 gives
        // "1.5倍速".
        String speedText = ((double) (f % 1.0f)) == 0.0d ? (int) f + "倍速" : String.format(Locale.getDefault(), "%.1f倍速", new Object[]{Float.valueOf(fragment.playbackSpeed)});
        Context context = fragment.getContext();
        // Without an attached context no toast appears, but the speed change has already taken
        // effect.
        if (context != null) {
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String message = "切换到" + speedText;
            toastUtils.getClass();
            Intrinsics.checkNotNullParameter(message, "message");
            // The previous toast is cancelled first, so rapid taps replace the message instead of
            // stacking. The new toast is kept in ToastUtils.toast for the next cancel.
            try {
                Toast toast = ToastUtils.toast;
                if (toast != null) {
                    toast.cancel();
                }
                Toast makeText = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                ToastUtils.toast = makeText;
                makeText.show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
