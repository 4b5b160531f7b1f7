/*
 * Shows one device's temperature detail for a chosen date. initViews gets a TemperatureViewModel,
 * hooks its temperatureData and zones LiveData to binder objects built on this activity, and
 * starts the model with the route's imei, device type, model and date. Date picker choices go to
 * selectDate. The calendar icon opens a calendar screen through a result launcher whose result
 * goes to TemperatureResultCallback. The AI analysis card opens the health chat route with a
 * preset prompt.
 */
package com.selbedex.crabapple.iot.activity

import app.ui3.HeartRateZoneAdapter
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityTemperatureDetailBinding
import com.selbedex.crabapple.iot.viewmodel.TemperatureViewModel
import com.jakewharton.rxbinding4.view.clicks
import app.ui.StackTraceConsumer
import app.contract.IntentPassThroughContract
import app.ui.handlers.ClickRouteListener
import app.ui.handlers.TemperatureDataBinder
import app.ui.handlers.TemperatureDistributionCallback
import app.ui.handlers.TemperatureResultCallback
import app.calendar.createCalendarIntent
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import com.therouter.router.Navigator
import app.touch.expandTouchArea

class TemperatureDetailActivity : BaseActivity<ActivityTemperatureDetailBinding>() {

    lateinit var viewModel: TemperatureViewModel
    lateinit var distributionAdapter: HeartRateZoneAdapter

    var userId: String = ""
    var deviceId: String = ""
    @JvmField var deviceType: String = ""
    var dateRange: String = ""

    /** The route's extras (see TemperatureDetailActivity__TheRouter__Autowired). */
    @JvmField var imei: String = ""
    @JvmField var deviceModel: String = ""
    @JvmField var date: String = ""

    /**
     * Created as a property initializer so the launcher is registered before the activity starts,
     * as registerForActivityResult requires; the calendar click launches it.
     */
    val activityLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        TemperatureResultCallback(this)::onActivityResult
    )

    override fun createBinding(): ActivityTemperatureDetailBinding = ActivityTemperatureDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        viewModel = ViewModelProvider(this)[TemperatureViewModel::class.java]

        // 设置数据观察者
        viewModel.temperatureData.observe(this, androidx.lifecycle.Observer(TemperatureDataBinder(this)::invoke))

        viewModel.zones.observe(this, androidx.lifecycle.Observer(TemperatureDistributionCallback(this)::invoke))

        // The route extras must be filled by the time initViews runs; otherwise the empty-string
        // defaults are what the model receives.
        viewModel.init(
            imei = imei,
            deviceType = deviceType,
            deviceModel = deviceModel,
            date = date
        )

        // 初始化 DatePicker
        if(!date.isBlank()) {
            // Setup is skipped for a blank date, such as the empty default when the route gives
            // none.
            binding.hsvDatePicker.setup(date)
        }

        binding.hsvDatePicker.onDateSelected = { selectedDate, position ->
            viewModel.selectDate(selectedDate)
        }
    }

    override fun initData() {
        // 初始化分布适配器
        distributionAdapter = HeartRateZoneAdapter()
        // Two spans lay the distribution items out in two columns.
        binding.rvTemperatureDistribution.layoutManager = GridLayoutManager(binding.rvTemperatureDistribution.context, 2)
        binding.rvTemperatureDistribution.adapter = distributionAdapter
    }

    override fun initListeners() {
        // 返回按钮
        binding.ivBack.expandTouchArea(15, 15)
        binding.ivBack.setOnClickListener { finish() }

        binding.cardTemperatureScience.setOnClickListener(ClickRouteListener(0, this))

        // 日历按钮
        binding.ivNavCalendar.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                DateClickConsumer(binding.ivNavCalendar, activity = this),
                StackTraceConsumer
            )

        // The three lambdas send prompts asking for analysis and advice on the temperature data
        // for yesterday, the last three days and the last week.
        binding.cardAiAnalysis.setClickListeners(
            { sendChatMessage("帮我分析昨天的体温数据，并给出建议") },
            { sendChatMessage("帮我分析最近3天的体温数据，并给出建议") },
            { sendChatMessage("帮我分析最近一周的体温数据，并给出建议") }
        )
    }

    /**
     * Opens the /ai/health/chat route with the prompt under the initialMessage extra, navigating
     * from this activity.
     */
    private fun sendChatMessage(message: String) {
        Navigator("/ai/health/chat")
            .apply { extras.putString("initialMessage", message) }
            .navigation(this)
    }

    /**
     * Runs on each throttled calendar click and builds a temperature-type calendar intent seeded
     * with the model's selected date, so viewModel must already be assigned by initViews.
     */
    class DateClickConsumer(private val view: ImageView, private val activity: TemperatureDetailActivity) : Consumer<Unit> {
        override fun accept(unit: Unit) {
            activity.activityLauncher.launch(
                createCalendarIntent(
                    context = activity,
                    imei = activity.imei,
                    deviceModel = activity.deviceModel,
                    deviceType = activity.deviceType,
                    selectedDate = activity.viewModel.selectedDate,
                    type = "temperature"
                )
            )
        }
    }

}
