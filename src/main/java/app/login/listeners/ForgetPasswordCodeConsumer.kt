/*
 * Handles a tap on the first forgot-password step's code button. It asks the fragment's view model
 * to send a verification code only when the active network reports internet capability; otherwise
 * it shows a toast and stops.
 */
package app.login.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * 忘记密码第一步页面 - 验证码点击监听器
 */
class ForgetPasswordCodeConsumer(
    private val button: Button,
    private val fragment: ForgetPasswordStep1Fragment,
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // 检测网络连接
        val connectivityManager = fragment.requireContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network and missing capabilities both fall through the elvis to false.
        // This check only looks at the advertised internet capability, not whether the network was
        // validated.
        val isNetworkConnected = connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false

        if (!isNetworkConnected) {
            fragment.showToast("当前网络异常")
            return
        }

        fragment.viewModel.sendVerificationCode()
    }
}
