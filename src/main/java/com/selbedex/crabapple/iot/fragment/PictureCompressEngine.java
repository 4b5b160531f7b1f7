/*
 * Serves two libraries. As the picture selector's compression engine it hands the chosen files to
 * Luban and reports the results back through KeyValueFileCallback. As an ExoPlayer
 * ChunkExtractor.Factory it delegates straight to BundledChunkExtractor's factory. It keeps no
 * state, so one instance can serve both roles.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;


import java.util.ArrayList;
import java.util.List;

public final class PictureCompressEngine implements CompressFileEngine, ChunkExtractor.Factory {
    public PictureCompressEngine() {
    }

    /**
     * For example, concatParts("img_", 3, ".jpg") gives "img_3.jpg".
     */
    public static String concatParts(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int type, Format chunkFormat, boolean isPcm, List formats, TrackOutput trackOutput, PlayerId playerId) {
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(type, chunkFormat, isPcm, formats, trackOutput, playerId);
    }

    @Override
    public void onStartCompress(Context context, ArrayList source, OnKeyValueResultCallbackListener callback) {
        top.zibin.luban.Luban.Builder configBuilder = top.zibin.luban.Luban.with(context);
        configBuilder.load(source);
        // Luban leaves files smaller than 100 KB uncompressed.
        configBuilder.ignoreBy(100);
        KeyValueFileCallback keyValueFileCallback = new KeyValueFileCallback(callback);
        configBuilder.setCompressListener(keyValueFileCallback);
        // launch comes last because it starts compression with the sources, threshold and listener
        // set above.
        configBuilder.launch();
    }
}
