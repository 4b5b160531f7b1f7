/*
 * Drives a screen that looks up a device by IMEI, shows what was found and binds it. The state
 * field moves from STATE_INITIAL to STATE_NOT_FOUND when a non-empty error message arrives, or to
 * STATE_FOUND when findResult turns true, and btnAction reads it on each click to search, open
 * customer service or call bindDevice. Found devices of the three wearable types go to another
 * route instead. Their parameters are split over two key-value lists. A successful bind opens the
 * detail page and finishes the activity.
 */
package com.selbedex.crabapple.iot.fragment

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding

import app.ui3.KeyValueAdapter
import app.viewmodels.factory.AddDeviceViewModelFactory
import com.bumptech.glide.Glide
import com.therouter.router.Navigator
import app.ui.StackTraceConsumer as RxFuncStackTraceConsumer
import app.ui.ToastUtils
import app.ui.ViewUtils
import app.touch.TouchAreaUtils

import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAddDeviceBinding
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.viewmodel.AddDeviceViewModel
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

/**
 * 添加设备Fragment
 * 使用ViewBinding和ViewModel
 */
class AddDeviceFragment : BaseFragment<FragmentAddDeviceBinding>() {
    
    // ViewModel
    private val viewModel: AddDeviceViewModel by viewModels { AddDeviceViewModelFactory() }
    
    // 按钮状态：0-默认状态（查找设备），1-未找到设备状态（联系客服），2-找到设备状态（确认绑定）
    private var state = STATE_INITIAL
    
    // 设备参数键值列表：上部分与下部分
    private val primaryItems = arrayListOf<Pair<String, String>>()
    private val secondaryItems = arrayListOf<Pair<String, String>>()
    companion object {
        // These values are only compared inside this class. Each layout change in the observers
        // and in onViewReady sets the matching state together with the btnAction label, so the two
        // stay in step.
        private const val STATE_INITIAL = 0
        private const val STATE_NOT_FOUND = 1
        private const val STATE_FOUND = 2
    }
    
    /**
     * attachToRoot is false because the container is supplied only for layout parameters, and
     * BaseFragment takes the returned binding.
     */
    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentAddDeviceBinding {
        return FragmentAddDeviceBinding.inflate(inflater, container, false)
    }
    
    override fun initViews() {
        // 初始化RecyclerView
        binding.rvDeviceKeyValue1.layoutManager = LinearLayoutManager(requireContext())
        // The adapters hold the same list instances as the fields. The findResult observer changes
        // those lists in place and then calls notifyDataSetChanged, so the lists must never be
        // reassigned.
        binding.rvDeviceKeyValue1.adapter = KeyValueAdapter(primaryItems)
        binding.rvDeviceKeyValue1.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // A one-column grid lays the items out like the vertical list above, but this list gets no
        // divider decoration.
        binding.rvDeviceKeyValue2.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.rvDeviceKeyValue2.adapter = KeyValueAdapter(secondaryItems)
        
        // 设置输入框过滤器，限制最大长度为15并过滤空格
        binding.etImei.filters = arrayOf(
            InputFilter.LengthFilter(15),
            WhitespaceInputFilter()
        )
        
        // 初始化重试按钮状态
        updateRetryButton()
    }
    
    override fun initListeners() {
        // 返回按钮
        TouchAreaUtils.expandTouchArea(binding.ivBack, 15, 15)
        // throttleFirst lets only the first click in each 500 ms window through. A rapid double
        // tap therefore runs the action once, for example navigation or a lookup.
        binding.ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                requireActivity().finish()
            }, RxFuncStackTraceConsumer)
        
        // 清空输入框按钮
        TouchAreaUtils.expandTouchArea(binding.ivClear, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        binding.ivClear.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                binding.etImei.text?.clear()
            }, RxFuncStackTraceConsumer)
        
        // 输入框文本变化监听
        binding.etImei.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The retry style is refreshed on every edit, so it follows the current length.
                // This includes a clear from ivClear and the text put in by onViewReady.
                updateRetryButton()
            }
            
            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        
        // 操作按钮：根据状态查找设备、联系客服或确认绑定
        binding.btnAction.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The same button does three jobs. The label written next to each state change is
                // the only cue that tells the user which job a tap will run.
                when (state) {
                    STATE_INITIAL -> {
                        findByImei()
                    }
                    STATE_NOT_FOUND -> {
                        // 联系客服 - 使用路由系统
                        Navigator("crabapple://action/customer/service").navigation(requireContext())
                    }
                    STATE_FOUND -> {
                        viewModel.bindDevice()
                    }
                }
            }, RxFuncStackTraceConsumer)
        
        // 重试按钮：重新查找设备
        binding.btnRetry.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // Retry goes through the same validation as the main button, so an IMEI that is
                // too short or too long only shows a toast.
                findByImei()
            }, RxFuncStackTraceConsumer)
        
        // 根据输入内容显示或隐藏清空按钮
        binding.ivClear.visibility = if (binding.etImei.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    
    override fun initObservers() {
        // 观察加载状态
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Loading follows the view model's flag exactly, so every true must be followed by
                // a false or the loading indicator stays up.
                showLoading("正在处理...")
            } else {
                hideLoading()
            }
        }
        
        // 观察错误消息
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error.isNotEmpty()) {
                // 未找到设备，设置错误提示，刷新按钮可用
                binding.layoutDefault.visibility = View.GONE
                // Empty strings are ignored. An empty value can therefore clear the error without
                // leaving the not-found layout.
                binding.layoutDeviceNotFound.visibility = View.VISIBLE
                binding.layoutDeviceFound.visibility = View.GONE
                // 设置按钮状态为联系客服
                state = STATE_NOT_FOUND
                binding.btnAction.text = "联系客服"
                binding.btnRetry.visibility = View.VISIBLE // 刷新按钮可点击
                binding.tvDeviceNotFound.text = error
            }
        }
        
        // 观察查找结果
        viewModel.findResult.observe(viewLifecycleOwner) { result ->
            if (result) {
                // The device is read from the view model when findResult fires. A null device gets
                // a null type, so it takes the else branch: the found layout is shown, but the
                // lists and the icon are left as they were.
                val device = viewModel.device.value
                val deviceType = device?.type
                // 智能手环，智能戒指，手表跳转新的界面
                if (deviceType in listOf(DeviceType.SMART_RING, DeviceType.SMART_BRACELET, DeviceType.SMART_WATCH)) {
                    // For these types, state and the layouts are left unchanged, so returning to
                    // this fragment shows the screen as it was before the lookup.
                    Navigator("/device/addBluetooth").navigation(this)
                } else {
                    // 隐藏整个默认状态布局，显示找到设备布局
                    binding.layoutDefault.visibility = View.GONE
                    binding.layoutDeviceNotFound.visibility = View.GONE
                    binding.layoutDeviceFound.visibility = View.VISIBLE
                    // 设置按钮状态为确认绑定
                    state = STATE_FOUND
                    binding.btnAction.text = "确认绑定"
                    binding.btnRetry.visibility = View.GONE
                    
                    // 加载设备数据
                    viewModel.device.value?.let {
                        // 加载图标
                        val iconUrl = it.icon
                        Glide.with(binding.ivDevice.context).load(iconUrl).into(binding.ivDevice)
                        
                        // 清空旧数据
                        primaryItems.clear()
                        // Both lists are cleared before refilling, so a repeated lookup does not
                        // pile up rows from an earlier device.
                        secondaryItems.clear()
                        // 过滤有效参数列表（参数值不为空）
                        val validParams = it.deviceParamList.filter { param -> 
                            !param.paramValue.isNullOrBlank()
                        }
                        // 分割参数列表：前3个放入上部分，其余再拆分
                        val allParams = validParams
                        // Worked example with 8 valid params: 3 go to primaryParams and 5 go to
                        // secondaryParams. leftColumnCount is (5+1)/2 = 3, so primaryItems ends
                        // with 6 entries and secondaryItems with 2. With 4 params it is 3 + 1 on
                        // top and none below.
                        val primaryParams = allParams.take(3) // 上部分3个
                        val secondaryParams = allParams.drop(3) // 其余参数
                        // 其余参数的前一半（向上取整）放入上部分，剩余放入下部分
                        val leftColumnCount = (secondaryParams.size + 1) / 2
                        
                        // 添加到上部分列表
                        primaryParams.forEach { param ->
                            primaryItems.add(param.name.orEmpty() to param.paramValue.orEmpty())
                        }
                        secondaryParams.take(leftColumnCount).forEach { param ->
                            primaryItems.add(param.name.orEmpty() to param.paramValue.orEmpty())
                        }
                        secondaryParams.drop(leftColumnCount).forEach { param ->
                            secondaryItems.add(param.name.orEmpty() to param.paramValue.orEmpty())
                        }
                        
                        // 更新适配器
                        binding.rvDeviceKeyValue1.adapter?.notifyDataSetChanged()
                        binding.rvDeviceKeyValue2.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        
        // 观察绑定结果
        viewModel.bindResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (it) {
                    // 绑定成功后，跳转到设备详情页面并关闭添加界面
                    val builder = Navigator("/device/detail")
                    // The detail page receives the device's imei as deviceId. deviceType falls
                    // back to 0 when there is no device or no type.
                    builder.extras.putString("deviceId", viewModel.device.value?.imei)
                    builder.extras.putInt("deviceType", viewModel.device.value?.deviceType ?: 0)
                    builder.navigation(context)
                    activity?.finish()
                } else {
                    // On failure the toast shows whatever errorMessage holds at that moment. If it
                    // is null, nothing is shown.
                    viewModel.errorMessage.value?.let { error -> ToastUtils.show2(error) }
                }
            }
        }
    }
    
    override fun onViewReady() {
        // 初始状态：显示查找设备的默认状态
        binding.layoutDefault.visibility = View.VISIBLE
        // 隐藏未找到设备布局和找到设备布局
        binding.layoutDeviceNotFound.visibility = View.GONE
        binding.layoutDeviceFound.visibility = View.GONE
        // This resets the screen to the search step on every call, even if an earlier lookup had
        // reached another state.
        state = STATE_INITIAL
        
        // 设置初始默认状态的UI
        binding.btnAction.text = "查找设备"
        binding.btnRetry.visibility = View.GONE
        updateRetryButton()
        
        // 如果有传入IMEI参数，自动填充并执行查找
        val imei = arguments?.getString("imei")
        if (!imei.isNullOrEmpty()) {
            // 移除所有空格的IMEI
            val cleanImei = imei.replace("\\s".toRegex(), "")
            binding.etImei.setText(cleanImei)
            // 延迟一点时间后自动执行查找，确保界面初始化完成
            binding.etImei.postDelayed({
                findByImei()
            }, 100)
            // 强制更新重试按钮状态，确保立即生效
            updateRetryButton()
        }
    }
    
    /**
     * 根据IMEI查找设备
     */
    private fun findByImei() {
        // The length check below runs after every whitespace character is removed. For example,
        // "1234 5678 9012" becomes 12 characters and is accepted.
        val text = binding.etImei.text.toString().trim()
        // 移除所有空格
        val imei = text.replace("\\s".toRegex(), "")
        
        // 验证IMEI
        if (imei.isEmpty()) {
            ToastUtils.show2("请输入IMEI号")
            return
        }
        
        // 判断长度为12或15位数，其余的都提示IMEI号错误
        if (imei.length != 12 && imei.length != 15) {
            ToastUtils.show2("请输入正确的IMEI号")
            return
        }
        
        // 将字母转成小写（如果包含字母）
        val normalizedImei = if (imei.any { it.isLetter() }) {
            // Letters are lowercased only when present, so "ABC123456789" is sent as
            // "abc123456789" while all-digit input is passed through unchanged.
            imei.lowercase()
        } else {
            imei
        }
        
        viewModel.findDevice(normalizedImei)
    }
    
    /**
     * 更新重试按钮样式
     * 输入长度为15时显示为可用样式，否则显示为灰色样式
     */
    private fun updateRetryButton() {
        // The style depends only on the character count being exactly 15. The button stays
        // clickable either way, and findByImei still accepts 12-character input.
        val isEnabled = binding.etImei.length() == 15
        binding.btnRetry.setTextColor(
            if (isEnabled) Color.WHITE
            else 0xFF4963F4.toInt()
        )
        binding.btnRetry.setBackgroundResource(
            if (isEnabled) R.drawable.btn_blue_bg_100
            else R.drawable.btn_grey979_bg_100
        )
    }
}
