/*
 * Compresses the images PictureSelector hands over by running Luban on them, and reports each
 * result back through CompressCallback, keyed by source.
 */
package app.mine;

import android.content.Context;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import top.zibin.luban.Luban;

import java.util.ArrayList;

/** 图片压缩策略：固定质量 100，回调通过 CompressCallback 转给 PictureSelector。 */
public final class ImageCompressEngine implements CompressFileEngine, Bundleable.Creator {
    @Override public final Bundleable fromBundle(Bundle bundle) {
        return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
    }

    @Override public final void onStartCompress(Context context, ArrayList list, OnKeyValueResultCallbackListener callbackListener) {
        Luban.Builder compressConfigBuilder = Luban.with(context);
        compressConfigBuilder.load(list);
        // Luban's ignore threshold in kilobytes: images no larger than 100 KB are left
        // uncompressed.
        compressConfigBuilder.ignoreBy(100);
        compressConfigBuilder.setCompressListener(new CompressCallback(callbackListener));
        // launch starts the job; results arrive only through the listener, not as a return value.
        compressConfigBuilder.launch();
    }
}
