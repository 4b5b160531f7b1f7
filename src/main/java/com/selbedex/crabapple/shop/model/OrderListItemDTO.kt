/*
 * Carries one nullable product line of an order list and maps its goodsType code to a ProductType.
 */
package com.selbedex.crabapple.shop.model

data class OrderListItemDTO(
    val goodsName: String?,  //商品名称
    val goodsDesc: String?,
    val goodsType: Int?, //商品种类 0-虚拟商品 1-实物商品 2-eSIM
    val buyNumber: Int?, //购买数量
    val unit: String?,
    val shopPrice: Float?,
    val banners: List<String>?,
    val quota:Double? =null,
    val couponAmount: Float? =null,
) {
     /**
      * Code 2 maps to ESIM here, unlike OrderItem. Null or unlisted codes fall to PHYSICAL.
      */
     val productType: ProductType
         get() = when (goodsType) {
             0 -> ProductType.VIRTUAL
             2-> ProductType.ESIM
             else -> ProductType.PHYSICAL
         }
}
