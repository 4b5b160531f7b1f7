package ui.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the list adapters whose rows slide left to reveal a delete control (see
 * SwipeDeleteCallback); each row is bound from one item of any type in convert.
 */
abstract class BaseSwipeAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId)
