/*
 * Shows a list of languages in a drop-down popup anchored to a view and reports the one the user
 * taps. show stores the list, the selected name, the dimmed codes and the callback in fields, then
 * builds a new PopupWindow. The inner adapter reads those fields when it binds rows. Calling show
 * while the menu is open only closes it. Each row shows the selected name in bold with a check,
 * fades dimmed codes, and sends throttled clicks to TransLangSelectConsumer, which invokes the
 * callback and dismisses the popup unless the row is dimmed. LanguageFilter builds the set of
 * dimmed codes.
 */
package ai.session

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.TransLangItem
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/** 通用语言菜单控制器 */
class LanguagePopupMenu(private val context: Context) {
    /**
     * The current window; each show that opens the menu replaces it with a new one.
     */
    private var popup: PopupWindow? = null
    private var onLanguageSelected: ((TransLangItem) -> Unit)? = null

    // 缓存的菜单数据
    private var languages: List<TransLangItem> = emptyList()
    private var selectedName: String = ""
    /**
     * Expected in lowercase, since a row is dimmed when its lowercased code is in this set.
     */
    private var dimmedCodes: Set<String> = emptySet()

    val isShowing: Boolean get() = popup?.isShowing == true

    fun show(
        anchor: View,
        languages: List<TransLangItem>,
        selectedName: String,
        gravity: Int,
        dimmedCodes: Set<String>,
        onLanguageSelected: (TransLangItem) -> Unit,
    ) {
        // Works as a toggle: a call while the menu is open dismisses it and keeps the previous
        // data and callback.
        if (isShowing) {
            popup?.dismiss()
            return
        }

        // 更新数据引用
        this.languages = languages
        this.selectedName = selectedName
        this.dimmedCodes = dimmedCodes
        this.onLanguageSelected = onLanguageSelected

        val ctx = context
        val inflater = LayoutInflater.from(ctx)
        val contentView = inflater.inflate(R.layout.popup_common_menu, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_menu_items)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = LanguageAdapter()

        popup = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(null)
            animationStyle = android.R.style.Animation_Dialog
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
        }

        // Schedules another layout pass of the list after the popup has been shown.
        recyclerView.post { recyclerView.requestLayout() }
        // Opens below the anchor, 8 dp further down, aligned by the given gravity.
        popup?.showAsDropDown(anchor, 0, ViewUtils.dpToPxInt(8), gravity)
    }

    // Adapter 内部类 - 数据绑定
    inner class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {

        /**
         * Reads the field at call time, so the row count follows the latest show.
         */
        override fun getItemCount(): Int = languages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_language_menu, parent, false)
            return LanguageViewHolder(view)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            // 从外部类获取必要的值
            val currentDimmedCodes = dimmedCodes
            val currentSelectedName = selectedName
            val currentLanguages = languages

            val item = currentLanguages[position]
            // Dimming matches by lowercased code while selection matches by display name, so the
            // two inputs are keyed differently.
            val isDimmed = currentDimmedCodes.contains(item.code.lowercase())
            val isSelected = item.name == currentSelectedName

            // 直接在数据绑定处设置 UI 状态（简化）
            val displayText = item.name

            holder.nameView.apply {
                text = displayText
                val colorRes = if (isSelected) R.color.blue else R.color.message_ai_text
                setTextColor(ContextCompat.getColor(this@LanguagePopupMenu.context, colorRes))
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            }
            holder.checkView.visibility = if (isSelected) View.VISIBLE else View.GONE
            holder.itemView.alpha = if (isDimmed) 0.4f else 1.0f

            val itemView = holder.itemView
            // throttleFirst passes the first tap and drops further taps within 500 ms, so a quick
            // double tap selects once; errors go to StackTraceConsumer.
            itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    TransLangSelectConsumer(itemView, isDimmed, this@LanguagePopupMenu, item),
                    StackTraceConsumer
                )
        }
    }

    // RecyclerView ViewHolder
    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_language_name)
        val checkView: ImageView = view.findViewById(R.id.iv_language_check)
    }

    object LanguageFilter {
        @JvmStatic
        fun codesExcludingSource(source: String?, items: List<TransLangItem>): Set<String> {
            val primaryLangCodes = setOf("zh", "en")
            val sourceCodeLower = source?.lowercase()
            val targetSet = primaryLangCodes

            if (targetSet.contains(sourceCodeLower)) {
                return emptySet()
            }

            val allCodes = items.map { it.code.lowercase() }.toSet()
            return if (targetSet.isEmpty()) {
                allCodes.toSet()
            } else {
                allCodes - targetSet
            }
        }
    }


    /** Click on a language row: a dimmed row (a code already taken) is ignored, any other is chosen and closes the menu. */
    private class TransLangSelectConsumer(
        private val itemView: View,
        private val isDimmed: Boolean,
        private val menu: LanguagePopupMenu,
        private val item: TransLangItem,
    ) : io.reactivex.rxjava3.functions.Consumer<Unit> {
        override fun accept(t: Unit) {
            if (isDimmed) return
            menu.onLanguageSelected?.invoke(item)
            menu.popup?.dismiss()
        }
    }
}
