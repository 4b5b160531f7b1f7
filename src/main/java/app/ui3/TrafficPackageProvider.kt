/*
 * Binds each AvailableESimPackage into a purchasable package row: name, code, price, flow size,
 * country, validity range and duration unit. Stable ids taken from packageId let the RecyclerView
 * keep rows matched across data changes. The buy button's throttled clicks go to
 * ESimPurchaseConsumer together with this adapter and the package.
 */
package app.ui3

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemTrafficPackageBinding
import com.selbedex.crabapple.iot.model.AvailableESimPackage
import com.jakewharton.rxbinding4.view.clicks
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit
import ui.adapter.BaseSwipeAdapter

class TrafficPackageProvider(
    @JvmField val onBuyClick: (AvailableESimPackage) -> Unit
) : BaseSwipeAdapter(R.layout.item_traffic_package) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is packageId's hashCode widened to Long, so it follows the package rather than
        // its position.
        return (data[position] as AvailableESimPackage).packageId.hashCode().toLong()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val aesp = item as AvailableESimPackage
        val binding = ItemTrafficPackageBinding.bind(holder.itemView)
        // packageId 不显示

        // 填充套餐标题与代码，价格
        binding.tvPackageName.text = aesp.packageName
        binding.tvPackageCode.text = aesp.packageCode
        binding.tvPackagePrice.text = "${aesp.price}"

        // 流量大小
        binding.tvPackageSize.text = aesp.totalFlow.toString() + ""

        // 有效期
        // packageValidity 和 tvPackageValidity 时间显示
            if (!aesp.beginTime.isNullOrEmpty() && !aesp.endTime.isNullOrEmpty()) {
                // Shown as begin~end only when both times are non-empty.
                binding.tvPackageValidity.text = aesp.beginTime + "~" + aesp.endTime
        }
        binding.tvPackageCountry.text = aesp.countryName

        // 根据 durationUnit 设置包时长单位
        aesp.durationUnit?.let { unit ->
            when (unit) {
                "DAY" -> binding.tvPackageUnit.text = ""
                "MONTH" -> binding.tvPackageUnit.text = ""
                "YEAR" -> binding.tvPackageUnit.text = ""
            }
        }
        // 如果没有生效或失效日期，隐藏对应字段
        if (aesp.beginTime.isNullOrEmpty() || aesp.endTime.isNullOrEmpty()) {
            // With either time missing, both the validity label and its value are hidden.
            binding.packageValidity.visibility = View.GONE
            binding.tvPackageValidity.visibility = View.GONE
        }

        // 确保购买按钮可见
        binding.btnBuyTraffic.visibility = View.VISIBLE

        // 点击按钮购买
        val buyButton = binding.btnBuyTraffic
        // Only the first tap in each 500 ms window is passed on; stream errors go to
        // StackTraceConsumer.
        buyButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ESimPurchaseConsumer<Unit>(buyButton, this, aesp), StackTraceConsumer)
    }
}
