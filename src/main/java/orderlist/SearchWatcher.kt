package orderlist

import android.text.Editable
import android.text.TextWatcher
import com.selbedex.crabapple.shop.activity.OrderListActivity

/**
 * Reloads the order list of the current tab for the typed keyword.
 */
class SearchWatcher(private val activity: OrderListActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.getOrderList(keyword = s?.toString())
    }
}
