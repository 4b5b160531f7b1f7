/*
 * Mirrors one ExoPlayer's playback in a face history detail screen: it marks the playing message
 * in the adapter when playback starts, unmarks it when playback stops, and asks the view model to
 * stop message audio when playback ends or fails. Each callback first checks that the fragment's
 * current player is still the one this listener was built with, so events from a replaced player
 * are ignored.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;
import com.selbedex.crabapple.ai.model.FaceAudioPlaybackTarget;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class FaceAudioPlayerListener implements Player.Listener {
    public final AiFaceHistoryDetailFragment fragment;
    public final ExoPlayer player;

    public FaceAudioPlayerListener(AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment, ExoPlayer exoPlayer) {
        fragment = aiFaceHistoryDetailFragment;
        player = exoPlayer;
    }

    @Override
    public final void onIsPlayingChanged(boolean bl) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        if (fragment.getPlayer() != player) {
            return;
        }
        // On start the id is stored in playingMessageId, so the later stop event unmarks the same
        // row even if the view model's target has changed since; a null target stores and passes
        // null.
        if (bl) {
            FaceAudioPlaybackTarget target = (FaceAudioPlaybackTarget) fragment.getViewModel().getPlayingTarget().getValue();
            Long messageId;
            if (target != null) {
                messageId = target.getMessageId();
            } else {
                messageId = null;
            }
            fragment.playingMessageId = messageId;
            fragment.messageAdapter.updatePlayingState(messageId, true);
        } else {
            Long messageId = fragment.playingMessageId;
            fragment.playingMessageId = null;
            fragment.messageAdapter.updatePlayingState(messageId, false);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int n10) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        if (fragment.getPlayer() != player) {
            return;
        }
        // 4 is the "ended" playback state
        if (n10 == 4) {
            fragment.getViewModel().stopMessageAudio();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException ex) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        if (fragment.getPlayer() != player) {
            return;
        }
        fragment.showToast("\u8bed\u97f3\u64ad\u653e\u5931\u8d25");
        fragment.getViewModel().stopMessageAudio();
    }
}
