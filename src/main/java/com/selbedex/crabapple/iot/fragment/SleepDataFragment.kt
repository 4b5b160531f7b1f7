/*
 * Shows one night's sleep report for a wearable device: the device arguments go to
 * SleepDataViewModel, and each emission of its sleepData LiveData redraws the duration ring, stage
 * curve, stage list, blood oxygen, heart rate and, for the smart ring type only, HRV. A new date
 * comes from the date strip or from a calendar screen whose result is fed back into
 * viewModel.selectDate. The sleep goal is edited in a bottom-sheet time wheel, and the chosen
 * minutes go to viewModel.updateSleepGoal. initViews sets the isSmartRing field and creates the
 * stage adapter; the sleepData observer reads both. Several labels and cards open an AI chat route
 * with a preset or empty message.
 */
package com.selbedex.crabapple.iot.fragment

import app.ui3.SleepStageAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentSleepDataBinding
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.model.HeartRateZoneConfig
import com.selbedex.crabapple.iot.model.SleepData
import com.selbedex.crabapple.iot.model.SleepStageEvaluator
import com.selbedex.crabapple.iot.model.SleepStageStat
import com.selbedex.crabapple.iot.model.SleepStageType
import com.selbedex.crabapple.iot.model.HrvDataKt
import com.selbedex.crabapple.iot.model.OxygenDataKt
import com.selbedex.crabapple.iot.viewmodel.SleepDataViewModel
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding4.view.clicks
import com.therouter.TheRouter
import app.touch.TouchAreaUtils
import app.touch.formatDuration
import app.calendar.createCalendarIntent
import app.alarm.SleepGoalSheetShowListener
import app.alarm.ClickDispatcher2
import app.alarm.SleepGoalConfirmClickListener
import app.alarm.WheelStyler
import app.ui.DateUtils
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt
import com.selbedex.crabapple.view.SleepOxygenLineChartView
import java.util.concurrent.TimeUnit

/**
 * 睡眠数据Fragment
 * 智能戒指设备额外支持 REM 分期与 HRV
 */
class SleepDataFragment : BaseFragment<FragmentSleepDataBinding>() {

    /**
     * Scoped to this fragment through the viewModels delegate. It supplies the loading flag, sleep
     * data, AI text and selectedDate used below.
     */
    private val viewModel by viewModels<SleepDataViewModel>()
    // 是否为智能戒指设备（支持 REM）
    private var isSmartRing = false

    /**
     * Created in initViews. The sleepData observer reads its compact flag, so initViews must have
     * run before the first emission, or the lateinit access throws.
     */
    private lateinit var sleepStageDetailAdapter: SleepStageAdapter
    /**
     * Holds the five star icons in display order, because the position decides the threshold: the
     * star at index i is filled only when the rating is at least i + 1.
     */
    private val starViews = arrayListOf<ImageView>()

    // 启动需要返回结果的页面：日历选中的日期
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val date = result.data?.getStringExtra("extra_selected_date")
        // Both checks are needed because a cancelled calendar gives no date. The view model and
        // the date strip are updated together so that the highlighted date matches the loaded
        // data.
        if (result.resultCode == Activity.RESULT_OK && date != null) {
            viewModel.selectDate(date)
            binding.rvDates.selectDate(date)
        }
    }

    /**
     * Inflates with attachToParent false, so this call does not add the returned root to parent.
     */
    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout): FragmentSleepDataBinding {
        return FragmentSleepDataBinding.inflate(inflater, parent, false)
    }

    /**
     * Each missing argument becomes an empty string, so viewModel.init and the checks below never
     * see null.
     */
    override fun onViewReady() {
        // 从 arguments 获取参数
        val deviceType = arguments?.getString("deviceType") ?: ""
        val date = arguments?.getString("date") ?: ""
        val imei = arguments?.getString("imei") ?: ""
        val deviceModel = arguments?.getString("deviceModel") ?: ""

        // Arguments are passed in the order imei, deviceType, deviceModel, date.
        viewModel.init(imei, deviceType, deviceModel, date)

        // 有传入日期时初始化日期列表
        if (!date.isBlank()) {
            // setup runs only for a non-blank date, so an empty date argument leaves the strip
            // without an initial selection.
            binding.rvDates.setup(date)
        }

        // 根据设备类型控制 HRV 卡片可见性
        val deviceTypeInt = deviceType.toIntOrNull()
        // This local shadows the field but derives it the same way as initViews. A deviceType such
        // as "abc" gives null from toIntOrNull, which never equals the ring code, so the HRV
        // section is hidden.
        val isSmartRing = deviceTypeInt == DeviceType.SMART_RING.code
        binding.layoutHrvSection.isVisible = isSmartRing
    }

    /**
     * Sets the device flag first, because the adapter, curve view and later HRV rendering all
     * depend on it.
     */
    override fun initViews() {
        // 从传入参数判断设备类型，决定显示方式
        val deviceType = arguments?.getString("deviceType") ?: ""
        // A missing or non-numeric deviceType counts as a non-ring device.
        isSmartRing = (deviceType.toIntOrNull() == DeviceType.SMART_RING.code)

        // 收集星级评分 View 引用
        starViews.clear()
        // The order ivStar1..ivStar5 matters because the observer uses each star's index as its
        // fill threshold.
        starViews.addAll(arrayListOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5))

        // 设置睡眠分期详情RecyclerView
        sleepStageDetailAdapter = SleepStageAdapter(isSmartRing)
        // The adapter takes isSmartRing at construction. Its compact property is later passed to
        // orderedStats to order the rows.
        binding.rvSleepStageDetails.adapter = sleepStageDetailAdapter

        // 设置睡眠曲线图：仅智能戒指支持 REM 分期
        binding.viewSleepCurve.setSupportRem(isSmartRing)

        // AI分析卡片初始化 —— 注册3个日期点击回调
        binding.cardAiAnalysis.setClickListeners(
            // 昨日
            { launchAiChat("帮我分析昨天的睡眠数据，并给出建议") },
            // 近三日
            { launchAiChat("帮我分析最近3天的睡眠数据，并给出建议") },
            // 近一周
            { launchAiChat("帮我分析最近一周的睡眠数据，并给出建议") },
        )
    }

    /**
     * Wires clicks and LiveData observers. All observers use viewLifecycleOwner, so they stop when
     * the view is destroyed.
     */
    override fun initListeners() {
        // 返回按钮
        TouchAreaUtils.expandTouchArea(binding.btnBack, 15, 15)
        // throttleFirst keeps only the first tap in each 500 ms window. Stream errors go to
        // StackTraceConsumer instead of crashing.
        binding.btnBack.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                activity?.let {
                    // Inside HomeActivity, back restores the previous fragment and keeps the host
                    // open. Any other host activity is finished.
                    if (it is com.selbedex.crabapple.HomeActivity) {
                        it.restoreLastFragment()
                    } else {
                        requireActivity().finish()
                    }
                } ?: requireActivity().finish()
            }, StackTraceConsumer)

        // 睡眠时长标题点击
        binding.tvSleepDurationLabel.setOnClickListener {
            // The duration label and the edit button both open the same goal dialog.
            showSleepGoalDialog()
        }

        // 睡眠质量标题点击
        binding.tvSleepQualityLabel.setOnClickListener {
            // Opens the AI chat with an empty initial message.
            launchAiChat("")
        }

        // 日期选择 —— 切换选中日期
        binding.rvDates.onDateSelected = { dateStr, _ ->
            viewModel.selectDate(dateStr)
        }

        // 睡眠目标编辑按钮
        TouchAreaUtils.expandTouchArea(binding.btnSleepGoalEdit, 8.dpToPxInt(), 8.dpToPxInt())
        // The extra touch margin here is given in dp and converted to pixels.
        binding.btnSleepGoalEdit.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                showSleepGoalDialog()
            }, StackTraceConsumer)

        // ========== 观察ViewModel数据 ==========
        // 观察 loading 状态 —— 控制加载动画显示/隐藏
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading("") else hideLoading()
        }

        // 观察 sleepData —— 更新所有UI组件
        viewModel.sleepData.observe(viewLifecycleOwner) { data ->
            // 睡眠评价标签
            val qualityLabel = data?.sleepQualityLabel.let {
                // A null or blank label becomes "", so qualityDescription and the tag always
                // receive a non-null string.
                if (it.isNullOrBlank()) null else it
            } ?: ""

            // 睡眠时长
            binding.tvSleepDurationValue.text = data?.totalSleepMinutes?.let { formatDuration(it, 32, 12, true) } ?: "---"
            // 睡眠评价标签
            binding.tvSleepQualityTag.text = qualityLabel
            // 睡眠评价描述（根据标签生成）
            binding.tvSleepQualityDescription.text = SleepData.qualityDescription(qualityLabel)
            // 睡眠评分
            binding.tvSleepQualityScore.text = data?.sleepScore?.toString() ?: "- -"
            // 星级评分
            val rating = data?.starRating ?: 0f
            // Worked example: rating 3.5 fills index 0 (3.5 ≥ 1), 1 (≥ 2) and 2 (≥ 3) but not 3
            // (3.5 < 4), giving three filled stars. With null data the rating is 0 and all five
            // stars are empty.
            starViews.forEachIndexed { index, iv ->
                val filled = if (rating >= index + 1) 1f else 0f
                iv.setImageResource(if (filled >= 1f) R.drawable.ic_star_filled else R.drawable.ic_star_empty)
                // Alpha is reset to fully opaque on every star at each update.
                iv.alpha = 1f
            }
            // 入睡/起床时间
            binding.tvFallAsleepTime.text = data?.fallAsleepTime ?: "--:--"
            // Missing fall-asleep or wake-up times show a placeholder.
            binding.tvWakeUpTime.text = data?.wakeUpTime ?: "--:--"
            // 睡眠目标
            binding.tvSleepGoalValue.text = formatDuration(data?.sleepGoalMinutes ?: 480, minuteTextSize = 18, showHourAndMinute = true)
            // 睡眠时长环形图
            val totalMinutes = data?.totalSleepMinutes ?: 0
            // A missing goal falls back to 480 minutes (8 h), the same default the goal label
            // above uses.
            val goalMinutes = data?.sleepGoalMinutes ?: 480
            binding.viewSleepDurationRing.apply {
                // Clamps keep the ring inputs in range: a negative total becomes 0 and a goal
                // below 1 becomes 1, so the ring never receives a zero goal.
                currentMinutes = if (totalMinutes < 0) 0 else totalMinutes
                this.goalMinutes = if (goalMinutes < 1) 1 else goalMinutes
                // The fields are set first, then progress is recomputed, then the view is redrawn.
                // Changing this order would draw stale values.
                updateProgress()
                invalidate() // 重绘环形图
            }
            // 长睡眠时长
            binding.tvLongSleepDuration.text = formatDuration(data?.longSleepMinutes ?: 0)

            // 睡眠曲线图：根据入睡时间和曲线数据绘制
            binding.viewSleepCurve.setSleepStartTime(data?.fallAsleepTime ?: "")
            // The start time and total minutes are set before the segments, which are drawn
            // against them.
            binding.viewSleepCurve.setChartTotalMinutes(data?.chartTotalMinutes ?: 0)
            // Null data clears the curve with an empty segment list.
            binding.viewSleepCurve.setSegments(data?.curveSegments ?: emptyList())

            // 曲线图时间标注：未返回时本地生成
            binding.tvChartStart.text = data?.chartStartLabel
                ?: formatTimeLabel("")
            // When the server gives no label, formatTimeLabel("") takes its blank branch and
            // yields "--:--".
            binding.tvChartEnd.text = data?.chartEndLabel
                ?: formatTimeLabel("")

            // 睡眠分期
            val stats = data?.stageStats ?: if (isSmartRing) listOf(
                SleepStageStat(SleepStageType.DEEP, 0, 0),
                SleepStageStat(SleepStageType.REM, 0, 0),
                SleepStageStat(SleepStageType.LIGHT, 0, 0),
                SleepStageStat(SleepStageType.AWAKE, 0, 0),
            ) else listOf(
                SleepStageStat(SleepStageType.DEEP, 0, 0),
                SleepStageStat(SleepStageType.LIGHT, 0, 0),
                SleepStageStat(SleepStageType.AWAKE, 0, 0),
            )
            // With null stats, zero-filled placeholders are used: four rows including REM for the
            // ring, three otherwise. orderedStats then orders the list according to the adapter's
            // compact mode before submitList.
            val sortedStats = SleepStageEvaluator.INSTANCE.orderedStats(stats, sleepStageDetailAdapter.compact)
            sleepStageDetailAdapter.submitList(sortedStats)

            // 睡眠血氧
            if (data?.oxygenData == null) {
                // With no oxygen data, the texts are cleared, the status is hidden, the axis ends
                // show "--" and the chart loads its empty state.
                binding.tvSleepOxygenRange.text = ""
                binding.tvSleepOxygenAvg.text = ""
                binding.tvSleepOxygenStatus.isGone = true
                binding.tvSleepOxygenChartStart.text = "--"
                binding.tvSleepOxygenChartEnd.text = "--"
                SleepOxygenLineChartView.loadEmptyData(binding.chartSleepOxygenLine)
            } else {
                // The range is shown as min-max followed by a percent sign, for example 94-99%.
                binding.tvSleepOxygenRange.text = String.format("%s-%s%s", data.oxygenData.minBloodOxygen, data.oxygenData.maxBloodOxygen, "%")
                binding.tvSleepOxygenAvg.text = data.oxygenData.avgBloodOxygen.let { String.format("", it) + "%" }
                // 血氧图表时间标注
                binding.tvSleepOxygenChartStart.text = data.oxygenData.chartStartLabel.let {
                    // A blank server label falls back to "--". The end label below follows the
                    // same rule.
                    if (it.isBlank()) "--" else it
                }
                binding.tvSleepOxygenChartEnd.text = data.oxygenData.chartEndLabel.let {
                    if (it.isBlank()) "--" else it
                }
                // 血氧状态标签
                if (data.oxygenData.avgBloodOxygen > 0) {
                    // The status chip appears only for a positive average. The zone object
                    // supplies both the text and the background.
                    binding.tvSleepOxygenStatus.isVisible = true
                    val zone = OxygenDataKt.evaluateSleepOxygenZone(data.oxygenData.avgBloodOxygen)
                    binding.tvSleepOxygenStatus.text = zone.label
                    binding.tvSleepOxygenStatus.setBackgroundResource(zone.statusBgRes)
                } else {
                    binding.tvSleepOxygenStatus.isGone = true
                }
                // The line chart is drawn only with at least two points, on a fixed 92–100 y
                // range. A single point or none shows the empty chart.
                if (data.oxygenData.chartData.size >= 2) {
                    binding.chartSleepOxygenLine.setData(
                        data.oxygenData.chartData, data.oxygenData.chartXData,
                        data.oxygenData.chartTimeLabels, 92f, 100f
                    )
                } else {
                    SleepOxygenLineChartView.loadEmptyData(binding.chartSleepOxygenLine)
                }
            }

            // 睡眠心率
            if (data?.heartRateData == null) {
                binding.tvSleepHeartRateRange.text = ""
                binding.tvSleepHeartRateAvg.text = ""
                binding.tvSleepHeartRateStatus.isGone = true
                binding.tvSleepHeartRateChartStart.text = "--"
                binding.tvSleepHeartRateChartEnd.text = "--"
                // The empty heart-rate chart keeps the same 0–200 y range as the filled one.
                binding.chartSleepHeartRateLine.setData(emptyList(), emptyList(), emptyList(), 0f, 200f)
            } else {
                // The heart-rate range is shown as min-max without a unit.
                binding.tvSleepHeartRateRange.text = "${data.heartRateData.minHeartRate}-${data.heartRateData.maxHeartRate}"
                binding.tvSleepHeartRateAvg.text = "${data.heartRateData.avgHeartRate}"
                // 心率图表时间标注
                binding.tvSleepHeartRateChartStart.text = data.heartRateData.chartStartLabel.let {
                    if (it.isBlank()) "--" else it
                }
                binding.tvSleepHeartRateChartEnd.text = data.heartRateData.chartEndLabel.let {
                    if (it.isBlank()) "--" else it
                }
                // 心率状态标签：使用 HeartRateZoneConfig 评估
                if (data.heartRateData.avgHeartRate > 0) {
                    binding.tvSleepHeartRateStatus.isVisible = true
                    // The shared HeartRateZoneConfig evaluates the average. A normal result is
                    // green, high or low is yellow, and anything else is red.
                    val result = HeartRateZoneConfig.get().evaluate(data.heartRateData.avgHeartRate)
                    binding.tvSleepHeartRateStatus.text = result.statusText
                    binding.tvSleepHeartRateStatus.setBackgroundResource(
                        when {
                            result.isNormal -> R.drawable.bg_status_radius_green
                            result.isHigh || result.isLow -> R.drawable.bg_status_radius_yellow
                            else -> R.drawable.bg_status_radius_red
                        }
                    )
                } else {
                    binding.tvSleepHeartRateStatus.isGone = true
                }
                // This needs at least two points, like the oxygen chart. Otherwise the chart is
                // cleared with empty lists on the same 0–200 range.
                if (data.heartRateData.chartData.size >= 2) {
                    binding.chartSleepHeartRateLine.setData(
                        data.heartRateData.chartData, data.heartRateData.chartXData,
                        data.heartRateData.chartTimeLabels, 0f, 200f
                    )
                } else {
                    binding.chartSleepHeartRateLine.setData(emptyList(), emptyList(), emptyList(), 0f, 200f)
                }
            }

            // 睡眠HRV（仅智能戒指显示）
            if (isSmartRing) {
                // HRV counts as absent when it is null or when both min and max are 0. For
                // example, min 0 and max 0 shows placeholders even if an average exists.
                if (data?.hrvData == null || (data.hrvData.minHrv == 0 && data.hrvData.maxHrv == 0)) {
                    // 无数据时显示占位
                    binding.tvHrvRange.text = ""
                    binding.tvHrvAvg.text = ""
                    binding.tvHrvStatus.isGone = true
                    // setYRange with an empty list clears the HRV chart while keeping a 0–80 y
                    // scale.
                    binding.chartHrvLine.setYRange(emptyList(), 0f, 80f)
                    // Both axis ends show "--" when there is no data.
                    setHrvXAxisLabels("--", "--")
                } else {
                    // HRV 范围
                    binding.tvHrvRange.text = "${data.hrvData.minHrv}-${data.hrvData.maxHrv}"
                    // 平均值
                    binding.tvHrvAvg.text = "${data.hrvData.avgHrv}"
                    // HRV 图表时间标注
                    val hrvStart = data.hrvData.chartStartLabel.let { if (it.isBlank()) "--" else it }
                    // Blank start or end labels fall back to "--" before they are written into the
                    // axis row.
                    val hrvEnd = data.hrvData.chartEndLabel.let { if (it.isBlank()) "--" else it }
                    setHrvXAxisLabels(hrvStart, hrvEnd)
                    // HRV 状态标签
                    if (data.hrvData.avgHrv > 0) {
                        binding.tvHrvStatus.isVisible = true
                        val avgHrvFloat = data.hrvData.avgHrv.toFloat()
                        // The label comes from evaluateHrvZoneLabel, while the colour below is
                        // chosen locally from the same float average.
                        binding.tvHrvStatus.text = HrvDataKt.evaluateHrvZoneLabel(avgHrvFloat)
                        binding.tvHrvStatus.setBackgroundResource(
                            when {
                                // Thresholds: 30 and above is green (both of the first two
                                // branches give green), 20 up to below 30 is yellow, and below 20
                                // is red. For example, an average of 25 is yellow and 19.5 is red.
                                avgHrvFloat > 50f -> R.drawable.bg_status_radius_green
                                avgHrvFloat >= 30f -> R.drawable.bg_status_radius_green
                                avgHrvFloat >= 20f -> R.drawable.bg_status_radius_yellow
                                else -> R.drawable.bg_status_radius_red
                            }
                        )
                    } else {
                        binding.tvHrvStatus.isGone = true
                    }
                    if (data.hrvData.chartData.size >= 2) {
                        // The y maximum is at least 80: maxHrv 65 gives 80, and maxHrv 95 gives
                        // 95, so high values are not cut off.
                        binding.chartHrvLine.setData(
                            data.hrvData.chartData,
                            data.hrvData.chartXData,
                            data.hrvData.chartTimeLabels,
                            0f,
                            if (data.hrvData.maxHrv < 80f) 80f else data.hrvData.maxHrv.toFloat()
                        )
                    } else {
                        // With fewer than two points, the chart is cleared on the default 0–80
                        // scale.
                        binding.chartHrvLine.setYRange(emptyList(), 0f, 80f)
                    }
                }
            }
        }

        // 观察 AI 分析文本 —— 更新 AI 分析卡片
        viewModel.aiAnalysisText.observe(viewLifecycleOwner) { text ->
            if (!text.isNullOrBlank()) {
                // A null or blank text leaves the previous description in place instead of
                // clearing it.
                binding.cardAiAnalysis.setDescription(text)
            }
        }

        // 日历按钮 —— 携带当前选中日期启动页面
        binding.btnCalendar.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                // The calendar receives the raw device arguments, the view model's current
                // selectedDate and the "sleep" tag. Its result returns through intentLauncher.
                intentLauncher.launch(createCalendarIntent(requireContext(), arguments?.getString("imei") ?: "", arguments?.getString("deviceType") ?: "", arguments?.getString("deviceModel") ?: "", viewModel.selectedDate, "sleep"))
            }, StackTraceConsumer)

        // The sleep-science card also opens the AI chat with an empty message.
        binding.cardSleepScience.setOnClickListener {
            launchAiChat("")
        }
    }


    /**
     * 更新 HRV X 轴标签（第一个和最后一个显示，其余隐藏）
     */
    private fun setHrvXAxisLabels(start: String, end: String) {
        // Shows the first child with the start text and the last child with the end text, and
        // hides every child in between.
        val container = binding.llHrvXAxis
        val count = container.childCount
        for (i in 0 until count) {
            val child = container.getChildAt(i)
            when (i) {
                0 -> {
                    // The cast is a safe cast, so a non-TextView child is made visible but gets no
                    // text.
                    child.isVisible = true
                    (child as? android.widget.TextView)?.text = start
                }
                // With exactly one child, count - 1 is also 0, and the first matching branch wins,
                // so that child shows only the start text. With no children the loop does nothing.
                count - 1 -> {
                    child.isVisible = true
                    (child as? android.widget.TextView)?.text = end
                }
                else -> child.isGone = true
            }
        }
    }

    /**
     * 将时间字符串转换为图表时间标注，空白时返回 "--:--"
     */
    private fun formatTimeLabel(time: String): String {
        // A blank input returns "--:--". Otherwise the patterns are tried in order, and the first
        // one that parses is reformatted. If none parses, the first five characters are kept, for
        // example "23:15:40" gives "23:15".
        if (time.isBlank()) return "--:--"
        for (pattern in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "")) {
            val date = DateUtils.parseDate(time, pattern) ?: continue
            return DateUtils.formatDate("", date)
        }
        return time.take(5)
    }

    /**
     * 启动 AI 健康问诊页面，携带初始消息
     */
    private fun launchAiChat(initialMessage: String) {
        // Navigates through TheRouter to the chat path, passing the message as the initialMessage
        // string extra.
        TheRouter.build("/ai/health/chat")
            .withString("initialMessage", initialMessage)
            .navigation(requireContext())
    }

    /**
     * 显示睡眠目标编辑底部弹窗
     */
    private fun showSleepGoalDialog() {
        // Returns without opening when no sleep data has arrived yet, so the dialog always starts
        // from a loaded goal.
        val currentGoal = viewModel.sleepData.value?.sleepGoalMinutes ?: return
        val activity = requireActivity()
        val onGoalSelected: (Int) -> Unit = { totalMinutes -> viewModel.updateSleepGoal(totalMinutes) }
        // 小时限定 4~14，分钟限定 0~59
        val hour = (currentGoal / 60).coerceIn(4, 14)
        val minute = (currentGoal % 60).coerceIn(0, 59)

        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.dialog_sleep_goal_picker)
        dialog.setOnShowListener(SleepGoalSheetShowListener(dialog))
        // If the layout has no wheel view, the method returns without showing the dialog.
        val wheelLayout = dialog.findViewById<TimeWheelLayout>(R.id.time_wheel_layout) ?: return
        wheelLayout.setTimeMode(0)
        // Unit labels are emptied and hidden, so only the formatted numbers show.
        wheelLayout.hourLabelView.text = ""
        wheelLayout.minuteLabelView.text = ""
        wheelLayout.secondLabelView.text = ""
        wheelLayout.hourLabelView.visibility = View.GONE
        wheelLayout.minuteLabelView.visibility = View.GONE
        wheelLayout.secondLabelView.visibility = View.GONE
        wheelLayout.setTimeFormatter(WheelStyler.WheelFormatter())
        // The range of 4:00 to 14:59 matches the hour clamp above, so the initial value is always
        // inside it.
        wheelLayout.setRange(TimeEntity.target(4, 0, 0), TimeEntity.target(14, 59, 0), TimeEntity.target(hour, minute, 0))

        // 滚轮高度为 5 个条目高度
        val resources = wheelLayout.resources
        val scaledDensity = resources.displayMetrics.scaledDensity
        // The wheel's height is five times the item dimension, so five rows are visible.
        val wheelHeight = resources.getDimensionPixelSize(R.dimen.personal_info_wheel_curtain_height) * 5
        // Existing layout params are reused. New MATCH_PARENT FrameLayout params are created only
        // when there are none.
        val layoutParams = wheelLayout.layoutParams ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight)
        layoutParams.height = wheelHeight
        wheelLayout.layoutParams = layoutParams
        WheelStyler.styleWheel(wheelLayout.hourWheelView, scaledDensity)
        WheelStyler.styleWheel(wheelLayout.minuteWheelView, scaledDensity)

        dialog.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(ClickDispatcher2(0, dialog))
        // The confirm listener receives the wheel and the callback, which forwards the chosen
        // total minutes to viewModel.updateSleepGoal.
        dialog.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(SleepGoalConfirmClickListener(onGoalSelected, wheelLayout, dialog))
        // Shown last, after every listener and style is in place.
        dialog.show()
    }
}
