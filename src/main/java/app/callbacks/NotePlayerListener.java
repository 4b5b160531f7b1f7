/*
 * Reacts to ExoPlayer events for the note detail screen and drops any event arriving while the
 * fragment is detached or holds a different player. On READY it copies duration and position from
 * the placeholder player into the fragment and sets the seek bar's max. It scrolls the transcript
 * when that has items, then refreshes time labels and progress. On ENDED it resets playback; on
 * error it shows a toast and applies the fallback duration.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class NotePlayerListener implements Player.Listener {
    public final AiNoteDetailFragment fragment;
    public final ExoPlayer mainPlayer;
    public final ExoPlayer placeholderPlayer;
    /**
     * Used when the placeholder player reports no positive duration, and after a playback error.
     */
    public final long durationFallback;

    public NotePlayerListener(AiNoteDetailFragment fragment, ExoPlayer player, ExoPlayer placeholder, long durationFallback) {
        this.fragment = fragment;
        this.mainPlayer = player;
        this.placeholderPlayer = placeholder;
        this.durationFallback = durationFallback;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        AiNoteDetailFragment frag = this.fragment;
        if (!frag.isAdded()) return;
        // Reference comparison: after the fragment swaps players, late events from this player are
        // ignored.
        if (frag.player != mainPlayer) return;

        if (state == Player.STATE_READY) {
            frag.audioPlaceholderActive = true;
            long rawDuration = placeholderPlayer.getDuration();
            Long durationLong = rawDuration > 0 ? rawDuration : null;
            // A non-positive duration such as C.TIME_UNSET or 0 falls back to durationFallback,
            // while 42000 is used as is.
            long duration = durationLong != null ? durationLong : durationFallback;
            frag.durationMs = duration;
            long currentPos = placeholderPlayer.getCurrentPosition();
            // A negative position is clamped to 0.
            frag.playbackPositionMs = currentPos < 0 ? 0 : currentPos;
            // The seek bar max is 100 whatever the duration.
            int max = 100;
            ((FragmentAiNoteDetailBinding) frag.getBinding()).seekBar.setMax(max);
            androidx.paging.PagingDataAdapter transcriptAdapter = fragment.transcriptAdapter;
            if (transcriptAdapter != null) {
                int itemCount = transcriptAdapter.getItemCount();
                // An empty transcript skips the scroll but still updates labels and progress; an
                // unassigned adapter throws before either.
                if (itemCount != 0) {
                    AiNoteDetailFragment.updateTranscriptScroll(frag, false, 6);
                }
                this.fragment.updateTimeLabels();
                this.fragment.updateProgressUi();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("transcriptAdapter");
                throw null;
            }
        } else if (state == Player.STATE_ENDED) {
            AiNoteDetailFragment.resetPlayback(fragment);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        AiNoteDetailFragment frag = this.fragment;
        if (!frag.isAdded()) return;
        if (frag.player != mainPlayer) return;

        frag.showToast("播放失败");
        // Gives the UI a length to show even though playback failed.
        frag.setFallbackDuration(durationFallback);
    }
}
