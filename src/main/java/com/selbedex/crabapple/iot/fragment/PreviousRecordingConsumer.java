/*
 * Moves playback to the previous recording when the previous control fires, with a toast when the
 * list is empty or the current item is already first.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.Button;

import app.ui.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PreviousRecordingConsumer<T> implements Consumer {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public PreviousRecordingConsumer(Button button, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = button;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        if (fragment.recordItems.isEmpty()) {
            ToastUtils.show2(ToastUtils.INSTANCE, "录音列表为空");
            return;
        }
        int i = fragment.currentIndex;
        // Any index of 0 or below counts as first. From index 2 the call hands item 1 to
        // playRecord, which takes the item itself rather than an index.
        if (i <= 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, "已经是第一个录音");
        } else {
            fragment.playRecord(fragment.recordItems.get(i - 1));
        }
    }
}
