/*
 * Holds an audio file's name, time, version and codec settings (channels, sample frequency, frame
 * duration and size, bit rate) with optional raw bytes, and passes them through an Android Parcel.
 * writeToParcel writes the fields in declaration order and the nested Creator, exposed as CREATOR,
 * reads them back in that order, so both must change together.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class OpusFileBean(
    var fileName: String = "",
    var fileTime: Long = 0,
    var fileVersion: Int = 0,
    var channelCount: Int = 0,
    var sampleFrequency: Int = 0,
    var frameDuration: Int = 0,
    var frameSize: Int = 0,
    var bitRate: Int = 0,
    var fileBytes : ByteArray? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fileName)
        out.writeLong(fileTime)
        out.writeInt(fileVersion)
        out.writeInt(channelCount)
        out.writeInt(sampleFrequency)
        out.writeInt(frameDuration)
        out.writeInt(frameSize)
        out.writeInt(bitRate)
        // A null array is written as length -1 and createByteArray returns null for it, so a
        // missing payload survives the round trip.
        out.writeByteArray(fileBytes)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OpusFileBean> {
        override fun createFromParcel(parcel: Parcel): OpusFileBean {
            return OpusFileBean(
                parcel.readString()!!,
                parcel.readLong(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.createByteArray()
            )
        }

        override fun newArray(size: Int): Array<OpusFileBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpusFileBean> = Creator()
    }


}
