/*
 * Shows one day of activity data for a device and lets the user change the daily step goal. In
 * onViewReady the day comes from the "date" argument, or today as yyyy-MM-dd. The fragment then
 * asks DailyActivityViewModel to load that day, sets up the date strip and registers
 * settingCallback with HealthSyncManager. Observers on the view model's LiveData fill the cards,
 * the arc, the chart and the status badge, or reset them to zero. Goal edits go to both the view
 * model and the device. onDestroy clears isAlive before removing the callback, so late device
 * replies cannot touch the UI.
 */
package com.selbedex.crabapple.iot.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.calendar.createCalendarIntent
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentDailyActivityBinding
import com.selbedex.crabapple.iot.model.DailyActivityData
import com.selbedex.crabapple.iot.viewmodel.DailyActivityViewModel
import com.jakewharton.rxbinding4.view.clicks
import com.yc.utesdk.bean.DeviceParametersInfo
import com.yc.utesdk.listener.SimpleCallbackListener
import app.devicesync.HealthSyncManager
import app.dialog.StepGoalDialog
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.touch.expandTouchArea
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt

class DailyActivityFragment : BaseFragment<FragmentDailyActivityBinding>() {

    val viewModel by viewModels<DailyActivityViewModel>()

    /** 标记 Fragment 是否已销毁，用于保护回调中的 UI 操作。 */
    @Volatile
    private var isAlive = true

    /**
     * Returns at once once onDestroy has cleared isAlive. Only config number 13 shows a success or
     * failure toast; every other number is ignored.
     */
    private val settingCallback = SimpleCallbackListener { success, configNum ->
        if (!isAlive) return@SimpleCallbackListener
        when (configNum) {
            13 -> {
                showToast(if (success) "设置成功" else "设置失败")
            }
        }
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): FragmentDailyActivityBinding {
        return FragmentDailyActivityBinding.inflate(inflater, parent, false)
    }

    override fun onViewReady() {
        // 未传入日期时使用当天日期
        val date = arguments?.getString("date").takeUnless { it.isNullOrBlank() }
            ?: SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Missing arguments fall back to an empty imei, device type "3" and model "HT-BM02".
        viewModel.loadDailyActivityData(
            arguments?.getString("imei") ?: "",
            arguments?.getString("deviceType") ?: "3",
            arguments?.getString("deviceModel") ?: "HT-BM02",
            date
        )
        if (date.isNotBlank()) {
            binding.rvDates.setup(date)
        }
        HealthSyncManager.getInstance().addCallbackListener(settingCallback)
    }

    override fun initViews() {
        binding.layoutDailyActivity.layoutDailyMetrics.visibility = View.GONE
        binding.layoutDailyActivity.btnEditGoal.visibility = View.VISIBLE
    }

    override fun initListeners() {
        binding.btnBack.expandTouchArea(15, 15)
        // throttleFirst keeps the first tap and drops any others within 500 ms, so a double tap
        // cannot run back navigation twice. Inside HomeActivity this restores the previous
        // fragment; in any other host it finishes the activity.
        binding.btnBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                (activity as? HomeActivity)?.restoreLastFragment()
                    ?: requireActivity().finish()
            }, StackTraceConsumer)

        binding.btnCalendar.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The calendar opens on viewModel.selectedDate with the tag "activity". Its result
                // goes to DailyActivityResultHandler through activityLauncher, which must be
                // registered before the fragment starts.
                activityLauncher.launch(
                    createCalendarIntent(
                        requireContext(),
                        arguments?.getString("imei") ?: "",
                        arguments?.getString("deviceType") ?: "",
                        arguments?.getString("deviceModel") ?: "",
                        viewModel.selectedDate,
                        "activity"
                    )
                )
            }, StackTraceConsumer)

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading("正在查询...")
            } else {
                hideLoading()
            }
        }

        // A null value is skipped, so the previous day's figures stay on screen until resetMetrics
        // clears them.
        viewModel.dailyActivityData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                updateUI(data)
            }
        }

        viewModel.resetMetrics.observe(viewLifecycleOwner) {
            resetMetricsDisplay()
        }

        // Reads viewModel.step.value rather than the emitted goal and falls back to 8000. With no
        // data loaded yet, nothing changes here; updateUI applies the goal once data arrives.
        viewModel.step.observe(viewLifecycleOwner) { goal ->
            val data = viewModel.dailyActivityData.value
            if (data != null) {
                binding.layoutDailyActivity.tvGoalSteps.text =
                    (viewModel.step.value ?: 8000).toString()

                binding.layoutDailyActivity.viewDailyActivityArc.setSteps(
                    data.totalStep,
                    viewModel.step.value ?: 8000
                )
            }
        }

        // 编辑按钮 → 打开步数目标设置弹窗
        binding.layoutDailyActivity.btnEditGoal.apply {
            expandTouchArea(8.dpToPxInt(), 8.dpToPxInt())
            clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    // The dialog opens on the current goal, or 8000 if none is set. On confirm,
                    // the view model is updated first. The device then gets a DeviceParametersInfo
                    // whose stepTask is the new goal.
                    StepGoalDialog(requireContext(), viewModel.step.value ?: 8000) { newGoal ->
                        viewModel.updateStepGoal(newGoal)
                        val params = DeviceParametersInfo().apply {
                            stepTask = newGoal
                        }
                        HealthSyncManager.getInstance().syncDeviceParameters(params)
                    }.show()
                }, StackTraceConsumer)
        }

        // Picking a day in the strip only tells the view model; the new data comes back through
        // the observers above.
        binding.rvDates.onDateSelected = { date, _ ->
            viewModel.selectDate(date)
        }
    }

    /** 用当日数据更新距离、卡路里、步数、柱状图和活动状态 */
    private fun updateUI(data: DailyActivityData) {
        // Distance is cut, not rounded, to two decimals, so 3.456 shows as "3.45". Calories are
        // cut to a whole number by toInt, so 123.9 shows as "123".
        binding.tvCardDistanceValue.text = data.totalDistance
            .toBigDecimal()
            .setScale(2, RoundingMode.DOWN)
            .toPlainString()
        binding.tvCardCalorieValue.text = data.totalCalorie.toInt().toString()
        // 更新内嵌指标：当日步数 + 目标步数
        binding.layoutDailyActivity.tvCurrentSteps.text = "%,d".format(data.totalStep)
        binding.layoutDailyActivity.tvGoalSteps.text = (viewModel.step.value ?: 8000).toString()
        // 更新圆弧进度
        binding.layoutDailyActivity.viewDailyActivityArc.setSteps(
            data.totalStep,
            viewModel.step.value ?: 8000
        )
        // 柱状图数据
        binding.viewStepChart.setStepData(data.hourlySteps.map { it.stepValue })
        // 更新活动状态（内部已处理步数为0的情况）
        updateActivityStatus(data.totalStep)
    }

    /**
     * Clears every metric, including the goal and the arc at 0 of 0, and puts the status badge
     * into its no-activity state.
     */
    private fun resetMetricsDisplay() {
        binding.tvCardDistanceValue.text = "0"
        binding.tvCardCalorieValue.text = "0"
        binding.layoutDailyActivity.tvCurrentSteps.text = "0"
        binding.layoutDailyActivity.tvGoalSteps.text = "0"
        binding.layoutDailyActivity.viewDailyActivityArc.setSteps(0, 0)

        updateActivityStatus(0)
    }

    /**
     * Maps steps to a badge background, label and color. The bands are 0, below 3000, 3000 to
     * 5999, 6000 to 9999, and 10000 or more. For example, 4500 takes the light-active branch and
     * its icon. A negative count would fall into the below-3000 branch.
     */
    private fun updateActivityStatus(steps: Int) {
        // 步数为 0 → 显示无活跃状态，隐藏图标
        val (bgRes, textRes, colorRes) = when {
            // This branch sets no icon because the icon is hidden below.
            steps == 0 -> Triple(
                R.drawable.bg_health_activity_status_none,
                "无活跃状态",
                R.color.step_none
            )

            steps < 3000 -> {
                binding.layoutDailyActivity.ivActivityStatus.setImageResource(R.drawable.activity_static)
                Triple(
                    R.drawable.bg_health_activity_status_idle,
                    "不怎么动",
                    R.color.step_idle
                )
            }

            steps in 3000..5999 -> {
                binding.layoutDailyActivity.ivActivityStatus.setImageResource(R.drawable.activity_light)
                Triple(
                    R.drawable.bg_health_activity_status_light_active,
                    "轻度活跃",
                    R.color.step_light_active
                )
            }

            steps in 6000..9999 -> {
                binding.layoutDailyActivity.ivActivityStatus.setImageResource(R.drawable.activity_moderate)
                Triple(
                    R.drawable.bg_health_activity_status_middle_active,
                    "中等活跃",
                    R.color.step_middle_active
                )
            }

            else -> {
                binding.layoutDailyActivity.ivActivityStatus.setImageResource(R.drawable.activity_intense)
                Triple(
                    R.drawable.bg_health_activity_status_active,
                    "非常活跃",
                    R.color.step_active
                )
            }
        }
        // Only the zero case hides the icon and centers the label; every other case shows the icon
        // set in its branch.
        if (steps == 0) {
            binding.layoutDailyActivity.ivActivityStatus.visibility = View.GONE
            binding.layoutDailyActivity.tvActivityStatus.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            binding.layoutDailyActivity.ivActivityStatus.visibility = View.VISIBLE
        }
        binding.layoutDailyActivity.layoutActivityStatus.setBackgroundResource(bgRes)
        binding.layoutDailyActivity.tvActivityStatus.text = textRes
        binding.layoutDailyActivity.tvActivityStatus.setTextColor(
            ContextCompat.getColor(requireContext(), colorRes)
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. On
     * RESULT_OK the picked day is selected and shown.
     */
    @Suppress("UNCHECKED_CAST")
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DailyActivityResultHandler(this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * isAlive is cleared before super.onDestroy, so a callback arriving during teardown already
     * sees the fragment as gone. The listener is removed last.
     */
    override fun onDestroy() {
        isAlive = false
        super.onDestroy()
        HealthSyncManager.getInstance().removeCallbackListener(settingCallback)
    }
}
