/*
 * Holds one banner's id, title, image URL and link URL.
 */
package com.selbedex.crabapple.shop.model

data class Banner(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val linkUrl: String
)
