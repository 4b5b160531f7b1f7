/*
 * Carries third-party service and authentication settings, with model details and data bit/offset
 * values, between Android components as a Parcelable. writeToParcel flattens the fields in one
 * fixed order, and CREATOR.createFromParcel rebuilds the object by reading them back in that same
 * order. Nullable numbers are stored with a presence flag, so the writer and reader must change
 * together.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class The3rdAuthInfoResult(
    var id: Long? = 0,
    var function: String? = "",
    var supplier_id: String? = "",
    var service_url: String? = "",
    var service_port: String? = "",
    var auth_key: String? = "",
    var auth_key_secret: String? = "",
    var expire_time: String? = "",
    var update_time: String? = "",
    var remote_service_url: String = "",
    var application_id: String = "",
    var model_no: String? = "",
    var model_id: String? = "",
    var model_name: String? = "",
    var data_bits: Int? = 0,
    var data_offset: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a flag, 0 for null or 1 followed by the value; the
        // reader checks the flag before reading, so a null id takes one int and no long.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        // Strings follow constructor order because createFromParcel reads them by position; moving
        // or adding one here without the same change there shifts every later field.
        parcel.writeString(function)
        parcel.writeString(supplier_id)
        parcel.writeString(service_url)
        parcel.writeString(service_port)
        parcel.writeString(auth_key)
        parcel.writeString(auth_key_secret)
        parcel.writeString(expire_time)
        parcel.writeString(update_time)
        // These two have non-null types, and the reader asserts them with !!, so they always carry
        // a value in the parcel.
        parcel.writeString(remote_service_url)
        parcel.writeString(application_id)
        parcel.writeString(model_no)
        parcel.writeString(model_id)
        parcel.writeString(model_name)
        if (data_bits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data_bits!!)
        }
        if (data_offset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data_offset!!)
        }
    }
    /**
     * 0 means the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // function is left out of the text form
    override fun toString(): String {
        return "The3rdAuthInfoResult(id=$id, supplier_id=$supplier_id, service_url=$service_url" +
            ", service_port=$service_port, auth_key=$auth_key, auth_key_secret=$auth_key_secret" +
            ", expire_time=$expire_time, update_time=$update_time, remote_service_url=$remote_service_url" +
            ", application_id=$application_id, model_no=$model_no, model_id=$model_id" +
            ", model_name=$model_name, data_bits=$data_bits, data_offset=$data_offset)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<The3rdAuthInfoResult> {
            override fun createFromParcel(parcel: Parcel): The3rdAuthInfoResult {
                // Reads mirror writeToParcel step by step; for example, flag 1 then 8 for
                // data_bits gives data_bits = 8, while flag 0 gives null.
                return The3rdAuthInfoResult(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Gives an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<The3rdAuthInfoResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
