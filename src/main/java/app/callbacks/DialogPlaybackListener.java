/*
 * Stops the dialog fragment's player when playback ends or fails, and on failure also shows a
 * fixed toast.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiDialogFragment;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import app.ui.ToastUtils;

public final class DialogPlaybackListener implements Player.Listener {
    public final AiDialogFragment fragment;

    public DialogPlaybackListener(AiDialogFragment aiDialogFragment) {
        this.fragment = aiDialogFragment;
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        // State 4 is Player.STATE_ENDED; stopping here moves the player to its idle state.
        if (i == 4) {
            Player player = this.fragment.player;
            if (player != null) {
                player.stop();
            }
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        ToastUtils.show2(ToastUtils.INSTANCE, "\u8bed\u97f3\u64ad\u653e\u5931\u8d25");
        // The player field can be null, so each stop is guarded.
        Player player = this.fragment.player;
        if (player != null) {
            player.stop();
        }
    }
}
