/*
 * Category tree node whose description, parent id and children default to empty text, 0 and no
 * children.
 */
package com.selbedex.crabapple.shop.model

data class Category(
    val id: Int,
    val name: String,
    val icon: String,
    val description: String = "",
    val parentId: Int = 0,
    val children: List<Category>? = emptyList()
)
