/*
 * Collects gender, height, birthday and weight through bottom wheel pickers, then checks them and
 * submits a UserProfile through AddDeviceViewModel. initViews reads the intent extras, starts a
 * device lookup when imei is non-blank, routes three LiveData results to handler objects and
 * paints the preset values. initListeners must run before any row or confirm click, because those
 * handlers use the PickerHelper it builds. Each picker's callback writes the chosen value into its
 * field and label, then refreshes the confirm button's background. For device type 3, a listener
 * that ignores results is registered with HealthSyncManager in initViews and removed in onDestroy.
 */
package com.selbedex.crabapple.iot.activity

import android.graphics.Color
import android.view.View
import app.alarm.DatePickedCallback
import app.alarm.DatePickerFactory
import app.alarm.FloatWheelCallback
import app.alarm.FloatWheelInflater
import app.alarm.GenderPickerFactory
import app.alarm.IntWheelCallback
import app.alarm.IntWheelInflater
import app.alarm.OptionPickedCallback
import app.alarm.PickerHelper
import app.devicesync.HealthSyncManager
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.handlers.PersonalInfoResultHandler as PersonalInfoBindCallback
import app.ui.handlers.PersonalInfoNameCallback
import app.ui.handlers.PersonalInfoBindHandler as PersonalInfoSubmitCallback
import app.viewmodels.factory.AddDeviceViewModelFactory
import androidx.activity.viewModels
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityPersonalInfoBinding
import com.selbedex.crabapple.iot.model.UserProfile
import com.selbedex.crabapple.iot.viewmodel.AddDeviceViewModel
import com.jakewharton.rxbinding4.view.clicks
import com.yc.utesdk.bean.DeviceParametersInfo
import com.yc.utesdk.listener.SimpleCallbackListener
import java.util.concurrent.TimeUnit

class PersonalInfoActivity : BaseActivity<ActivityPersonalInfoBinding>() {
    /**
     * Read from the "deviceType" extra, which gives 0 when absent; only the value 3 adds and
     * removes the HealthSyncManager listener.
     */
    @JvmField
    var deviceType : Int? = null
    /**
     * Holds the "imei" extra, which initViews passes to findDevice as the mac.
     */
    private var imei : String? = null
    /**
     * Controls both whether the back arrow is shown and whether the system back press closes the
     * screen.
     */
    private var showBackButton : Boolean = false
    private lateinit var pickerHelper: PickerHelper

    val viewModel: AddDeviceViewModel by viewModels {
        AddDeviceViewModelFactory()
    }

    /**
     * Preset values are shown on the labels at start, so confirm can submit without any picker
     * being opened; the submit path still rejects a null or blank value.
     */
    private var gender: String? = "男"
    private var height: Int? = 175
    private var birthday: String? = "2000年4月13日"
    private var weight: Float? = 65f

    /**
     * Filled on confirm with height, weight, gender code and the computed age before the profile
     * is submitted.
     */
    @JvmField val deviceParams = DeviceParametersInfo()

    companion object {
        // Turns a picker label into the numeric code used by setBodyGender and UserProfile; a
        // label missing from this map makes confirm show an error toast and stop.
        private val genderMap = mapOf(
            "女" to 0,
            "男" to 1,
            "其他" to 2
        )
        // A whole value drops the decimal part, so 65f gives "65千克", while 65.5f keeps it as
        // "65.5千克".
        fun formatWeight(weight: Float): String {
            return if (weight % 1f == 0f) "${weight.toInt()}千克"
            else "${weight}千克"
        }
    }

    override fun createBinding(): ActivityPersonalInfoBinding {
        return ActivityPersonalInfoBinding.inflate(layoutInflater)
    }

    /**
     * When showBackButton is false the back press is consumed with no action, so the screen stays
     * open.
     */
    override fun onBackPressed() {
        if(showBackButton) {
            finish()
        }
    }

    /**
     * Uses the same deviceType check as the registration in initViews, so only a listener that was
     * added gets removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (deviceType == 3) {
            HealthSyncManager.getInstance().removeCallbackListener(deviceCallback)
        }
    }

    override fun initViews() {
        // Each result stream is handed to a handler object built with this activity; the observers
        // follow the activity's lifecycle.
        val submitProfileCallback = PersonalInfoSubmitCallback(this)
        viewModel.submitUserProfileResult.observe(this) { result ->
            submitProfileCallback.invoke(result)
        }

        val bindCallback = PersonalInfoBindCallback(this)
        viewModel.bindResult.observe(this) { result ->
            bindCallback.invoke(result)
        }

        val userNameCallback = PersonalInfoNameCallback(this)
        viewModel.errorMessage.observe(this) { result ->
            userNameCallback.invoke(result)
        }

        imei = intent.getStringExtra("imei")
        deviceType = intent.getIntExtra("deviceType", 0)
        val mac = imei
        // A missing or blank imei skips the device lookup entirely.
        if (mac != null && !mac.isBlank()) {
            viewModel.findDevice(mac)
        }

        // 获取是否显示返回按钮
        showBackButton = intent.getBooleanExtra("isShowBackButton", false)
        binding.ivBack.visibility = if (showBackButton) View.VISIBLE else View.GONE

        if (deviceType == 3) {
            HealthSyncManager.getInstance().addCallbackListener(deviceCallback)
        }

        // Labels use the same colour the picker callbacks apply, so preset and picked values look
        // the same.
        gender?.let {
            binding.tvGender.text = it
            binding.tvGender.setTextColor(Color.parseColor("#343965"))
        }
        height?.let {
            binding.tvHeight.text = "${it}cm"
            binding.tvHeight.setTextColor(Color.parseColor("#343965"))
        }
        birthday?.let {
            binding.tvBirthday.text = it
            binding.tvBirthday.setTextColor(Color.parseColor("#343965"))
        }
        weight?.let {
            binding.tvWeight.text = formatWeight(it)
            binding.tvWeight.setTextColor(Color.parseColor("#343965"))
        }

        // Sets the confirm background from the preset labels before any picker is used.
        updateConfirmButton()
    }

    override fun initListeners() {
        // The lambda becomes the helper's onChanged, which the confirm handler calls after closing
        // an open picker.
        pickerHelper = PickerHelper(binding) {
            updateConfirmButton()
        }

        // ivBack: 扩大点击区域
        TouchAreaUtils.expandTouchArea(binding.ivBack, 15, 15)
        // throttleFirst keeps the first click and drops any others within the next 500 ms; stream
        // errors go to StackTraceConsumer.
        binding.ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ finish() }, StackTraceConsumer)

        binding.rowGender.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The value is read at click time and passed to the factory so the picker can open
                // on it; the first argument is true when no gender is set yet.
                val currentGender = gender
                val onGenderPicked: (String) -> Unit = { genderValue ->
                    gender = genderValue
                    binding.tvGender.text = genderValue
                    binding.tvGender.setTextColor(Color.parseColor("#343965"))
                    updateConfirmButton()
                }
                // Gender uses its own picker mode, while the other rows reset to DEFAULT before
                // showing their wheels.
                pickerHelper.setMode(PickerHelper.PickerType.GENDER)
                pickerHelper.showPicker(
                    currentGender.isNullOrBlank(),
                    GenderPickerFactory(pickerHelper, currentGender),
                    OptionPickedCallback(onGenderPicked)
                )
            }, StackTraceConsumer)

        binding.rowHeight.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                val currentHeight = height
                val onHeightPicked: (Int) -> Unit = { heightValue ->
                    height = heightValue
                    binding.tvHeight.text = "${heightValue}cm"
                    binding.tvHeight.setTextColor(Color.parseColor("#343965"))
                    updateConfirmButton()
                }
                pickerHelper.setMode(PickerHelper.PickerType.DEFAULT)
                pickerHelper.showPicker(
                    currentHeight == null,
                    IntWheelInflater(pickerHelper, currentHeight),
                    IntWheelCallback(onHeightPicked)
                )
            }, StackTraceConsumer)

        binding.rowBirthday.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                val onBirthdayPicked: (String) -> Unit = { birthdayValue ->
                    birthday = birthdayValue
                    binding.tvBirthday.text = birthdayValue
                    binding.tvBirthday.setTextColor(Color.parseColor("#343965"))
                    updateConfirmButton()
                }
                pickerHelper.setMode(PickerHelper.PickerType.DEFAULT)
                // Birthday always passes false, and DatePickerFactory gets no current value.
                pickerHelper.showPicker(
                    false,
                    DatePickerFactory(pickerHelper),
                    DatePickedCallback(onBirthdayPicked)
                )
            }, StackTraceConsumer)

        binding.rowWeight.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                val currentWeight = weight
                val onWeightPicked: (Float) -> Unit = { weightValue ->
                    weight = weightValue
                    binding.tvWeight.text = formatWeight(weightValue)
                    binding.tvWeight.setTextColor(Color.parseColor("#343965"))
                    updateConfirmButton()
                }
                pickerHelper.setMode(PickerHelper.PickerType.DEFAULT)
                pickerHelper.showPicker(
                    currentWeight == null,
                    FloatWheelInflater(pickerHelper, currentWeight),
                    FloatWheelCallback(onWeightPicked)
                )
            }, StackTraceConsumer)

        binding.btnConfirm.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // 选择器打开时，本次点击只关闭选择器
                if (pickerHelper.pickerBinding.root.visibility == View.VISIBLE) {
                    // The pending callback runs before the wheel views are removed, so the
                    // picker's value is applied first. Clearing the callback afterwards keeps a
                    // later close from applying it again. Returning makes this click only close
                    // the picker, with no submit.
                    pickerHelper.pendingCallback?.invoke()
                    pickerHelper.pickerBinding.root.visibility = View.GONE
                    pickerHelper.pickerBinding.wheelContainer.removeAllViews()
                    pickerHelper.setMode(PickerHelper.PickerType.DEFAULT)
                    pickerHelper.pendingCallback = null
                    pickerHelper.onChanged.invoke()
                    return@subscribe
                }
                val genderValue = gender
                val heightValue = height
                val birthdayValue = birthday
                val weightValue = weight
                // The fields are checked, not the label text, so a null value stops the submit
                // even if the button looks enabled.
                if (genderValue.isNullOrBlank() || heightValue == null ||
                    birthdayValue.isNullOrBlank() || weightValue == null
                ) {
                    ToastUtils.show2("请完善个人信息")
                    return@subscribe
                }
                // The label has already passed the blank check, but it still has to be one of the
                // three keys in genderMap.
                val genderCode = genderMap[genderValue]
                if (genderCode == null) {
                    ToastUtils.show2("性别选择无效")
                    return@subscribe
                }
                deviceParams.apply {
                    setBodyHeight(heightValue)
                    setBodyWeight(weightValue)
                    setBodyGender(genderCode)
                }
                // Age is the year difference, minus one if this year's month and day are still
                // before the birthday's. For example, a birthday one day after today's month and
                // day, 25 years back, gives 25 − 1 = 24. A future birthday is clamped to 0, and a
                // parse failure leaves age at 0.
                var age = 0
                try {
                    // Single M and d let the pattern accept labels with or without leading zeros,
                    // matching the picker's text format.
                    val sdf = java.text.SimpleDateFormat("yyyy年M月d日", java.util.Locale.CHINA)
                    val date = sdf.parse(birthdayValue)
                    date?.let {
                        val currentCalendar = java.util.Calendar.getInstance()
                        val currentYear = currentCalendar.get(java.util.Calendar.YEAR)
                        val currentMonth = currentCalendar.get(java.util.Calendar.MONTH)
                        val currentDay = currentCalendar.get(java.util.Calendar.DAY_OF_MONTH)

                        val birthdayCalendar = java.util.Calendar.getInstance()
                        birthdayCalendar.time = date
                        val birthYear = birthdayCalendar.get(java.util.Calendar.YEAR)
                        val birthMonth = birthdayCalendar.get(java.util.Calendar.MONTH)
                        val birthDay = birthdayCalendar.get(java.util.Calendar.DAY_OF_MONTH)

                        age = currentYear - birthYear
                        if (currentMonth < birthMonth || (currentMonth == birthMonth && currentDay < birthDay)) {
                            age -= 1
                        }
                        if (age < 0) age = 0
                    }
                } catch (e: Exception) {
                    age = 0
                }
                deviceParams.setBodyAge(age)
                deviceParams.bodyAge.toString()
                // Height and weight are widened to Double. The birthday is re-formatted as
                // yyyy-MM-dd, which pads a single-digit month or day with a leading zero; if
                // parsing throws, the original label text is sent.
                viewModel.submitUserProfile(UserProfile(
                    gender = genderCode,
                    heightCm = heightValue.toDouble(),
                    birthday = birthdayValue.let {
                        try {
                            val sdfInput = java.text.SimpleDateFormat("yyyy年M月d日", java.util.Locale.CHINA)
                            val sdfOutput = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                            val date = sdfInput.parse(it)
                            sdfOutput.format(date ?: it)
                        } catch (e: Exception) {
                            it // 解析失败时用原字符串
                        }
                    },
                    weightKg = weightValue.toDouble()
                ))
            }, StackTraceConsumer)
        // Runs again after all listeners are attached, so the background matches the labels as
        // they stand.
        updateConfirmButton()
    }

    /**
     * Reads the label text instead of the fields, and an empty label picks the disabled
     * background. Only the background changes, and the click handler does its own checks.
     */
    private fun updateConfirmButton() {
        val genderValid = binding.tvGender.text.toString().trim().isNotEmpty()
        val heightValid = binding.tvHeight.text.toString().trim().isNotEmpty()
        val birthdayValid = binding.tvBirthday.text.toString().trim().isNotEmpty()
        val weightValid = binding.tvWeight.text.toString().trim().isNotEmpty()
        val allValid = genderValid && heightValid && birthdayValid && weightValid
        binding.btnConfirm.setBackgroundResource(
            if (allValid) R.drawable.btn_blue_rounded else R.drawable.bg_btn_disable
        )
    }

    /**
     * The property is set when the activity is constructed, so it already exists when initViews
     * registers it. The same instance is later passed to removeCallbackListener.
     */
    private val deviceCallback = object : SimpleCallbackListener {
        override fun onSimpleCallback(success: Boolean, status: Int) {
            // 回调结果无需处理
        }
    }
}
