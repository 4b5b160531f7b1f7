/*
 * Contract for an OTA upgrader: set an OtaListener, start with a file bean, then release
 * resources.
 */
package com.obdevex.aizo.ota;

import com.obdevex.aizo.sdk.bean.OtaFileBean;
import com.obdevex.aizo.sdk.listener.OtaListener;

public interface IOtaManager {

    void setOtaCallBack(OtaListener callback);

    /**
     * 开始OTA 升级
     */
    void startOta(final OtaFileBean otaFileBean);

    /**
     * 释放资源
     */
    void release();
}
