/*
 * Callback that hands the caller the current watch's ID as a string.
 */
package com.obdevex.aizo.sdk.callback;

public interface CurrentWatchIdListener {
    /**
     * <span style="color:#FF0000">手表ID回调</span>
     */
    void watchId(String watchId);
}
