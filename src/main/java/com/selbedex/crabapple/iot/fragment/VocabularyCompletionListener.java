/*
 * Cleans up after a vocabulary clip finishes. It releases the player, clears the fragment's
 * mediaPlayer and isPlaying, and tells the adapter to stop its playing state.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import app.ui3.VocabularyAdapter;

public final class VocabularyCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VocabularyFragment fragment;

    public VocabularyCompletionListener(VocabularyFragment vocabularyFragment) {
        this.fragment = vocabularyFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VocabularyFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        mediaPlayer.release();
        fragment.mediaPlayer = null;
        fragment.isPlaying = false;
        VocabularyAdapter vocabularyAdapter = fragment.vocabularyAdapter;
        // If vocabularyAdapter was never set this throws, but only after the player is released
        // and the fields are cleared.
        if (vocabularyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vocabularyAdapter");
            throw null;
        }
        vocabularyAdapter.stopPlaying();
    }
}
