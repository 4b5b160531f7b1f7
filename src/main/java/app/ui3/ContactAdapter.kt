/*
 * Fills swipe-adapter rows with a contact's avatar text, name and number. It reports delete-button
 * taps together with the row's position and contact.
 */
package app.ui3

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemContactListBinding
import com.selbedex.crabapple.iot.model.ContactItem
import com.jakewharton.rxbinding4.view.clicks
import app.ui.StackTraceConsumer
import ui.adapter.BaseSwipeAdapter
import java.util.concurrent.TimeUnit

class ContactAdapter(
    @JvmField val onDeleteClick: (Int, ContactItem) -> Unit
) : BaseSwipeAdapter(R.layout.item_contact_list) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not a ContactItem makes this cast throw a ClassCastException.
        val contact = item as ContactItem
        val binding = ItemContactListBinding.bind(helper.itemView)

        binding.tvAvatar.text = contact.avatarText()
        binding.tvName.text = contact.name
        binding.tvNumber.text = contact.number

        binding.btnDelete.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The position is read when the tap happens. The contact, however, is the one
                // captured at bind time.
                onDeleteClick.invoke(helper.bindingAdapterPosition, contact)
            }, StackTraceConsumer)
    }
}
