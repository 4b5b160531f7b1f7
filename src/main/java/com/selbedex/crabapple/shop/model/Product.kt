/*
 * Holds one shop product, filled by Gson from the JSON keys named in the annotations and carried
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order with the same encoding, or every later field is read from
 * the wrong position. Nullable numbers carry a presence flag, and the two object lists carry a
 * flag and then a count. getPaymentType and getType turn raw integer codes into enums.
 */
package com.selbedex.crabapple.shop.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("goodsId")
    val id: Int?,

    @SerializedName("goodsName")
    val name: String?,

    @SerializedName("goodsNotes")
    val description: String?,

    @SerializedName("goodsSelling")
    val selling: String?,

    @SerializedName("smallImage")
    var image: String?,

    @SerializedName("points")
    val priceInPoint: Int?,

    @SerializedName("underlinePoints")
    val originalPriceInPoint: Int?,

    @SerializedName("shopPrice")
    val priceInCash: Float?,

    @SerializedName("underlinePrice")
    val originalPriceInCash: Float?,

    @SerializedName("goodsCode")
    val code: String? = "",

    val deliveryOption: Int? = 0,

    @SerializedName("defaultNumber")
    val soldCount: Int? = 0,

    @SerializedName("banners")
    val imageList: List<String>? = arrayListOf(),

    val gifts: List<Gift>? = listOf(),

    val styles: List<ProductStyle>? = listOf(),

    private val payType: Int = 0,

    @SerializedName("stockNumber")
    val stock: Int? = -1
) : Parcelable {

    /**
     * Codes 0, 1 and 2 map to cash, points and points plus cash, and any other code gives NONE;
     * for example payType 3 gives NONE, while the default 0 gives CASH.
     */
    fun getPaymentType(): PaymentType {
        return when (payType) {
            0 -> PaymentType.CASH
            1 -> PaymentType.POINTS
            2 -> PaymentType.POINTS_CASH
            else -> PaymentType.NONE
        }
    }

    /**
     * Only deliveryOption 2 counts as physical, so null, the default 0 or any other value gives
     * VIRTUAL.
     */
    fun getType(): ProductType = when (deliveryOption) {
        2 -> ProductType.PHYSICAL
        else -> ProductType.VIRTUAL
    }

    /**
     * Any field added here must be added at the same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeIntOrNull(id)
            writeString(name)
            writeString(description)
            writeString(selling)
            writeString(image)
            writeIntOrNull(priceInPoint)
            writeIntOrNull(originalPriceInPoint)
            writeFloatOrNull(priceInCash)
            writeFloatOrNull(originalPriceInCash)
            writeString(code)
            writeIntOrNull(deliveryOption)
            writeIntOrNull(soldCount)
            writeStringList(imageList)
            // A non-null list writes 1, its size, then each gift, so two gifts give 1, 2, gift,
            // gift; a null list writes a single 0.
            gifts?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeParcelable(it, flags)
                }
            } ?: writeInt(0)
            styles?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    // Styles are written inline through their own writeToParcel with no class
                    // name, so the reader must rebuild them through ProductStyle.CREATOR and not
                    // readParcelable.
                    it.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
            // payType is non-nullable, so it is written without a presence flag.
            writeInt(payType)
            writeIntOrNull(stock)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The flag is read first, and the value is read only when the flag is nonzero,
            // matching writeIntOrNull, which writes nothing after a 0.
            val id = if (parcel.readInt()==0) null else parcel.readInt()
            val name = parcel.readString()
            val description = parcel.readString()
            val selling = parcel.readString()
            val image = parcel.readString()
            val priceInPoint = if (parcel.readInt()==0) null else parcel.readInt()
            val originalPriceInPoint = if (parcel.readInt()==0) null else parcel.readInt()
            val priceInCash = if (parcel.readInt()==0) null else parcel.readFloat()
            val originalPriceInCash = if (parcel.readInt()==0) null else parcel.readFloat()
            val code = parcel.readString()
            val deliveryOption = if (parcel.readInt()==0) null else parcel.readInt()
            val soldCount = if (parcel.readInt()==0) null else parcel.readInt()
            // This pairs with writeStringList, so a null imageList comes back as null and not as
            // an empty list.
            val imageList:List<String>? = parcel.createStringArrayList()
            val gifts:List<Gift>? = if (parcel.readInt()==0) null else {
                val size = parcel.readInt()
                // Elements are added as read, a null element included
                @Suppress("UNCHECKED_CAST")
                (mutableListOf<Gift?>().apply {
                    repeat(size) {
                        // Product's class loader is passed so that the Gift class named in the
                        // parcel can be resolved.
                        add(parcel.readParcelable(Product::class.java.classLoader))
                    }
                } as List<Gift>)
            }
            val styles:List<ProductStyle>? = if (parcel.readInt()==0) null else {
                val size = parcel.readInt()
                mutableListOf<ProductStyle>().apply {
                    repeat(size) {
                        add(ProductStyle.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Read plainly to mirror the flagless write of payType.
            val payType = parcel.readInt()
            val stock = if (parcel.readInt()==0) null else parcel.readInt()

            // The arguments are positional and must follow the constructor's parameter order.
            return Product(id,name,description,selling,image,priceInPoint,originalPriceInPoint,priceInCash,originalPriceInCash,code,deliveryOption,soldCount,imageList,gifts,styles,payType,stock)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}

// Nullable values are written as a presence flag (0 or 1) followed by the value
private fun Parcel.writeIntOrNull(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Uses the same flag scheme as writeIntOrNull: a 0 alone for null, or a 1 followed by the value.
 */
private fun Parcel.writeFloatOrNull(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeFloat(value)
    }
}
