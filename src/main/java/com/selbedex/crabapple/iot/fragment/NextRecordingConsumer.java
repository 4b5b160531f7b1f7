/*
 * Moves playback to the next recording when the next control fires, or shows a toast when the list
 * is empty or no later item exists.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.Button;

import app.ui.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NextRecordingConsumer<T> implements Consumer {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public NextRecordingConsumer(Button button, FlashRecordingDetailFragment flashRecordingDetailFragment) {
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
        // The index must be valid and have at least one item after it. With three items, index 1
        // plays item 2, while index 2 or -1 only shows the last-recording toast.
        if (i >= 0 && i < fragment.recordItems.size() - 1) {
            fragment.playRecord(fragment.recordItems.get(fragment.currentIndex + 1));
        } else {
            ToastUtils.show2(ToastUtils.INSTANCE, "已经是最后一个录音");
        }
    }
}
