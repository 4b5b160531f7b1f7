/*
 * Shows heart-rate data for one user and device: initViews creates the view model, binds its
 * heart-rate, zone and loading LiveData to handler objects and seeds it with the four string
 * fields. Date picks go back to the view model, the calendar icon launches a result-returning
 * screen through CalendarClickConsumer, and the AI card opens a routed chat with a preset prompt.
 */
package com.selbedex.crabapple.iot.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.therouter.TheRouter
import com.therouter.router.Navigator
import app.ui.StackTraceConsumer
import app.ui.handlers.HeartRateDataBinder
import app.ui.handlers.HeartRateDialogClickListener
import app.ui.handlers.HeartRateQueryConsumer
import app.ui.handlers.HeartRateResultCallback
import app.ui.handlers.HeartRateZoneConsumer
import app.ui.handlers.MultiStepClickListener
import app.ui3.HeartRateZoneAdapter
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityHeartRateBinding
import com.selbedex.crabapple.iot.viewmodel.HeartRateViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class HeartRateActivity : BaseActivity<ViewBinding>() {

    /**
     * These default to empty; whatever the four fields hold when initViews runs is what the view
     * model and the calendar intent receive.
     */
    @JvmField var userId: String = ""
    @JvmField var deviceMac: String = ""
    @JvmField var deviceName: String = ""
    @JvmField var startDate: String = ""

    /**
     * Assigned in initViews; any read before that, including one from CalendarClickConsumer,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HeartRateViewModel
    lateinit var zoneAdapter: HeartRateZoneAdapter

    /**
     * Registered in a property initializer because AndroidX requires registration before the
     * activity reaches STARTED; results go to HeartRateResultCallback.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HeartRateResultCallback(this)::onActivityResult
    )

    override fun createBinding(): ViewBinding {
        return ActivityHeartRateBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // ViewModelProvider returns the same instance across configuration changes, so the
        // observers below reattach to existing data.
        viewModel = ViewModelProvider(this)[HeartRateViewModel::class.java]

        viewModel.heartRateData.observe(this, androidx.lifecycle.Observer(HeartRateDataBinder(this)::invoke))

        viewModel.zones.observe(this, androidx.lifecycle.Observer(HeartRateZoneConsumer(this)::invoke))

        viewModel.isLoading.observe(this, androidx.lifecycle.Observer(HeartRateQueryConsumer(this)::invoke))

        viewModel.init(userId, deviceMac, deviceName, startDate)

        // A blank start date skips setup, leaving the picker in its own initial state.
        if (startDate.isNotBlank()) {
            heartRateBinding().hsvDatePicker.setup(startDate)
        }
        // Only the date is forwarded; the second callback argument is ignored.
        heartRateBinding().hsvDatePicker.onDateSelected = { date, _ ->
            viewModel.selectDate(date)
        }
    }

    override fun initData() {
        heartRateBinding().ivBack.setOnClickListener(MultiStepClickListener(this, 0))

        zoneAdapter = HeartRateZoneAdapter()
        val rvHeartRateZone = findViewById<RecyclerView>(R.id.rv_heart_rate_zone)
        rvHeartRateZone.layoutManager = GridLayoutManager(this, 2)
        rvHeartRateZone.adapter = zoneAdapter
    }

    override fun initListeners() {
        heartRateBinding().llHeartRateScienceBanner
            .setOnClickListener(HeartRateDialogClickListener(0, this))

        // Ignore repeated taps on the calendar icon within 500 ms
        (heartRateBinding().ivCalendar).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(CalendarClickConsumer(heartRateBinding().ivCalendar, this), StackTraceConsumer)

        // Each of the three callbacks opens the same chat route with a different fixed prompt.
        heartRateBinding().cardAiAnalysis.setClickListeners(
            {
                openAiChat(
                    "帮我分析昨天的心率数据，并给出建议",
                )
            },
            {
                openAiChat(
                    "帮我分析最近3天的心率数据，并给出建议",
                )
            },
            {
                openAiChat(
                    "帮我分析最近一周的心率数据，并给出建议",
                )
            }
        )
    }

    /**
     * The cast holds because createBinding always inflates ActivityHeartRateBinding; it fails with
     * ClassCastException if that changes.
     */
    fun heartRateBinding(): ActivityHeartRateBinding = binding as ActivityHeartRateBinding

    /**
     * Navigates to the health chat route, passing the message as the initialMessage string extra.
     */
    private fun openAiChat(
        message: String,
    ) {
        // Touches the registry so it is initialized before navigating
        TheRouter.parserList
        val builder = Navigator("/ai/health/chat")
        builder.extras.putString("initialMessage", message)
        builder.navigation(this)
    }
}
