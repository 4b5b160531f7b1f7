/*
 * Shows a dropdown menu in a PopupWindow anchored to an image view. Callers append entries with
 * addMenuItem and then call show, which inflates popup_common_menu, builds a MenuAdapter over the
 * shared menuItems list and opens the window at the anchor. A tapped row's position is mapped back
 * to its entry's text and passed to listener. The optional dialog callback hears onShow just
 * before the window opens and onDismiss when it closes, and item clicks do not close the popup
 * here.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class MenuPopup(
    private val context: Context,
    @JvmField val listener: ItemClickListener
) {
    /**
     * Shared by reference with each adapter built in show; the list order is the display order.
     */
    @JvmField val menuItems = mutableListOf<MenuModel>()
    /**
     * Null until the first show call, and replaced on every later one.
     */
    @JvmField var popupWindow: PopupWindow? = null
    private lateinit var menuAdapter: MenuAdapter
    @JvmField var dialog: PopupCallback? = null

    /**
     * 添加菜单项
     * @param icon 图标资源ID，可为null表示不显示图标
     * @param text 菜单文本
     */
    fun addMenuItem(
        icon: Int? = null,
        text: String,
    ) {
        menuItems.add(MenuModel(text, icon))
    }

    /**
     * 显示弹窗
     * @param anchor 锚点视图
     * @param offsetX X轴偏移量
     * @param offsetY Y轴偏移量
     */
    fun show(anchor: ImageView, offsetX: Int, offsetY: Int) {
        // Returns early so a second window is not stacked on an open one; otherwise every call
        // builds a fresh view, adapter and window.
        if (popupWindow?.isShowing == true) return

        // 创建视图
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_common_menu, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_menu_items)
        recyclerView.layoutManager = LinearLayoutManager(context)
        menuAdapter = MenuAdapter(menuItems) {
            // The lambda receives the adapter position, so the reported text comes from menuItems
            // at that index.
            listener.onItemClick(menuItems[it].text)
        }
        recyclerView.adapter = menuAdapter
        // 创建 PopupWindow
        popupWindow =
            PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true).apply {
                setBackgroundDrawable(null) // 设置透明背景，以便自定义背景生效
                animationStyle = android.R.style.Animation_Dialog // 添加动画效果
                // Being focusable and outside-touchable lets a tap outside the window or the back
                // key close it, which triggers PopupDismissListener.
                isTouchable = true
                isFocusable = true
                isOutsideTouchable = true
                setOnDismissListener(PopupDismissListener(this@MenuPopup))
            }

        // 确保数据刷新
        menuAdapter.notifyDataSetChanged()
        // 显示弹窗
        dialog?.onShow()
        // Gravity.END aligns the popup to the anchor's end edge, and offsetX and offsetY shift it
        // from there.
        popupWindow?.showAsDropDown(anchor, offsetX, offsetY, Gravity.END)

    }

    /**
     * 监听弹窗关闭
     */
    private class PopupDismissListener(
        private val dialog: MenuPopup
    ) : PopupWindow.OnDismissListener {
        /**
         * Forwards every close, whether from an outside touch or a dismiss call, to the optional
         * callback.
         */
        override fun onDismiss() {
            dialog.dialog?.onDismiss()
        }
    }

    /**
     * 菜单数据模型
     */
    data class MenuModel(
        val text: String,
        val iconRes: Int?
    )

    /**
     * 菜单适配器
     */
    class MenuAdapter(
        private val menuItems: List<MenuModel>,
        @JvmField val itemClickAction: (Int) -> Unit
    ) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

        /**
         * Looks up both child views once per inflated row, so binding only has to set their
         * content.
         */
        class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iconView: ImageView = itemView.findViewById(R.id.iv_menu_icon)
            val textView: TextView = itemView.findViewById(R.id.tv_menu_text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_common_menu, parent, false)
            return MenuViewHolder(view)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = menuItems[position]
            // 设置文本
            holder.textView.text = item.text

            // Three fixed labels are drawn bold, and every other row is set back to normal because
            // holders are reused across rows.
            if (holder.textView.text == "流量购买" || holder.textView.text == "生词本" || holder.textView.text == "闪录列表") {
                holder.textView.setTypeface(null, Typeface.BOLD)
            } else {
                holder.textView.setTypeface(null, Typeface.NORMAL)
            }

            // 如果是IMEI展示，使用左对齐
            if (holder.textView.text.contains("imei", true)) {
                holder.textView.gravity = Gravity.START
                val idStr = holder.textView.text.toString()
                val imeiIdx = idStr.indexOf("imei", ignoreCase = true)
                if (imeiIdx != -1) {
                    var imeiStr: CharSequence = ""
                    val tempImeiStr = idStr.substring(imeiIdx + "imei".length)
                    // 跳过"imei"之后的前导空白
                    for ((i, c) in tempImeiStr.withIndex()) {
                        if (!c.isWhitespace()) {
                            imeiStr = tempImeiStr.subSequence(i, tempImeiStr.length)
                            break
                        }
                    }
                    imeiStr = imeiStr.toString()
                    val modifyIdStr = SpannableString(idStr)
                    val color = android.graphics.Color.parseColor("#979AB2")
                    val colorSpan = ForegroundColorSpan(color)
                    // The search starts at imeiIdx, so text before the marker cannot be matched.
                    val start = idStr.indexOf(imeiStr, imeiIdx)

                    if (start != -1) {
                        modifyIdStr.setSpan(
                            colorSpan,
                            start,
                            idStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.textView.text = modifyIdStr

                }
                // Only rows containing imei get 5 dp padding on every side and 5 dp of extra line
                // spacing.
                holder.textView.setPadding(
                    ViewUtils.dpToPxInt(5),
                    ViewUtils.dpToPxInt(5),
                    ViewUtils.dpToPxInt(5),
                    ViewUtils.dpToPxInt(5)
                )
                holder.textView.setLineSpacing(ViewUtils.dpToPxInt(5).toFloat(), 1f)

            }


            // 设置图标
            if (item.iconRes != null) {
                // A null iconRes hides the icon with GONE, so it takes no space in the row.
                holder.iconView.setImageResource(item.iconRes)
                holder.iconView.visibility = View.VISIBLE
            } else {
                holder.iconView.visibility = View.GONE
            }

            // Each bind subscribes a throttled click stream for this row; clicks within 500 ms
            // after an accepted one are dropped.
            holder.itemView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ItemClickConsumer(holder.itemView, this, position), StackTraceConsumer)
        }

        override fun getItemCount(): Int = menuItems.size

        private class ItemClickConsumer(
            private val view: View,
            private val adapter: MenuAdapter,
            private val position: Int
        ) : Consumer<Unit> {

            /**
             * Passes the position captured when the row was bound to itemClickAction, which in
             * show looks up the item's text.
             */
            override fun accept(t: Unit) {
                adapter.itemClickAction.invoke(position)
            }

        }
    }

    /**
     * 点击事件监听器
     */
    interface ItemClickListener {
        /**
         * Receives the tapped entry's text rather than its index, so entries with equal text
         * cannot be told apart here.
         */
        fun onItemClick(text: String)
    }

    /**
     * Optional hooks set through the dialog field: onShow runs before the window opens, and
     * onDismiss runs each time it closes.
     */
    interface PopupCallback {
        fun onShow()
        fun onDismiss()
    }
}
