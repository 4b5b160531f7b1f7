/*
 * Reports a watch-face transfer: integer progress updates, then success, or an error with a code.
 */
package com.obdevex.aizo.sdk.callback;

public interface SendDialListener {

    /**
     * @apiNote 创建表盘进度
     */
    void progress(int progress);

    /**
     * <span style="color:#FF0000">创建表盘成功</span><br>
     */
    void success();

    /**
     * 创建异常
     */
    void error(Throwable throwable, int errorCode);
}
