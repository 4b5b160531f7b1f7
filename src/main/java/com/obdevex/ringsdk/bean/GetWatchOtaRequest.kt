/*
 * Carries model, platform and version details and makes them Parcelable by hand, with CREATOR
 * reading the fields back in the order writeToParcel writes them.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class GetWatchOtaRequest(
    val modelname: String,
    val sysplatform: String,
    val version: String,
    val resversion: String?,
    val bak: String?,
    var etuiversion: String? = null,
    var cusbrandname: String? = null,
    var batterycode: String? = null,
    var productsn: String? = null,
) : Parcelable {

    /**
     * This order is the wire format; reordering either side shifts values into the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelname)
        parcel.writeString(sysplatform)
        parcel.writeString(version)
        parcel.writeString(resversion)
        parcel.writeString(bak)
        parcel.writeString(etuiversion)
        parcel.writeString(cusbrandname)
        parcel.writeString(batterycode)
        parcel.writeString(productsn)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetWatchOtaRequest> {
        override fun createFromParcel(parcel: Parcel): GetWatchOtaRequest {
            // The first three reads use !!, so a null modelname, sysplatform or version throws
            // NullPointerException; the other six may be null.
            return GetWatchOtaRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetWatchOtaRequest?> {
            return arrayOfNulls(size)
        }
    }
}
