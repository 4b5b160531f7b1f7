/*
 * Mirrors player events on the translator text fragment's speak button. When playback starts, the
 * loading indicator goes away and an animated volume icon is started. When playback ends or fails,
 * the fragment resets the button. A failure also hides the loading indicator and shows no message.
 */
package app.callbacks;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorTextBinding;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class TextPlaybackListener implements Player.Listener {
    public final AiTranslatorTextFragment fragment;

    public TextPlaybackListener(AiTranslatorTextFragment aiTranslatorTextFragment) {
        this.fragment = aiTranslatorTextFragment;
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        // isPlaying false, including a pause, is ignored here.
        if (isPlaying) {
            BaseFragment fragment = this.fragment;
            fragment.hideLoading();
            ((FragmentAiTranslatorTextBinding) fragment.getBinding()).ivSpeakResult.setImageResource(R.drawable.volume_play_anim);
            Drawable drawable = ((FragmentAiTranslatorTextBinding) fragment.getBinding()).ivSpeakResult.getDrawable();
            // If the resource yields a drawable that is not an AnimationDrawable, the icon is
            // shown without being started.
            AnimationDrawable animation;
            if (drawable instanceof AnimationDrawable) {
                animation = (AnimationDrawable) drawable;
            } else {
                animation = null;
            }
            if (animation != null) {
                animation.start();
            }
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        // The ended state resets the speak button.
        if (playbackState == Player.STATE_ENDED) {
            this.fragment.resetSpeakResultButtonState();
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        AiTranslatorTextFragment fragment = this.fragment;
        // Hiding loading here covers errors that arrive before playback ever started, when the
        // start branch never ran.
        fragment.hideLoading();
        fragment.resetSpeakResultButtonState();
    }
}
