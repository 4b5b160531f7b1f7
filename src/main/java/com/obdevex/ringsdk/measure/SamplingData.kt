/*
 * Defines a closed set of timestamped sensor sample types whose instances can be passed through
 * Android Parcels. Each subtype's writeToParcel writes its fields in constructor order, and its
 * Creator reads them back positionally in that same order, so the two must change together. Every
 * CREATOR is a static field, which is where the Android runtime looks up a Parcelable's creator.
 */
package com.obdevex.ringsdk.measure

import android.os.Parcel
import android.os.Parcelable

/**
 * The private constructor means only the nested classes can extend it, so a `when` over
 * SamplingData covers exactly these three subtypes.
 */
sealed class SamplingData private constructor() {
    abstract val time: Long

    data class PpgGsensorSamplingData(
        override val time: Long,
        var ppg_green: Int = 0,
        var ppg_red: Int = 0,
        var ppg_nir: Int = 0,
        var axis_x: Int = 0,
        var axis_y: Int = 0,
        var axis_z: Int = 0,
    ) : SamplingData(), Parcelable {
        /**
         * The write order sets the wire layout: one long, then six ints. Reordering or adding a
         * field without changing createFromParcel shifts every later value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(time)
            out.writeInt(ppg_green)
            out.writeInt(ppg_red)
            out.writeInt(ppg_nir)
            out.writeInt(axis_x)
            out.writeInt(axis_y)
            out.writeInt(axis_z)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PpgGsensorSamplingData> {
            override fun createFromParcel(parcel: Parcel): PpgGsensorSamplingData {
                // The arguments are positional: readLong fills time, and the six readInt calls
                // fill ppg_green, ppg_red, ppg_nir, axis_x, axis_y and axis_z in that order.
                return PpgGsensorSamplingData(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PpgGsensorSamplingData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PpgGsensorSamplingData> = Creator()
        }
    }

    data class LovingSamplingData(
        override val time: Long,
        var hr: Int = 0,
        var temp: Float = 0f,
        var axis_x: Int = 0,
        var axis_y: Int = 0,
        var axis_z: Int = 0,
    ) : SamplingData(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(time)
            out.writeInt(hr)
            // temp is the only float and sits between ints, so the reader must call readFloat at
            // this exact position.
            out.writeFloat(temp)
            out.writeInt(axis_x)
            out.writeInt(axis_y)
            out.writeInt(axis_z)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<LovingSamplingData> {
            override fun createFromParcel(parcel: Parcel): LovingSamplingData {
                return LovingSamplingData(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LovingSamplingData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LovingSamplingData> = Creator()
        }
    }

    data class PpiSamplingData(
        override val time: Long,
        var ppi: Int = 0
    ) : SamplingData(), Parcelable {
        /**
         * This layout is only a long and an int, so a PpiSamplingData parcel cannot be read by
         * another subtype's Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(time)
            out.writeInt(ppi)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PpiSamplingData> {
            override fun createFromParcel(parcel: Parcel): PpiSamplingData {
                return PpiSamplingData(
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PpiSamplingData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PpiSamplingData> = Creator()
        }
    }
}
