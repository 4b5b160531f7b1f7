/*
 * Holds a set of per-category sleep scores tied to a date, and carries them across Android process
 * or component boundaries as a Parcelable. writeToParcel writes the date as a long and then nine
 * ints in constructor order. Creator.createFromParcel reads them back in that same order straight
 * into the constructor, so the two must change together. equals, hashCode and toString are written
 * by hand and cover all ten fields, including the three private ones.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * With no arguments every score is -1 and the date is 0. date, sleepLatencyScore and
 * sleepTimingScore are private, so code outside the class cannot read them directly, yet they
 * still count in equality, hashing and parceling.
 */
data class SleepScore(
	private var date:Long = 0,
	var sleepScore:Int = -1,
	var sleepDurationScore:Int = -1,
	var sleepEfficiencyScore:Int = -1,
	var deepSleepScore:Int = -1,
	var remSleepScore:Int = -1,
	var restfulnessScore:Int = -1,
	private var sleepLatencyScore:Int = -1,
	private var sleepTimingScore:Int = -1,
	var sleepBreathScore:Int = -1
):Parcelable
{
	override fun toString(): String {
		return "SleepScore(date=$date, sleepScore=$sleepScore, sleepDurationScore=$sleepDurationScore, " +
			"sleepEfficiencyScore=$sleepEfficiencyScore, deepSleepScore=$deepSleepScore, remSleepScore=$remSleepScore, " +
			"restfulnessScore=$restfulnessScore, sleepLatencyScore=$sleepLatencyScore, sleepTimingScore=$sleepTimingScore, " +
			"sleepBreathScore=$sleepBreathScore)"
	}

	override fun hashCode(): Int {
		// Starts from date's Long hash and folds in each score with the 31 multiplier. With date 0
		// and the first score -1, the first step gives 31 * 0 + -1 = -1.
		var result = date.hashCode()
		result = 31 * result + sleepScore
		result = 31 * result + sleepDurationScore
		result = 31 * result + sleepEfficiencyScore
		result = 31 * result + deepSleepScore
		result = 31 * result + remSleepScore
		result = 31 * result + restfulnessScore
		result = 31 * result + sleepLatencyScore
		result = 31 * result + sleepTimingScore
		result = 31 * result + sleepBreathScore
		return result
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SleepScore) return false

		if (date != other.date) return false
		if (sleepScore != other.sleepScore) return false
		if (sleepDurationScore != other.sleepDurationScore) return false
		if (sleepEfficiencyScore != other.sleepEfficiencyScore) return false
		if (deepSleepScore != other.deepSleepScore) return false
		if (remSleepScore != other.remSleepScore) return false
		if (restfulnessScore != other.restfulnessScore) return false
		if (sleepLatencyScore != other.sleepLatencyScore) return false
		if (sleepTimingScore != other.sleepTimingScore) return false
		if (sleepBreathScore != other.sleepBreathScore) return false

		return true
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(date)
		parcel.writeInt(sleepScore)
		parcel.writeInt(sleepDurationScore)
		parcel.writeInt(sleepEfficiencyScore)
		parcel.writeInt(deepSleepScore)
		parcel.writeInt(remSleepScore)
		parcel.writeInt(restfulnessScore)
		parcel.writeInt(sleepLatencyScore)
		parcel.writeInt(sleepTimingScore)
		parcel.writeInt(sleepBreathScore)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SleepScore> = Creator()
	}

	class Creator : Parcelable.Creator<SleepScore> {
		override fun createFromParcel(parcel: Parcel): SleepScore {
			// Values are read in exactly the order writeToParcel wrote them: one long, then nine
			// ints. Any mismatch would shift values into the wrong fields without an error.
			return SleepScore(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
				parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
				parcel.readInt())
		}

		override fun newArray(size: Int): Array<SleepScore?> {
			return arrayOfNulls(size)
		}
	}
}
