/*
 * Binds each MineMenuModel to an inflated menu row, setting the icon resource and title, and
 * showing a red dot only when showRedDot is set. Taps on the whole row are throttled to one per
 * 500 ms. They are handed to MineMenuClickConsumer with the row view, this adapter and the model,
 * and errors go to StackTraceConsumer.
 */
package app.mine.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.databinding.ItemMineMenuBinding
import com.selbedex.crabapple.mine.model.MineMenuModel
import com.jakewharton.rxbinding4.view.clicks
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

/**
 * 我的页面菜单适配器
 */
class MineMenuAdapter(
    val menuItems: ArrayList<MineMenuModel>,
    @JvmField val onItemClick: (MineMenuModel) -> Unit
) : RecyclerView.Adapter<MineMenuAdapter.MineMenuViewHolder>() {

    inner class MineMenuViewHolder(
        val binding: ItemMineMenuBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineMenuViewHolder {
        return MineMenuViewHolder(
            ItemMineMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MineMenuViewHolder, position: Int) {
        val menuModel = menuItems[position]
        holder.binding.apply {
            ivMenuIcon.setImageResource(menuModel.iconRes)
            tvMenuTitle.text = menuModel.title
            viewRedDot.visibility = if (menuModel.showRedDot) View.VISIBLE else View.GONE
            // this@MineMenuAdapter is needed because inside apply, this refers to the binding.
            root.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(MineMenuClickConsumer<Unit>(root, this@MineMenuAdapter, menuModel), StackTraceConsumer)
        }

    }

    /**
     * The row count reads menuItems directly, so the caller must notify the adapter after changing
     * the list.
     */
    override fun getItemCount(): Int = menuItems.size
}
