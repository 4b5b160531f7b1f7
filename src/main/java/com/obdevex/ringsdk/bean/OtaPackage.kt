/*
 * Holds the metadata of one over-the-air update package, as strings plus two integer codes, and
 * passes it between Android components as a Parcelable. writeToParcel writes the eleven fields in
 * declaration order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class OtaPackage(
    var packname: String = "",
    var platform: String = "",
    var modelName: String = "",
    var version: String = "",
    var desc_cn: String = "",
    var desc_en: String = "",
    var type: Int = 0,
    var updatemode: Int = 0,
    var downurl: String = "",
    var packsize: String = "",
    var publishtime: String = ""
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly, because values are read by position and reordering
     * either side shifts every later field. A null string read back fails the !! with a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packname)
        parcel.writeString(platform)
        parcel.writeString(modelName)
        parcel.writeString(version)
        parcel.writeString(desc_cn)
        parcel.writeString(desc_en)
        parcel.writeInt(type)
        parcel.writeInt(updatemode)
        parcel.writeString(downurl)
        parcel.writeString(packsize)
        parcel.writeString(publishtime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR when unparcelling. newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<OtaPackage> {
        override fun createFromParcel(parcel: Parcel): OtaPackage {
            return OtaPackage(parcel)
        }

        override fun newArray(size: Int): Array<OtaPackage?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "OtaPackage(packname=$packname, platform=$platform, modelName=$modelName, version=$version, desc_cn=$desc_cn, desc_en=$desc_en, type=$type, updatemode=$updatemode, downurl=$downurl, packsize=$packsize, publishtime=$publishtime)"
    }


}
