/*
 * Handles a tap on the phone-login code button. It checks that the active network reports internet
 * capability and only then asks the fragment's registerViewModel to send a login verification
 * code; otherwise it shows a toast and returns.
 */
package app.login.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment

/**
 * 手机号登录页面 - 验证码点击监听器
 *
 * 处理验证码按钮点击事件
 */
class PhoneLoginCodeClickListener(
    private val fragment: PhoneNumberLoginFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 检查网络连接
        val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network or null capabilities make the expression null, and the elvis turns
        // that into false.
        val isNetworkConnected = connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false

        if (!isNetworkConnected) {
            fragment.showToast("当前网络异常")
            return
        }

        // 发送登录验证码
        fragment.registerViewModel.sendPhoneLoginVerificationCode()
    }
}
