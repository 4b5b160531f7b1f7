/*
 * Stateless helpers for scaling a height by a width ratio, checking whether system location is
 * turned on, and validating health readings. The readings are checked against Constant bounds or
 * fixed limits, inclusive at both ends.
 */
package com.obdevex.ringsdk.util

import android.content.Context
import android.provider.Settings
import com.obdevex.aizo.ext.divApp
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ext.logIx

/**
 * @ClassName Filter
 */
object Filter {
    /**
     * Divides width by maxWidth to get a scale, then divides origHeight by that scale, both via
     * divApp.
     */
    fun getScaleAftHeight(width: Int, maxWidth: Int, origHeight: Int): Int {
        return getHeight(origHeight, getWidthScale(width, maxWidth))
    }

    /**
     * Any LOCATION_MODE other than LOCATION_MODE_OFF counts as on; a failed read is logged and
     * reported as off.
     */
    fun isOpenLocation(context: Context): Boolean {
        return try {
            Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
            ) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Throwable) {
            e.logIx()
            false
        }
    }

    fun getWidthScale(width: Int, maxWidth: Int): Double {
        return width.divApp(maxWidth.toDouble()) * 1.0
    }

    fun getHeight(origHeight: Int, scale: Double): Int {
        // toInt drops the fraction, truncating toward zero.
        return origHeight.divApp(scale).toInt()
    }

    /**
     * Both ends inclusive, so the Constant bounds themselves are accepted.
     */
    fun isAvailHr(hr: Int): Boolean {
        return Constant.MIN_HR <= hr && hr <= Constant.MAX_HR
    }

    fun isAvailStress(stress: Int): Boolean {
        return Constant.MIN_STRESS <= stress && stress <= Constant.MAX_STRESS
    }

    fun isAvailBo(bo: Int): Boolean {
        return Constant.MIN_BO <= bo && bo <= Constant.MAX_BO
    }

    fun isAvailHRV(hrv: Int): Boolean {
        return Constant.MIN_HRV <= hrv && hrv <= Constant.MAX_HRV
    }

    fun isAvailTp(tp: Float): Boolean {
        // Accepts 28 to 42 inclusive; values outside are rejected.
        return 28.0f <= tp && tp <= 42.0f
    }

    fun isAvailBodyFatRate(fatRate: Float): Boolean {
        // Inclusive float range, so -327.68 and 327.67 both pass.
        return fatRate in -327.68f..327.67f
    }
}
