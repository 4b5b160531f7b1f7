/*
 * Wraps one page of conversation messages together with its paging counters.
 */
package com.selbedex.crabapple.ai.model

data class ConversationPageResult(
    val messages: List<Message>,
    val total: Int,
    val pageNo: Int,
    val pageSize: Int,
) {
    /**
     * For example, pageNo 2, size 20 and total 45 give 40 < 45, so this is true; an empty message
     * list always makes it false.
     */
    val hasMoreOlder: Boolean
        get() = pageNo * pageSize < total && messages.isNotEmpty()

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
