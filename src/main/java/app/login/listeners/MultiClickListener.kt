package app.login.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.shop.activity.OrderListActivity
import android.widget.EditText

/**
 * 多个页面共用的点击监听器
 * 
 * 使用示例：
 * - MultiClickListener(0, loginFragment) -> 登录页面
 * - MultiClickListener(1, orderListActivity) -> 订单列表页面
 * - MultiClickListener(2, editText) -> 密码输入框的显示/隐藏按钮
 */
class MultiClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // The type decides how target is cast: 0 expects LoginFragment, 1 expects
        // OrderListActivity, and any other value expects an EditText. If the target does not match, the
        // cast throws ClassCastException.
        when (type) {
            0 -> {
                // 登录页面点击
                val loginFragment = target as LoginFragment
                loginFragment.viewModel.login()
            }
            1 -> {
                // 订单列表页面 Tab 点击
                val activity = target as OrderListActivity
                // The clicked view must be an AppCompatTextView, or this cast throws.
                activity.onTabClicked(v as AppCompatTextView)
            }
            else -> {
                // TextInputLayout 按钮点击
                val editText = target as EditText
                // The caret position is read before the transformation is swapped, because it
                // is restored afterwards.
                val selectionEnd = editText.selectionEnd

                // 切换密码可见性
                if (editText.transformationMethod is PasswordTransformationMethod) {
                    editText.transformationMethod = null
                } else {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }

                // 恢复光标位置
                // A negative selectionEnd means there is no selection, so nothing is
                // restored.
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd)
                }
            }
        }
    }
}
