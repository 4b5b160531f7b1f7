/*
 * Forwards the stored weather class to a callback's needWeather, so the request can be passed
 * around as a function.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.sdk.callback.AizoWeatherCallback

class NeedWeatherAction(private val weatherClass: Int) : (AizoWeatherCallback) -> Unit {
    override fun invoke(callback: AizoWeatherCallback) {
        callback.needWeather(weatherClass)
    }
}
