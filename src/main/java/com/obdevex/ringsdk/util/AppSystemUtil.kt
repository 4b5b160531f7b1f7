/*
 * Reads the system locale, Android version and manufacturer, which ActivateManager adds to its
 * request body, and offers height-scaling helpers that keep a width-to-height ratio. The locale
 * methods need API 24 because they read the configuration's locale list. The scaling helpers build
 * on the divApp extension.
 */
package com.obdevex.ringsdk.util

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.annotation.RequiresApi
import com.obdevex.aizo.ext.divApp
import com.obdevex.ringsdk.ext.logBx
import java.util.Locale

object AppSystemUtil {

    @RequiresApi(Build.VERSION_CODES.N)
    fun getCountry():String = getLocale(Resources.getSystem().configuration).country

    @RequiresApi(Build.VERSION_CODES.N)
    fun getLanguage():String{
        val currentLocale = getLocale(Resources.getSystem().configuration)
        var lang = currentLocale.language
        "当前语言：${currentLocale.language}，当前国家：${currentLocale.country}, 语言Tag：${Locale.getDefault().toLanguageTag()}".logBx()
        if (lang.startsWith("ZH", ignoreCase = true)){
            return if (Locale.getDefault().toLanguageTag().contains("Hant", ignoreCase = true)){
                "ZHT"
            }else{
                "ZHS"
            }
        }
        return lang
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.N)
    fun getLocale(config: Configuration): Locale = config.locales[0]

    fun getAndroidVersion(): String = Build.VERSION.RELEASE

    /**
     * Uppercased using the default locale's rules.
     */
    fun getManufacturer() = Build.MANUFACTURER.uppercase(Locale.getDefault())

    fun getWidthScale(width: Int, height: Int) = 1.0 * width.divApp(height.toDouble())

    fun getHeight(width: Int, widthScale: Double): Int = width.divApp(widthScale).toInt()

    /**
     * 屏幕按比例放缩
     *
     * @param width 原宽度
     * @param height 原高度
     * @param newWidth 放缩后宽度
     */
    fun getScaleAftHeight(width: Int, height: Int,newWidth: Int): Int = getHeight(newWidth,getWidthScale(width,height))
}
