/*
 * Handles clicks for four screens chosen by kind: opening an education page from temperature
 * detail, opening registration from login with the entered phone, switching order list tabs, and
 * picking a date cell in a date picker scroll view. Each branch casts target to its expected type,
 * so a mismatched pair throws ClassCastException. The date branch passes the previous selection to
 * updateItemStyle, styles the new cell, stores its date on the scroll view, centers it and reports
 * a formatted date to the callback.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.therouter.router.Navigator
import com.selbedex.crabapple.iot.activity.TemperatureDetailActivity
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.shop.activity.OrderListActivity
import com.selbedex.crabapple.view.DatePickerScrollView

class ClickRouteListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as TemperatureDetailActivity
                val route = Navigator("/education/detail")
                route.extras.putString("education_type", "temperature")
                route.navigation(activity)
            }
            1 -> {
                val fragment = target as LoginFragment
                // A missing phone value becomes an empty string, so the register route always
                // receives a phone extra.
                val phone = fragment.viewModel.phoneNumber.value as String? ?: ""
                val route = Navigator("/register")
                route.extras.putString("phone", phone)
                route.navigation(fragment.requireContext())
            }
            2 -> (target as OrderListActivity).onTabClicked(view as AppCompatTextView)
            else -> {
                val scrollView = target as DatePickerScrollView
                val textView = view as TextView
                // each date cell is tagged with (year, zero-based month, day)
                @Suppress("UNCHECKED_CAST")
                val tag = textView.tag as Triple<Int, Int, Int>
                val year = tag.first
                val month = tag.second
                val day = tag.third
                // Future dates are ignored, leaving the current selection and stored date
                // unchanged.
                if (DatePickerScrollView.isFutureDate(year, month, day)) return
                // The old selection must be handed over before selectedView is replaced below, or
                // its reference is lost.
                scrollView.selectedView?.let(scrollView::updateItemStyle)
                textView.alpha = 1.0f
                textView.setBackgroundResource(scrollView.selectedBackground)
                textView.setTextColor(scrollView.selectedTextColor)
                scrollView.selectedView = textView
                scrollView.selectedYear = year
                scrollView.selectedMonth = month
                scrollView.selectedDay = day
                scrollView.scrollToCenter(textView)
                // Month is stored zero-based but shown one-based: a tag of (7, 0, 5) yields
                // 0007-01-05.
                val dateStr = String.format("%04d-%02d-%02d", year, month + 1, day)
                scrollView.onDateSelected?.invoke(dateStr, day)
            }
        }
    }
}
