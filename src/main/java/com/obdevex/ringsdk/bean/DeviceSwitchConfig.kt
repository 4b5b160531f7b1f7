/*
 * Holds one device's settings as a Parcelable data class, so the whole set can be passed between
 * Android components in a Bundle or Intent. The hand-written hashCode, equals and toString each
 * cover all thirteen constructor properties in declaration order, so a new property must be added
 * to all three.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 设备参数设置
 */
@Parcelize
data class DeviceSwitchConfig(
    var mac: String = "",
    var volume: Int = 0,
    var brightness:Int = 0,
    var screenOfftime: Int = 0,
    var switchConfig: Int = 0,
    var heartRateWarning: Int = 0,
    var timeStamp: Long = 0,
    var contactCount: Int = 10,
    var heartRateInterval: Int=0,
    var internalDialNum: Int = 0,
    var installDialNum:Int = 0,
    var targetService:Int = 0,
    var dataStorageDays:Int = 1

) : Parcelable {

    /**
     * Folds each property in as 31 * result + value, starting from mac's hash. Int properties go
     * in directly and the Long timeStamp goes in through its hashCode(); overflow wraps. Because
     * dataStorageDays is added last, raising it by 1 raises the hash by exactly 1. Every property
     * is a var, so changing one after the object is stored as a hash key leaves it under its old
     * hash.
     */
    override fun hashCode(): Int {
        var result = mac.hashCode()
        result = 31 * result + volume
        result = 31 * result + brightness
        result = 31 * result + screenOfftime
        result = 31 * result + switchConfig
        result = 31 * result + heartRateWarning
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + contactCount
        result = 31 * result + heartRateInterval
        result = 31 * result + internalDialNum
        result = 31 * result + installDialNum
        result = 31 * result + targetService
        result = 31 * result + dataStorageDays
        return result
    }

    /**
     * After the identity and type checks, other is smart-cast and compared on the same thirteen
     * properties that hashCode uses. It returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceSwitchConfig) return false

        if (mac != other.mac) return false
        if (volume != other.volume) return false
        if (brightness != other.brightness) return false
        if (screenOfftime != other.screenOfftime) return false
        if (switchConfig != other.switchConfig) return false
        if (heartRateWarning != other.heartRateWarning) return false
        if (timeStamp != other.timeStamp) return false
        if (contactCount != other.contactCount) return false
        if (heartRateInterval != other.heartRateInterval) return false
        if(internalDialNum != other.internalDialNum) return false
        if (installDialNum != other.installDialNum) return false
        if (targetService != other.targetService) return false
        if (dataStorageDays != other.dataStorageDays) return false

        return true
    }

    /**
     * Puts quotes around mac and prints all other properties raw.
     */
    override fun toString(): String {
        return "DeviceSwitchConfig(mac='$mac', volume=$volume, brightness=$brightness, screenOfftime=$screenOfftime, " +
            "switchConfig=$switchConfig, heartRateWarning=$heartRateWarning, timeStamp=$timeStamp, " +
            "contactCount=$contactCount, heartRateInterval=$heartRateInterval, internalDialNum=$internalDialNum, " +
            "installDialNum=$installDialNum, targetService=$targetService, dataStorageDays=$dataStorageDays)"
    }
}
