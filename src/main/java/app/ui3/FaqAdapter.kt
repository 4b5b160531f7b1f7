/*
 * Shows FAQ entries as expandable rows through a ListAdapter, so list updates are diffed with
 * FaqDiffCallback. Each bind sets question and answer text, styles the icon by item type, and sets
 * the answer's visibility and the arrow from isExpanded. Taps on the question area are throttled
 * and handed, with the item, holder and adapter, to FaqToggleConsumer.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemFaqBinding
import com.selbedex.crabapple.iot.model.FaqItem
import com.selbedex.crabapple.iot.model.FaqItemType
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class FaqAdapter : ListAdapter<FaqItem, RecyclerView.ViewHolder>(FaqDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)!!
        val faqHolder = holder as FaqViewHolder
        val binding = faqHolder.binding

        binding.tvQuestion.text = item.question
        binding.tvAnswer.text = item.answer

        // Only QUESTION and TIP restyle tvIcon; other types leave it as the recycled view last had
        // it.
        when (item.type) {
            FaqItemType.QUESTION -> {
                binding.tvIcon.text = ""
                binding.tvIcon.setTextColor(0xFFFFFFFF.toInt())
                binding.tvIcon.setBackgroundResource(R.drawable.bg_faq_icon)
                binding.tvIcon.visibility = View.VISIBLE
            }
            FaqItemType.TIP -> {
                binding.tvIcon.text = ""
                binding.tvIcon.setBackgroundResource(R.drawable.bg_faq_tip_icon)
                binding.tvIcon.visibility = View.VISIBLE
            }
            else -> {

            }
        }

        faqHolder.updateArrow(item.isExpanded)
        // The answer's visibility is set in both branches on every bind, so a recycled row does
        // not keep another item's expansion.
        if (item.isExpanded) {
            binding.layoutAnswer.visibility = View.VISIBLE
        } else {
            binding.layoutAnswer.visibility = View.GONE
        }

        binding.layoutQuestion.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(FaqToggleConsumer(binding.layoutQuestion, item, faqHolder, this), StackTraceConsumer)
    }

    inner class FaqViewHolder(val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {
        fun updateArrow(isExpanded: Boolean) {
            binding.ivArrow.setImageResource(
                if (isExpanded) R.drawable.icon_arrow_up
                else R.drawable.icon_arrow_down
            )
        }
    }

    class FaqDiffCallback : DiffUtil.ItemCallback<FaqItem>() {
        override fun areItemsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean {
            // Items are matched by question text alone, so two entries with the same question
            // count as one item to the diff.
            return oldItem.question == newItem.question
        }

        override fun areContentsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean {
            // Contents compare through FaqItem's equals; a difference there makes the matched row
            // rebind.
            return oldItem == newItem
        }
    }
}
