/*
 * Receives OTA results for each file bean: progress as a float, success or an error code, plus an
 * all-success call.
 */
package com.obdevex.aizo.sdk.listener;

import com.obdevex.aizo.sdk.bean.OtaFileBean;

public interface OtaListener {

    /**
     * 全部升级成功
     */
    void allSuccess();

    /**
     * 升级成功
     */
    void success(OtaFileBean bean);

    /**
     * 升级失败
     */
    void error(OtaFileBean bean, int errorCode);

    /**
     * 升级进度
     */
    void otaProgress(OtaFileBean bean, float progress);

}
