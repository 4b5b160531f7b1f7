/*
 * Holds recording settings (volume, current bitrate, the selectable bitrates and light brightness)
 * and moves them through an Android Parcel, with each int field defaulting to -1. writeToParcel
 * writes the fields in a fixed order, putting the option count before the bitrate list. Creator
 * reads them back in exactly that order, so the two sides must change together or every field
 * after the first change is misread.
 */
package com.obdevex.ringsdk.bean.devicesetting

import android.os.Parcel
import android.os.Parcelable
import com.obdevex.ringsdk.bean.OptionItem

/**
 * 录音参数
 */
data class VoiceRecordParam(
    // 音量
    var volume: Int = -1,
    // 当前的码率
    var curBitrate: Int = -1,
    // 可选码率 列表
    var optionalBitrates: MutableList<OptionItem> = mutableListOf(),
    // 灯光亮度
    var lightBrightness: Int = -1,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is volume, curBitrate, list size, each OptionItem, then lightBrightness; for two
     * options that gives int, int, 2, item, item, int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(volume)

        out.writeInt(curBitrate)
        out.writeInt(optionalBitrates.size)
        for (obj in optionalBitrates) {
            obj.writeToParcel(out, flags)
        }
        out.writeInt(lightBrightness)
    }

    class Creator : Parcelable.Creator<VoiceRecordParam> {
        override fun createFromParcel(parcel: Parcel): VoiceRecordParam {
            val volume = parcel.readInt()
            val curBitrate = parcel.readInt()
            // The count written before the list tells how many OptionItem records to read before
            // reaching lightBrightness.
            val size = parcel.readInt()
            val optionalBitrates = ArrayList<OptionItem>(size)
            for (i in 0 until size) {
                optionalBitrates.add(OptionItem.CREATOR.createFromParcel(parcel))
            }
            val lightBrightness = parcel.readInt()
            return VoiceRecordParam(volume, curBitrate, optionalBitrates, lightBrightness)
        }

        override fun newArray(size: Int): Array<VoiceRecordParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceRecordParam> = Creator()
    }
}
