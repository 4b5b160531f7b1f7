/*
 * Compresses picked images with Luban, leaving images of 100 KB or less untouched, and forwards
 * each result to PictureSelector through GalleryFileCallbackAdapter.
 */
package app.mine;

import android.content.Context;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import top.zibin.luban.Luban;

import app.mine.GalleryPermissionHandler.GalleryFileCallbackAdapter;

import java.util.ArrayList;

/** 图片压缩策略：输出质量 100 + 默认参数回调的最简实现。 */
public final class SimpleCompressEngine implements CompressFileEngine {
    @Override public final void onStartCompress(Context context, ArrayList list, OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2) {
        Luban.Builder builder = Luban.with(context);
        builder.load(list);
        builder.ignoreBy(100);
        builder.setCompressListener(new GalleryFileCallbackAdapter(onKeyValueResultCallbackListener2));
        // launch runs the job; results reach the PictureSelector listener only through the adapter
        // that wraps it.
        builder.launch();
    }
}
