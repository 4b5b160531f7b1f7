/*
 * Bundles three unrelated library hooks that share no state. onStartCompress runs Luban
 * compression over the given files and reports the results through a CameraFileResultCallback that
 * wraps the picker's listener. invoke tells a Player.Listener that the first frame was rendered,
 * and fromBundle rebuilds a VideoSize.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public final class MediaEngineAdapter implements CompressFileEngine, ListenerSet.Event, Bundleable.Creator {
    @Override
    public final void onStartCompress(Context context, ArrayList arrayList, OnKeyValueResultCallbackListener onKeyValueResultCallbackListener) {
        top.zibin.luban.Luban.Builder compressBuilder = top.zibin.luban.Luban.with(context);
        compressBuilder.load(arrayList);
        // Luban leaves files smaller than this many kilobytes uncompressed.
        compressBuilder.ignoreBy(100);
        compressBuilder.setCompressListener(new CameraFileResultCallback(onKeyValueResultCallbackListener));
        compressBuilder.launch();
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return VideoSize.CREATOR.fromBundle(bundle);
    }
}
