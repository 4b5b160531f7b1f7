/*
 * Carries an OTA upgrade flag and a list of OTA packages through Android Parcels. writeToParcel
 * writes the flag, then the list size, then each package, and createFromParcel reads them back in
 * that same order, so both must change together.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 用于封装OTA的所有信息，主要包含两部分信息：
 * 升级标志：upgradable
 * 升级包列表：OtaPackageList
 */
data class DeviceOtaInfo(
    var upgradable: Int = 0,
    var OtaPackageList: MutableList<OtaPackage> = mutableListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeviceOtaInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceOtaInfo {
            val upgradable = parcel.readInt()
            // The list is stored as its size followed by each package, without null markers
            val size = parcel.readInt()
            // The size presizes the list, and each OtaPackage must read exactly what its
            // writeToParcel wrote. An empty list writes and reads only zero.
            val OtaPackageList = ArrayList<OtaPackage>(size)
            repeat(size) {
                OtaPackageList.add(OtaPackage.CREATOR.createFromParcel(parcel))
            }
            return DeviceOtaInfo(upgradable, OtaPackageList)
        }

        override fun newArray(size: Int): Array<DeviceOtaInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(upgradable)
        parcel.writeInt(OtaPackageList.size)
        for (otaPackage in OtaPackageList) {
            otaPackage.writeToParcel(parcel, flags)
        }
    }
}
