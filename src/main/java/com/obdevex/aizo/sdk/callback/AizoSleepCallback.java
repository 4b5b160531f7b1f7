package com.obdevex.aizo.sdk.callback;

import com.obdevex.aizo.sdk.bean.SleepDetail;
import com.obdevex.aizo.sdk.bean.SleepTotal;

import java.util.List;

/**
 * Delivers one SleepTotal summary together with a list of SleepDetail records.
 */
public interface AizoSleepCallback {

    /**
     * @param total 睡眠总结
     * @param sleep 睡眠详情
     */
    void sleep(SleepTotal total, List<SleepDetail> sleep);
}
