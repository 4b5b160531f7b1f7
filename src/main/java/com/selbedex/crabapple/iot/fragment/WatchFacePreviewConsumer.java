/*
 * RxJava consumer for a generated watch face preview. It checks that the Bitmap is non-null,
 * scales it by 2.0 on both axes with WatchFaceUtil.zoomBitmap, and shows the result in the preview
 * ImageView.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import com.selbedex.crabapple.databinding.FragmentCustomWatchFaceEditBinding;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFacePreviewConsumer<T> implements Consumer {
    public final CustomWatchFaceEditFragment fragment;

    public WatchFacePreviewConsumer(CustomWatchFaceEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap it = (Bitmap) obj;
        // A null emission throws here before any view is touched.
        Intrinsics.checkNotNull(it);
        ((FragmentCustomWatchFaceEditBinding) this.fragment.getBinding()).ivWatchFacePreview.setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(it, 2.0f, 2.0f));
    }
}
