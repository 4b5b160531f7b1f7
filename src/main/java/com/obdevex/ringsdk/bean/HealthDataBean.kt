/*
 * Carries one reading for a device and passes it across Android Parcels. writeToParcel writes the
 * fields in constructor order, and Creator.createFromParcel reads them back in that same order to
 * rebuild the bean. Fields left unset default to the INVALID_ constants from Constant, and device
 * defaults to whatever getCurrentMac() returns when the bean is built.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.be.getCurrentMac

data class HealthDataBean(
    var device: String = getCurrentMac(),
    var date: Long = 0L, //本地日期
    var time: Long = 0L,
    var hr: Int = Constant.INVALID_HR,
    var hrv: Int = Constant.INVALID_HRV,
    var bo: Int = Constant.INVALID_BO,
    var temp: Float = Constant.INVALID_TP,
    var envtp: Float = Constant.INVALID_ENV_TP,
    var step: Long = 0L,
    var calorie: Int = 0,
    var distance: Int = 0,
    var sos: Int = 0,
    var stress: Int = Constant.INVALID_STRESS//压力
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order and type of each write must match createFromParcel; reordering or adding a field
     * on one side only shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(device)
        out.writeLong(date)
        out.writeLong(time)
        out.writeInt(hr)
        out.writeInt(hrv)
        out.writeInt(bo)
        out.writeFloat(temp)
        out.writeFloat(envtp)
        out.writeLong(step)
        out.writeInt(calorie)
        out.writeInt(distance)
        out.writeInt(sos)
        out.writeInt(stress)
    }

    class Creator : Parcelable.Creator<HealthDataBean> {
        /**
         * The !! on readString throws NullPointerException if that slot holds null; writeToParcel
         * always writes the non-null device String there.
         */
        override fun createFromParcel(parcel: Parcel): HealthDataBean {
            return HealthDataBean(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HealthDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthDataBean> = Creator()
    }
}
