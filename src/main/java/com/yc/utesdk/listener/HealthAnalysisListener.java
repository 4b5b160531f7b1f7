package com.yc.utesdk.listener;

/**
 * [健康分析功能监听]<p>
 * [Health analysis function listener]
 */
public interface HealthAnalysisListener {

    /**
     * 健康分析的状态设置
     */
    int SET_HEALTH_ANALYSIS_STATUS = 1;
    /**
     * 健康分析建议的状态设置
     */
    int SET_HEALTH_ADVICE_STATUS = 2;
    /**
     * 健康分析的通知
     */
    int HEALTH_ANALYSIS_NOTIFY = 101;
    /**
     * 健康分析建议的通知
     */
    int HEALTH_ADVICE_NOTIFY = 102;

    /**
     * [健康分析和建议通知回调]
     *
     * @param type HEALTH_ANALYSIS_NOTIFY or HEALTH_ADVICE_NOTIFY
     */
    void onHealthAnalysisNotify(int type);

    /**
     * [健康分析和建议的状态回调]
     *
     * @param success_state 回复结果 TRUE或FALSE
     * @param type          SET_HEALTH_ANALYSIS_STATUS or SET_HEALTH_ADVICE_STATUS
     */
    void onHealthAnalysisStatus(boolean success_state, int type);


}
