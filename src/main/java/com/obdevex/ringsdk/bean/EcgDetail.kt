/*
 * Holds one ECG sample (its id, time in milliseconds and value) as a Parcelable, so it can be
 * passed between Android components.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 单个原始ECG 或者实时数据
 */

@Parcelize
data class EcgDetail(
    var ecgId:Long = 0,
    var timeInMillis:Long = 0,
    var ecgValue : Float = 0f
) :Parcelable{

    override fun hashCode(): Int {
        var result = ecgId.hashCode()
        result = 31 * result + timeInMillis.hashCode()
        result = 31 * result + ecgValue.hashCode()
        return result
    }

    /**
     * Compares the same three properties in the same order as hashCode and returns false at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EcgDetail) return false

        if (ecgId != other.ecgId) return false
        if (timeInMillis != other.timeInMillis) return false
        if (ecgValue != other.ecgValue) return false

        return true
    }

}
