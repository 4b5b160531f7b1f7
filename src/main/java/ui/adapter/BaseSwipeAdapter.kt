package ui.adapter

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ui.listener.ItemActionListener

/**
 * Base of the list adapters whose rows slide left to reveal a delete control (see
 * SwipeDeleteCallback); each row is bound from one item of any type in convert.
 */
abstract class BaseSwipeAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    /** Replaces all rows with the given items. */
    fun setItems(items: List<Any>) {
        setList(items)
    }

    /** Row position of the item, -1 when it is not in the list. */
    fun indexOf(item: Any): Int = data.indexOf(item)

    /** Told when a row's swipe control (see setSwipeViewId) is tapped. */
    @JvmField
    var listener: ItemActionListener? = null

    /** The row child, such as the delete control revealed by a swipe, whose taps go to listener. */
    fun setSwipeViewId(@IdRes id: Int) {
        addChildClickViewIds(id)
        setOnItemChildClickListener { _, view, position -> listener?.onItemAction(this, view, position) }
    }
}
