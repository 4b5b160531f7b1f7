/*
 * Binds Address rows in a swipe list and reports row actions as AddressAction values through
 * actionListener. Each bind fills the tag, default badge, full address, name and formatted phone,
 * then uses selectMode to choose which checkbox and whether the edit icon shows. Edit and row taps
 * are throttled Rx streams passed to consumers built with this adapter and the address. Checkbox
 * changes go to AddressCheckListener with the bind-time position.
 */
package app.mine.ui2

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemAddressBinding
import com.selbedex.crabapple.mine.model.Address
import com.jakewharton.rxbinding4.view.clicks
import app.touch.expandTouchArea
import util.RegionHelper
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt
import ui.adapter.BaseSwipeAdapter
import java.util.concurrent.TimeUnit

class AddressAdapter(
    @JvmField val actionListener: (AddressAction) -> Unit
) : BaseSwipeAdapter(R.layout.item_address) {

    /**
     * SelectAction carries the new checked state and the row position along with the address.
     */
    sealed class AddressAction{
        data class SelectAction(@JvmField val address: Address, @JvmField val isSelected: Boolean, @JvmField val position: Int): AddressAction()
        data class EditAction(@JvmField val address: Address): AddressAction()
        data class DeleteAction(@JvmField val address: Address? = null): AddressAction()
        data class TopAction(@JvmField val address: Address? = null): AddressAction()
        data class CancelTopAction(@JvmField val address: Address? = null) : AddressAction()
        data class SetDefaultAction(@JvmField val address: Address? = null): AddressAction()
        data class CancelDefaultAction(@JvmField val address: Address? = null): AddressAction()

        data class CopyAction(@JvmField val address: Address? = null): AddressAction()
    }

    companion object{
        const val SELECT_MODE = 1
        const val MANAGE_MODE = 2
    }

    /**
     * Stays 0 until set. Any value other than SELECT_MODE or MANAGE_MODE hides both checkboxes and
     * shows the edit icon.
     */
    @JvmField var selectMode = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        val address = item as Address
        val binding = ItemAddressBinding.bind(holder.itemView)
        val position = holder.layoutPosition

        // A tag made only of whitespace counts as blank and hides tvType.
        if(!address.addressTag.isBlank()){
            binding.tvType.text = address.addressTag
            binding.tvType.visibility = View.VISIBLE
        }else{
            binding.tvType.visibility = View.GONE
        }

        // Only isDefault == 1 shows the badge. Any other value hides it.
        binding.tvDefaultTag.visibility = if(address.isDefault == 1) View.VISIBLE else View.GONE
        binding.tvAddress.text = address.getFullAddress()
        binding.tvContactName.text = address.name
        binding.tvContactPhone.text = RegionHelper.formatPhoneDisplay(address.phone.orEmpty())

        if(selectMode == AddressAdapter.SELECT_MODE){
            binding.cbSelectAddress.visibility = View.GONE
            binding.cbSelect.visibility = View.VISIBLE
            binding.ivEdit.visibility = View.GONE
        }else{
            binding.cbSelectAddress.visibility = if(selectMode == MANAGE_MODE) { View.VISIBLE } else { View.GONE }
            binding.cbSelect.visibility = View.GONE
            binding.ivEdit.visibility = View.VISIBLE
        }

        binding.ivEdit.expandTouchArea(10.dpToPxInt(),10.dpToPxInt())
        // throttleFirst passes the first click and drops the rest for 500 ms, so a double tap
        // yields one edit event.
        binding.ivEdit.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS)
            .subscribe(AddressEventConsumer<Unit>(binding.ivEdit,this,address),StackTraceConsumer)

        // MANAGE_MODE 使用 cbSelectAddress，其余模式使用 cbSelect
        val cb = if(selectMode == MANAGE_MODE) { binding.cbSelectAddress } else{ binding.cbSelect }
        // The listener is cleared first because setting isChecked on a recycled view would
        // otherwise fire the previous row's listener.
        cb.setOnCheckedChangeListener(null)
        cb.isChecked = address.isSelected
        cb.setOnCheckedChangeListener(AddressCheckListener(this,address,position))

        binding.layoutAddressInfo.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS)
            .subscribe(AddressCheckClickConsumer<Unit>(binding.layoutAddressInfo,this,address,cb,position),StackTraceConsumer)
    }

}
