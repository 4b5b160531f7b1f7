package app.alarm

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.therouter.router.Navigator
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.shop.activity.OrderListActivity

// kind 0 runs a callback, 1 opens the "/forget" route from the login page,
// anything else hands the tapped text view to the order list.
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        
        // kind and target must agree. A mismatch, or a non-AppCompatTextView view for the order
        // list, throws ClassCastException on click.
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> Navigator("/forget").navigation((target as LoginFragment).requireContext())
            else -> (target as OrderListActivity).onTabClicked(view as AppCompatTextView)
        }
    }
}
