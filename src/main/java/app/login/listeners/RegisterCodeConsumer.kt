/*
 * Handles the register page's get-code action. It sends a verification code through the fragment's
 * view model only when the active network reports internet capability; otherwise it shows a toast
 * and returns.
 */
package app.login.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import com.selbedex.crabapple.login.fragment.RegisterFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * 注册页面 - 获取验证码监听器
 */
class RegisterCodeConsumer(
    private val button: Button,
    private val fragment: RegisterFragment,
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // 检测网络连接
        val connectivityManager = fragment.requireContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, yields null and then false through the
        // elvis. The check only reads the internet capability flag.
        val isNetworkConnected = connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
        
        if (!isNetworkConnected) {
            fragment.showToast("当前网络异常")
            return
        }

        // 发送验证码
        fragment.viewModel.sendVerificationCode()
    }
}
