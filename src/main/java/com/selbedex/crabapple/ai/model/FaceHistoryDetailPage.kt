/*
 * One page of face messages, with its paging position and a flag for more data.
 */
package com.selbedex.crabapple.ai.model

data class FaceHistoryDetailPage(
    val messages: List<FaceMessage>,
    val hasMore: Boolean,
    val pageNo: Int,
    val pageSize: Int,
)
