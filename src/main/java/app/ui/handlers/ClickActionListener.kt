/*
 * Dispatches a click by kind, casting target to the type that kind expects; a mismatched kind and
 * target pair throws ClassCastException.
 */
package app.ui.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.selbedex.crabapple.iot.activity.TemperatureDetailActivity
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.shop.activity.OrderListActivity

class ClickActionListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 or 1 reaches the tab branch, which also requires the clicked view
        // to be an AppCompatTextView.
        when (kind) {
            0 -> (target as TemperatureDetailActivity).finish()
            1 -> (target as LoginFragment).requireActivity().onBackPressed()
            else -> (target as OrderListActivity).onTabClicked(view as AppCompatTextView)
        }
    }
}
