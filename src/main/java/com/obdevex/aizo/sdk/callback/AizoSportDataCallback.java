/*
 * Delivers sport data to the caller as one summary object together with its list of detail
 * records.
 */
package com.obdevex.aizo.sdk.callback;

import com.obdevex.aizo.sdk.bean.SportDetail;
import com.obdevex.aizo.sdk.bean.SportTotal;

import java.util.List;

public interface AizoSportDataCallback {

    /**
     * @param sportTotal 运动总结
     * @param sportDetails 运动详情
     */
    void sport(SportTotal sportTotal, List<SportDetail> sportDetails);
}
