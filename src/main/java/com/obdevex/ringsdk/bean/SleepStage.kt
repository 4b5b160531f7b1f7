/*
 * Pairs a long time with an int mode and carries it as a Parcelable. The long is written first and
 * then the int, and Creator reads them back in that same order into the constructor.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class SleepStage(
	var time:Long = 0,
	var mode:Int = 0
):Parcelable
{
	override fun toString(): String {
		return "SleepStage(time=$time, mode=$mode)"
	}

	override fun hashCode(): Int {
		// For time 0 and mode 3 this gives 31 * 0 + 3 = 3, since a Long of 0 hashes to 0 and an
		// Int hashes to itself.
		var result = time.hashCode()
		result = 31 * result + mode.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SleepStage) return false

		if (time != other.time) return false
		if (mode != other.mode) return false

		return true
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(time)
		parcel.writeInt(mode)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SleepStage> = Creator()
	}

	class Creator : Parcelable.Creator<SleepStage> {
		override fun createFromParcel(parcel: Parcel): SleepStage {
			return SleepStage(parcel.readLong(), parcel.readInt())
		}

		override fun newArray(size: Int): Array<SleepStage?> {
			return arrayOfNulls(size)
		}
	}
}
