/*
 * Binds a fixed list of weekly sign-in entries to RecyclerView rows, one SignInViewHolder per
 * entry, each built from an ItemWeekSignInBinding. Each bind does three things. It wires a
 * throttled click stream to WeekSignInClickConsumer. It turns the entry's yyyy-MM-dd date into a
 * weekday label. It styles the row by the entry's signed state and bonus points. The adapter only
 * reads the items list given at construction.
 */
package app.mine.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemWeekSignInBinding
import com.selbedex.crabapple.mine.model.WeekSignInItem
import com.jakewharton.rxbinding4.view.clicks
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class WeekSignInAdapter(
    val context: Context,
    val items: List<WeekSignInItem>,
    @JvmField val onItemClick: (WeekSignInItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SignInViewHolder(val binding: ItemWeekSignInBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever creates SignInViewHolder.
         */
        val viewHolder = holder as SignInViewHolder
        val item = items[position]

        /**
         * throttleFirst lets the first click through and drops any further clicks for 500 ms, so a
         * quick double tap reaches the consumer once; stream errors go to StackTraceConsumer.
         */
        viewHolder.itemView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(WeekSignInClickConsumer<Unit>(viewHolder.itemView, this@WeekSignInAdapter, item), StackTraceConsumer)

        // 转换星期
        val date = try {
            // An unparseable weekDay is logged and yields a null date instead of failing the bind.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(item.weekDay)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        /**
         * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and 0 marks a failed parse.
         */
        val dayOfWeek = if (date == null) {
            0
        } else {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.get(Calendar.DAY_OF_WEEK)
        }
        val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        /**
         * The labels are ordered Sunday first, so the index is dayOfWeek - 1: Monday (2) maps to
         * index 1, and a failed parse gives -1, which getOrElse turns into an empty label.
         */
        viewHolder.binding.tvWeekDay.text = weekDays.getOrElse(dayOfWeek - 1) { "" }

        // 设置积分
        viewHolder.binding.tvPoints.text = "+${item.points}"

        // 设置签到
        if (item.isSigned) {
            // Both branches set the same views (background, icon, text colour and bonus label), so
            // a recycled row never keeps the look of its previous item.
            viewHolder.binding.clSignInIcon.setBackgroundResource(R.drawable.bg_item_sign_in_done)
            viewHolder.binding.ivSignInIcon.setImageResource(R.drawable.ic_sign_in_done)
            viewHolder.binding.tvPoints.setTextColor(context.resources.getColor(R.color.message_ai_text))

            // The bonus label shows only for positive extraPoints; INVISIBLE rather than GONE
            // keeps its space in the layout.
            if (item.extraPoints > 0) {
                viewHolder.binding.tvSignInTitle.text = "+${item.extraPoints}"
                viewHolder.binding.tvSignInTitle.visibility = View.VISIBLE
                viewHolder.binding.tvSignInTitle.setBackgroundResource(R.drawable.ic_tip_sign_in_undone)
            } else {
                viewHolder.binding.tvSignInTitle.visibility = View.INVISIBLE
            }
        } else {
            viewHolder.binding.clSignInIcon.setBackgroundResource(R.drawable.bg_item_sign_in_undone)
            viewHolder.binding.ivSignInIcon.setImageResource(R.drawable.ic_sign_in_undone)
            viewHolder.binding.tvPoints.setTextColor(context.resources.getColor(R.color.message_ai_text))

            if (item.extraPoints > 0) {
                viewHolder.binding.tvSignInTitle.text = "+${item.extraPoints}"
                viewHolder.binding.tvSignInTitle.visibility = View.VISIBLE
                viewHolder.binding.tvSignInTitle.setBackgroundResource(R.drawable.ic_tip_sign_in_done)
            } else {
                viewHolder.binding.tvSignInTitle.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemWeekSignInBinding.inflate(LayoutInflater.from(this.context), parent, false)
        return SignInViewHolder(binding)
    }
}
