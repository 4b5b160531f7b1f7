package com.selbedex.crabapple.iot.fragment;

import android.media.MediaPlayer;
import android.widget.Button;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CycleToggleConsumer<T> implements Consumer<Unit> {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public CycleToggleConsumer(Button button, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = button;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        // The button's selected state holds the looping choice. looping is its inverse, written back to
        // the button, its background and the player, so each tap flips all three together.
        boolean looping = !((FragmentFlashRecordingDetailBinding) fragment.getBinding()).btnCycle.isSelected();
        FragmentFlashRecordingDetailBinding fragmentFlashRecordingDetailBinding = (FragmentFlashRecordingDetailBinding) fragment.getBinding();
        fragmentFlashRecordingDetailBinding.btnCycle.setSelected(looping);
        ((FragmentFlashRecordingDetailBinding) fragment.getBinding()).btnCycle.setBackgroundResource(looping ? R.mipmap.flash_recording_detail_fg_btn_cycled : R.mipmap.flash_recording_detail_fg_btn_cycle);
        MediaPlayer mediaPlayer = fragment.mediaPlayer;
        // With no player yet, only the button records the choice.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
        // The toast text follows looping, so it always matches the new state.
        fragment.showToast(looping ? "开启循环播放" : "关闭循环播放");
    }
}
