/*
 * Parcelable sleep record whose defaults are id 0 and an empty detail list.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SleepDetail(
    var sleepId: Long = 0L,
    var detail: List<SleepDetailData> = arrayListOf()
) : Parcelable
