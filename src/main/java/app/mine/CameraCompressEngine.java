/*
 * Compresses the images the picker hands over with Luban and sends each result back to the picker
 * through CameraFileCallbackAdapter, which turns Luban's per-file callbacks into key/value
 * callbacks.
 */
package app.mine;

import android.content.Context;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

import top.zibin.luban.Luban;

/**
 * 图片压缩引擎，压缩结果通过 FileCallback 适配器回传
 */
public final class CameraCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(
            Context context,
            ArrayList list,
            OnKeyValueResultCallbackListener onKeyValueResultCallbackListener
    ) {
        // 配置并执行图片压缩
        Luban.Builder builder = Luban.with(context);
        builder.load(list);  // 设置源文件列表
        // Files below Luban's 100 KB size threshold are passed through instead of being
        // compressed.
        builder.ignoreBy(100);

        // 提供压缩结果回调
        builder.setCompressListener(new CameraPermissionHandler.CameraFileCallbackAdapter(onKeyValueResultCallbackListener));

        // 开始压缩
        builder.launch();
    }
}
