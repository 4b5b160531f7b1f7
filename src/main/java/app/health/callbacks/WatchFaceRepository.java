/*
 * Defines the watch-face operations: downloading one face to a local File, loading online faces by
 * offset and max, and loading the server's list.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.io.File;

/**
 * 手表表盘仓库接口
 */
public interface WatchFaceRepository {
    
    /**
     * 下载手表表盘
     */
    void downloadWatchFace(WatchFaceOnlineOneInfo watchFaceInfo, ResultCallback<File> callback);
    
    /**
     * Results come back through an untyped ResultCallback.
     */
    void loadWatchFaceProgress(int offset, int max, ResultCallback listener);
    
    /**
     * 加载服务器端表盘列表
     */
    void loadServerWatchFaces(ResultCallback listener);
}
