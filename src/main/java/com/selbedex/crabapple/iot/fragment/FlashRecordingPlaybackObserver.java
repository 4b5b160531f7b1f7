/*
 * LiveData observer on a loading flag for the flash-recording detail screen. It disables the play
 * button while loading and drives the shared loading indicator.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding;

public final class FlashRecordingPlaybackObserver implements Observer {
    public final FlashRecordingDetailFragment fragment;

    public FlashRecordingPlaybackObserver(FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean loading = (Boolean) obj;
        FlashRecordingDetailFragment detailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");
        View btnPlaying = ((FragmentFlashRecordingDetailBinding) detailFragment.getBinding()).btnPlaying;
        boolean booleanValue = loading;
        btnPlaying.setEnabled(!booleanValue);
        // While loading, the indicator is shown unless LOADING_WAVEFORM is among loadingSteps.
        // When not loading, it is hidden only if the view model has no audio file path (null or
        // empty); if a path is set, the indicator is left as it is.
        if (loading && !detailFragment.loadingSteps.contains(FlashRecordingDetailFragment.LoadingStep.LOADING_WAVEFORM)) {
            detailFragment.showLoading(null);
        } else {
            CharSequence audioFilePath = (CharSequence) detailFragment.getViewModel().getAudioFilePath().getValue();
            if ((audioFilePath == null || audioFilePath.length() == 0) && !loading) {
                detailFragment.hideLoading();
            }
        }
    }
}
