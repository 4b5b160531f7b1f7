package com.obdevex.aizo.sdk.callback;

import com.obdevex.aizo.sdk.bean.StepInfo;

/**
 * Step data arrives as one StepInfo object rather than a bare count.
 */
public interface AizoStepCallback {

    /**
     * 返回步数
     * @param stepInfo 运动信息
     */
    void step(StepInfo stepInfo);
}
