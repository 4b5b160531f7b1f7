/*
 * Models a product style that Gson can fill from JSON and that can travel through an Android
 * Parcel. A Parcel has no field names, so writeToParcel and createFromParcel must handle the same
 * fields in the same order. Adding or reordering a property means changing both together.
 */
package com.selbedex.crabapple.shop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductStyle(
    val id: Int?,
    val name: String?,
    val image: String?,
    @SerializedName("underlinePoints")
    val originalPriceInPoint: Int,
    @SerializedName("underlinePrice")
    val originalPriceInCash: Float,
    val stock: Int = -1,
    val priceInPoint: Int? = null,
    val priceInCash: Float? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For id = 7 this writes 1 then 7. For null it writes only 0, so the reader does not make
        // the second readInt.
        if (null == this.id){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(originalPriceInPoint)
        parcel.writeFloat(originalPriceInCash)
        parcel.writeInt(stock)
        if(null == this.priceInPoint){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(priceInPoint)
        }
        if(null == this.priceInCash){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(priceInCash)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductStyle> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): ProductStyle {
            return ProductStyle(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                image = parcel.readString(),
                originalPriceInPoint = parcel.readInt(),
                originalPriceInCash = parcel.readFloat(),
                stock = parcel.readInt(),
                priceInPoint = if (parcel.readInt() == 0) null else parcel.readInt(),
                priceInCash = if (parcel.readInt() == 0) null else parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ProductStyle?> {
            return arrayOfNulls(size)
        }
    }
}
