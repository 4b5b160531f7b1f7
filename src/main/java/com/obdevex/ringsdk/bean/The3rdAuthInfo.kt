/*
 * Holds a flat record of thirteen string settings plus two integers, and lets it travel between
 * Android components either as a Parcelable or through Java serialization. writeToParcel writes
 * the fields in declaration order, and CREATOR reads them back positionally in that same order, so
 * both must change together.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class The3rdAuthInfo(
    var function: String = "",
    var supplierId: String = "",
    var serviceUrl: String = "",
    var servicePort: String = "",
    var authKey: String = "",
    var authKeySecret: String = "",
    var expireTime: String = "",
    var updateTime: String = "",
    var remoteServiceUrl: String = "",
    var applicationId: String = "",
    var modelNo: String = "",
    var modelId: String = "",
    var modelName: String = "",
    var dataBits: Int = 0,
    var dataOffset: Int = 0
) : Parcelable, Serializable {

    companion object CREATOR : Parcelable.Creator<The3rdAuthInfo> {
        override fun createFromParcel(parcel: Parcel): The3rdAuthInfo {
            // Arguments are positional: thirteen readString calls fill the string parameters in
            // declaration order, then two readInt calls fill dataBits and dataOffset; !! throws if
            // a string slot holds null.
            return The3rdAuthInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Every slot of the returned array starts out null.
         */
        override fun newArray(size: Int): Array<The3rdAuthInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This write order must mirror createFromParcel exactly; flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(function)
        parcel.writeString(supplierId)
        parcel.writeString(serviceUrl)
        parcel.writeString(servicePort)
        parcel.writeString(authKey)
        parcel.writeString(authKeySecret)
        parcel.writeString(expireTime)
        parcel.writeString(updateTime)
        parcel.writeString(remoteServiceUrl)
        parcel.writeString(applicationId)
        parcel.writeString(modelNo)
        parcel.writeString(modelId)
        parcel.writeString(modelName)
        parcel.writeInt(dataBits)
        parcel.writeInt(dataOffset)
    }

    /**
     * Zero reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
