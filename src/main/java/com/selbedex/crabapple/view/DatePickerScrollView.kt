/*
 * Builds a horizontal strip of day items from the first day of the month two months back through
 * the last day of the current month, putting a month label before each month's first day. Each day
 * is a TextView tagged with a Triple of year, 0-based month and day, and later steps read the date
 * back from that tag. One selection is kept in selectedView and the selectedYear, selectedMonth
 * and selectedDay fields. A click, selectDate or a rebuild through setup changes it: the previous
 * item is restyled by updateItemStyle, the new one is highlighted and scrolled to the centre. Only
 * clicks fire onDateSelected.
 */
package com.selbedex.crabapple.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ViewUtils
import androidx.core.content.ContextCompat
import com.selbedex.crabapple.R
import java.util.Calendar

/**
 * 自定义横向滚动日期选择器
 * 支持自定义样式属性
 */
class DatePickerScrollView : HorizontalScrollView {
    /**
     * The single child of this scroll view, holding labels and day items side by side. It keeps
     * its own left, top and bottom padding and adds 8dp at the end.
     */
    private val container = android.widget.LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        setPadding(paddingLeft, paddingTop, ViewUtils.dpToPxInt(8), paddingBottom)
    }

    /**
     * Points to the one highlighted item. The next selection restyles it, so at most one item
     * looks selected.
     */
    internal var selectedView: TextView? = null
    /**
     * Gets the date as zero-padded year-month-day with a 1-based month; the click handler always
     * passes 0 as the Int.
     */
    var onDateSelected: ((String, Int) -> Unit)? = null
    /**
     * Uses the 0-based Calendar month, and -1 means nothing is selected, which getSelectedDate
     * checks.
     */
    internal var selectedYear = -1
    internal var selectedMonth = -1
    var selectedDay = -1
        internal set
    
    // 样式属性
    internal var selectedBackground: Int = R.drawable.bg_sleep_date_selected
    internal var selectedTextColor: Int = ContextCompat.getColor(context, R.color.blue_4963F4)
    private var normalTextColor: Int = 0xFF979AB2.toInt()
    private var disabledTextColor: Int = 0xFF979AB2.toInt()

    companion object {
        @JvmStatic
        fun clearTime(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        @JvmStatic
        fun isFutureDate(year: Int, month: Int, day: Int): Boolean {
            val today = Calendar.getInstance()
            clearTime(today)
            val dateCal = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
                clearTime(this)
            }
            return dateCal.after(today)
        }

        @JvmStatic
        fun parseDate(dateString: String?): Calendar? {
            if (dateString.isNullOrBlank()) return null
            return try {
                val parts = dateString.trim().split("-")
                if (parts.size != 3) null else Calendar.getInstance().apply {
                    set(Calendar.YEAR, parts[0].toInt())
                    set(Calendar.MONTH, parts[1].toInt() - 1)
                    set(Calendar.DAY_OF_MONTH, parts[2].toInt())
                    clearTime(this)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Attributes are read before setupInternal, so the first build already uses the styled colours
     * and background.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 读取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DatePickerScrollView)
        selectedBackground = typedArray.getResourceId(R.styleable.DatePickerScrollView_dps_selectedBackground, R.drawable.bg_sleep_date_selected)
        selectedTextColor = typedArray.getColor(R.styleable.DatePickerScrollView_dps_selectedTextColor, ContextCompat.getColor(context, R.color.blue_4963F4))
        normalTextColor = typedArray.getColor(R.styleable.DatePickerScrollView_dps_normalTextColor, 0xFF979AB2.toInt())
        disabledTextColor = typedArray.getColor(R.styleable.DatePickerScrollView_dps_disabledTextColor, 0xFF979AB2.toInt())
        typedArray.recycle()

        clipToPadding = false
        isFillViewport = false
        overScrollMode = OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false
        // 先添加子视图，再调用 setupInternal
        addView(container)
        setupInternal(null)
    }

    /**
     * Clears and rebuilds all items and resets the selection. The target is the parsed date or
     * today, and a future date is pulled back to today. If the target falls before the first day
     * of the range, no item matches, the selection stays -1 and nothing scrolls. With a 30-day
     * current month and 31- and 30-day months before it, this gives 91 day items and 3 labels.
     */
    private fun setupInternal(selectedDateString: String?) {
        container.removeAllViews()
        selectedView = null
        selectedYear = -1
        selectedMonth = -1
        selectedDay = -1
        val today = Calendar.getInstance().apply { clearTime(this) }
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)
        val todayDay = today.get(Calendar.DAY_OF_MONTH)

        var selectedCal = parseDate(selectedDateString)
        if (selectedCal == null) { selectedCal = today.clone() as Calendar }
        clearTime(selectedCal)
        if (selectedCal.after(today)) { selectedCal = today }
        val targetYear = selectedCal.get(Calendar.YEAR)
        val targetMonth = selectedCal.get(Calendar.MONTH)
        val targetDay = selectedCal.get(Calendar.DAY_OF_MONTH)

        // 从两个月前的1号开始，到本月最后一天为止
        val currentCal = (today.clone() as Calendar).apply { add(Calendar.MONTH, -2); set(Calendar.DAY_OF_MONTH, 1); clearTime(this) }
        // The end stays at midnight of the month's last day, so the loop's !after test includes
        // that day.
        val endCal = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }

        var lastMonthLabel = -1
        var targetView: TextView? = null

        while (!currentCal.after(endCal)) {
            val year = currentCal.get(Calendar.YEAR)
            val month = currentCal.get(Calendar.MONTH)
            val day = currentCal.get(Calendar.DAY_OF_MONTH)

            // 添加月份标签
            if (month != lastMonthLabel) {
                val monthLabel = TextView(context).apply {
                    text = "${month + 1}月"
                    setTextColor(0xFF979AB2.toInt())
                    textSize = 14f
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        val sp = ViewUtils.dpToPxInt(12)
                        // The first label gets no start margin, so the strip starts flush with the
                        // padding.
                        marginStart = if (container.childCount == 0) 0 else sp
                        marginEnd = ViewUtils.dpToPxInt(2)
                    }
                }
                container.addView(monthLabel)
                lastMonthLabel = month
            }

            // 创建日期项 - 使用标准的日期布局
            val dateItem = LayoutInflater.from(context).inflate(com.selbedex.crabapple.R.layout.item_heart_rate_date, container, false) as TextView
            dateItem.apply {
                // 设置起始边距
                layoutParams = (layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                    marginStart = ViewUtils.dpToPxInt(4)
                }
                // 显示日期文本
                text = if (year == todayYear && month == todayMonth && day == todayDay) {
                    "今日，${month + 1}月${day}日"
                } else {
                    String.format("%02d", day)
                }
                // The tag is the only way updateItemStyle and selectDate recover an item's date.
                tag = Triple(year, month, day)

                val isDisabled = isFutureDate(year, month, day)
                // Future days of the current month are still shown but get no click listener.
                if (isDisabled) {
                    background = null
                    setTextColor(disabledTextColor)
                    alpha = 0.8f
                    paint.isFakeBoldText = false
                    isClickable = false
                } else {
                    isClickable = true
                    if (year == targetYear && month == targetMonth && day == targetDay) {
                        alpha = 1.0f
                        setBackgroundResource(selectedBackground)
                        setTextColor(selectedTextColor)
                        selectedView = this
                        selectedYear = year
                        selectedMonth = month
                        selectedDay = day
                        targetView = this
                    } else {
                        background = null
                        setTextColor(normalTextColor)
                        alpha = 1.0f
                        paint.isFakeBoldText = false
                    }
                    // Restores the old item first, so clicking the selected item again leaves it
                    // highlighted, and then notifies and centres.
                    setOnClickListener { v ->
                        selectedView?.let { updateItemStyle(it) }
                        alpha = 1.0f
                        setBackgroundResource(selectedBackground)
                        setTextColor(selectedTextColor)
                        selectedView = this
                        selectedYear = year
                        selectedMonth = month
                        selectedDay = day
                        onDateSelected?.invoke(String.format("%04d-%02d-%02d", year, month + 1, day), 0)
                        scrollToCenter(v)
                    }
                }
            }
            container.addView(dateItem)
            currentCal.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Posting waits for layout, so left and width are measured before the scroll offset is
        // computed.
        targetView?.let { tartget -> post { scrollToCenter(tartget) } }
    }

    fun updateItemStyle(tv: TextView) {
        // This is an unchecked cast, so only day items, which carry a Triple tag, may be passed
        // here; month labels must not.
        val (year, month, day) = tv.tag as Triple<Int, Int, Int>
        if (isFutureDate(year, month, day)) {
            tv.background = null
            tv.setTextColor(disabledTextColor)
            tv.alpha = 0.8f
            tv.paint.isFakeBoldText = false
        } else {
            tv.background = null
            tv.setTextColor(normalTextColor)
            tv.alpha = 1.0f
            tv.paint.isFakeBoldText = false
        }
    }

    fun scrollToCenter(v: View) {
        // Centres the item. An item with left 600 and width 80 in a 360-wide view gives 600 − 140
        // = 460. A negative result near the start becomes 0.
        val target = v.left - (width - v.width) / 2
        smoothScrollTo(if (target < 0) 0 else target, 0)
    }

    /**
     * Moves the highlight to an item that already exists, without rebuilding and without calling
     * onDateSelected. Null, unparsable or future input is ignored. A date outside the built range
     * leaves the selection unchanged.
     */
    fun selectDate(dateString: String?) {
        val today = Calendar.getInstance().also { clearTime(it) }
        val targetCal = parseDate(dateString)
        if (targetCal != null) {
            clearTime(targetCal)
            if (targetCal.after(today)) return
        } else return
        val year = targetCal.get(Calendar.YEAR)
        val month = targetCal.get(Calendar.MONTH)
        val day = targetCal.get(Calendar.DAY_OF_MONTH)
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // Month labels have no tag, so this check skips them.
            if (child is TextView && child.tag is Triple<*, *, *>) {
                val (cy, cm, cd) = child.tag as Triple<Int, Int, Int>
                if (cy == year && cm == month && cd == day) {
                    if (isFutureDate(cy, cm, cd)) return
                    selectedView?.let { updateItemStyle(it) }
                    child.alpha = 1.0f
                    child.setBackgroundResource(selectedBackground)
                    child.setTextColor(selectedTextColor)
                    selectedView = child
                    selectedYear = cy
                    selectedMonth = cm
                    selectedDay = cd
                    post { scrollToCenter(child) }
                    break
                }
            }
        }
    }

    fun getSelectedDate(): String? {
        // Returns null until something is selected, for example after a build whose target fell
        // outside the range.
        if (selectedYear < 0 || selectedMonth < 0 || selectedDay <= 0) return null
        return String.format("%04d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay)
    }

    /**
     * The public way to rebuild the strip with a preselected date string in the same format
     * parseDate reads.
     */
    fun setup(selectedDateString: String?) {
        setupInternal(selectedDateString)
    }
}
