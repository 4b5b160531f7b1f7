package com.obdevex.aizo.sdk.callback;

/**
 * Answer with weather for dayAmount days starting today; 1 means today only.
 */
public interface AizoWeatherCallback {

    /**
     * <span style="color:#FF0000">设置天气需求</span><br><br>
     * 返回数字代表需要的天气天数
     * @param dayAmount 获取天气的天数，1代表今天
     */
    void needWeather(int dayAmount);
}
