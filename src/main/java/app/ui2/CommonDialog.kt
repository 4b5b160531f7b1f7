/*
 * Builds a dialog with a title, a body and up to two buttons from plain fields that the caller
 * sets: title, content, the two button labels and the two click actions. getLayoutRes names
 * dialog_common as the layout. initViews reads those fields once to show or hide each view and to
 * arrange the buttons, so changing the fields after that point has no visible effect. bindViews
 * then wires both buttons through throttled click streams to listener objects that run the
 * matching action with this dialog and then dismiss it.
 */
package app.ui2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class CommonDialog(context: Context) : BaseDialog(context, R.style.TransparentDialog) {

    // UI元素
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btnLeft: TextView
    private lateinit var btnRight: TextView
    private lateinit var llButtonContainer: LinearLayout

    // 配置属性，在初始化视图时应用
    @JvmField var title: String? = null

    /**
     * Kept as a CharSequence so styled or linked spans reach tvContent intact, where
     * LinkMovementMethod lets links be tapped.
     */
    @JvmField var content: CharSequence? = null

    @JvmField var leftText: String? = null

    @JvmField var rightText: String? = null

    // 点击事件回调
    @JvmField var leftClickAction: ((CommonDialog) -> Unit)? = null

    /**
     * Either action may be null, and the button still dismisses the dialog. The dialog itself is
     * passed in so the action can read or use it before it closes.
     */
    @JvmField var rightClickAction: ((CommonDialog) -> Unit)? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_common
    }

    override fun initViews(contentView: View) {
        // 设置宽度为屏幕的80%
        setWidthRatio(0.8f)

        // initViews must run before bindViews, because the lateinit button fields assigned here
        // are read there.
        tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        btnLeft = contentView.findViewById<TextView>(R.id.btn_left)
        btnRight = contentView.findViewById<TextView>(R.id.btn_right)
        llButtonContainer = contentView.findViewById<LinearLayout>(R.id.ll_button_container)

        // 设置内容文本可以点击
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // 初始化UI状态
        updateTitleState()
        updateContentState()
        updateButtonsState()
    }

    /**
     * throttleFirst lets the first click through and drops further clicks for the next 500 ms, so
     * a double tap runs the action and dismiss only once. Stream errors go to StackTraceConsumer.
     */
    override fun bindViews(contentView: View) {
        // 使用RxBinding绑定左按钮点击事件，防抖动
        btnLeft.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(LeftButtonListener(btnLeft, this), StackTraceConsumer)

        // 使用RxBinding绑定右按钮点击事件，防抖动
        btnRight.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(RightButtonListener(btnRight, this), StackTraceConsumer)
    }

    private class LeftButtonListener(
        private val view: TextView,
        private val dialog: CommonDialog
    ) : Consumer<Unit> {

        /**
         * Runs the optional action before dismissing, so the action still sees the dialog while it
         * is showing.
         */
        override fun accept(t: Unit) {
            dialog.leftClickAction?.invoke(dialog)
            dialog.dismiss()
        }

    }

    private class RightButtonListener(
        private val view: TextView,
        private val dialog: CommonDialog
    ) : Consumer<Unit> {
        override fun accept(t: Unit) {
            dialog.rightClickAction?.invoke(dialog)

            dialog.dismiss()
        }

    }

    /**
     * 更新标题状态
     */
    private fun updateTitleState() {
        // isNullOrEmpty treats null and an empty title alike, and GONE hides the title view so it
        // takes no space.
        if (title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }
    }

    /**
     * 更新内容状态
     */
    private fun updateContentState() {
        if (content.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        }
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonsState() {
        // Visibility follows the label alone: a button with a null or empty label is hidden even
        // if its click action is set.
        val hasLeftText = !leftText.isNullOrEmpty()
        val hasRightText = !rightText.isNullOrEmpty()

        // 设置左按钮
        if (hasLeftText) {
            btnLeft.text = leftText
            btnLeft.visibility = View.VISIBLE
        } else {
            btnLeft.visibility = View.GONE
        }

        // 设置右按钮
        if (hasRightText) {
            btnRight.text = rightText
            btnRight.visibility = View.VISIBLE
        } else {
            btnRight.visibility = View.GONE
        }

        // 处理按钮布局
        if (hasLeftText && hasRightText) {
            // 双按钮：左右均分
            val leftParams = btnLeft.layoutParams as LinearLayout.LayoutParams
            // Width 0 with weight 1 on both buttons splits the row evenly, and the 8 dp end and
            // start margins add up to a 16 dp gap between them.
            leftParams.width = 0
            leftParams.weight = 1f
            leftParams.marginEnd = ViewUtils.dpToPxInt(8)
            btnLeft.layoutParams = leftParams

            val rightParams = btnRight.layoutParams as LinearLayout.LayoutParams
            rightParams.width = 0
            rightParams.weight = 1f
            rightParams.marginStart = ViewUtils.dpToPxInt(8)
            btnRight.layoutParams = rightParams

            // 移除容器padding
            llButtonContainer.setPadding(0, 0, 0, 0)
        } else if (hasLeftText || hasRightText) {
            // 单按钮：居中显示
            val visibleButton = if (hasLeftText) btnLeft else btnRight
            // Width, weight and both margins are all set explicitly so the single button sizes to
            // its label with no gap margins. With no labels at all, neither branch runs, and the
            // layout params and container padding stay as inflated.
            val params = visibleButton.layoutParams as LinearLayout.LayoutParams
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            params.weight = 0f
            params.marginStart = 0
            params.marginEnd = 0
            visibleButton.layoutParams = params

            // 设置容器padding
            llButtonContainer.setPadding(
                ViewUtils.dpToPxInt(16), 0,
                ViewUtils.dpToPxInt(16), 0
            )
        }
    }
}
