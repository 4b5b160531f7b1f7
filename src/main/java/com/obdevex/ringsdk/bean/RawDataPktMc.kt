/*
 * Carries one packet of raw data, with its packet-numbering fields, a list of byte chunks and a
 * separate byte array, and moves it across Parcels. writeToParcel writes the scalar fields, then
 * the list length, then each chunk, then bytes. The Parcel constructor reads them back in exactly
 * that order.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class RawDataPktMc(
    var id: Long,
    var dateTime: Long,
    var type:Int,
    var pktAckFreq: Int,
    var pktStartNum: Int,
    var curPktNum:Int,
    var isLastPkt:Int,
    var list: MutableList<ByteArray>,
    var bytes: ByteArray
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<ByteArray>().apply {
            // The count written by writeToParcel decides how many arrays are read here. For
            // example, a count of 2 reads two arrays before the final bytes array.
            repeat(parcel.readInt()) {
                add(parcel.createByteArray()!!)
            }
        },
        parcel.createByteArray()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(dateTime)
        parcel.writeInt(type)
        parcel.writeInt(pktAckFreq)
        parcel.writeInt(pktStartNum)
        parcel.writeInt(curPktNum)
        parcel.writeInt(isLastPkt)
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeByteArray(it)
        }
        parcel.writeByteArray(bytes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * bytes prints its contents through contentToString. The arrays inside list print only as
     * array references.
     */
    override fun toString(): String {
        return "RawDataPktMc(id=$id, dateTime=$dateTime, type=$type, pktAckFreq=$pktAckFreq, pktStartNum=$pktStartNum, curPktNum=$curPktNum, isLastPkt=$isLastPkt, list=$list, bytes=${bytes.contentToString()})"
    }

    companion object CREATOR : Parcelable.Creator<RawDataPktMc> {
        override fun createFromParcel(parcel: Parcel): RawDataPktMc {
            return RawDataPktMc(parcel)
        }

        override fun newArray(size: Int): Array<RawDataPktMc?> {
            return arrayOfNulls(size)
        }
    }
}
