/*
 * Describes one sleep record for a device string: its date, type, measure type, id, start and end
 * times, per-stage durations, awake count and total. It is shipped as a Parcelable. writeToParcel
 * writes the device string and then longs and ints in constructor order. Creator.createFromParcel
 * passes its reads straight into the constructor in that same order, so the two sequences must
 * stay aligned. equals, hashCode and toString are written by hand and cover all thirteen fields.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

import com.obdevex.ringsdk.Constant

/**
 * With no arguments the record has an empty device and a zero date and times. sleepId,
 * measureType, every duration and awakeTimes are -1, while sleepType is taken from
 * Constant.SLEEP_NIGHT.
 */
data class SleepSummary(
	var device:String	= "",
	var date:Long		= 0,
	var sleepType:Int	= Constant.SLEEP_NIGHT,
	var measureType:Int	= -1,
	var sleepId:Long = -1,
	var startTime:Long = 0,
	var endTime:Long = 0,
	var deepDuration:Int = -1,
	var lightDuration:Int = -1,
	var remDuration:Int = -1,
	var awakeDuration:Int = -1,
	var awakeTimes:Int = -1,
	var totalDuration:Int = -1
):Parcelable
{
	override fun toString(): String {
		return "SleepSummary(device=$device, date=$date, sleepType=$sleepType, measureType=$measureType, " +
			"sleepId=$sleepId, startTime=$startTime, endTime=$endTime, deepDuration=$deepDuration, " +
			"lightDuration=$lightDuration, remDuration=$remDuration, awakeDuration=$awakeDuration, " +
			"awakeTimes=$awakeTimes, totalDuration=$totalDuration)"
	}

	override fun hashCode(): Int {
		// Starts from the device string's hash and folds in each field with the 31 multiplier.
		// Long fields contribute their Long hash and Int fields their raw value.
		var result = device.hashCode()
		result = 31 * result + date.hashCode()
		result = 31 * result + sleepType
		result = 31 * result + measureType
		result = 31 * result + sleepId.hashCode()
		result = 31 * result + startTime.hashCode()
		result = 31 * result + endTime.hashCode()
		result = 31 * result + deepDuration
		result = 31 * result + lightDuration
		result = 31 * result + remDuration
		result = 31 * result + awakeDuration
		result = 31 * result + awakeTimes
		result = 31 * result + totalDuration
		return result
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SleepSummary) return false

		if (device != other.device) return false
		if (date != other.date) return false
		if (sleepType != other.sleepType) return false
		if (measureType != other.measureType) return false
		if (sleepId != other.sleepId) return false
		if (startTime != other.startTime) return false
		if (endTime != other.endTime) return false
		if (deepDuration != other.deepDuration) return false
		if (lightDuration != other.lightDuration) return false
		if (remDuration != other.remDuration) return false
		if (awakeDuration != other.awakeDuration) return false
		if (awakeTimes != other.awakeTimes) return false
		if (totalDuration != other.totalDuration) return false

		return true
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// device is a non-null String, so a real string is always written here. The reading side
		// depends on this through its !! on readString.
		parcel.writeString(device)
		parcel.writeLong(date)
		parcel.writeInt(sleepType)
		parcel.writeInt(measureType)
		parcel.writeLong(sleepId)
		parcel.writeLong(startTime)
		parcel.writeLong(endTime)
		parcel.writeInt(deepDuration)
		parcel.writeInt(lightDuration)
		parcel.writeInt(remDuration)
		parcel.writeInt(awakeDuration)
		parcel.writeInt(awakeTimes)
		parcel.writeInt(totalDuration)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SleepSummary> = Creator()
	}

	class Creator : Parcelable.Creator<SleepSummary> {
		override fun createFromParcel(parcel: Parcel): SleepSummary {
			// readString()!! throws a NullPointerException if the parcel holds a null string at
			// this position, for example when the bytes were not produced by writeToParcel. The
			// reads that follow must match the written order of longs and ints exactly.
			return SleepSummary(parcel.readString()!!, parcel.readLong(), parcel.readInt(), parcel.readInt(),
				parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readInt(),
				parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
		}

		override fun newArray(size: Int): Array<SleepSummary?> {
			return arrayOfNulls(size)
		}
	}
}
