/*
 * Shows HRV readings and a heart-rate-zone distribution for one device on a chosen date. initViews
 * creates the view model, observes its hrvData and zones, initialises it from the four @JvmField
 * fields and links the horizontal date picker to selectDate. Those fields are read only in
 * initViews and in the calendar click, so they must be set before initViews runs. The calendar
 * icon launches the picker through resultLauncher, whose result goes to HrvResultHandler, and the
 * AI card opens a routed screen with a period of 1, 3 or 7.
 */
package com.selbedex.crabapple.iot.activity

import com.therouter.router.Navigator

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.calendar.createCalendarIntent
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.handlers.HrvClickListener
import app.ui.handlers.HrvDataBinder
import app.ui.handlers.HrvDistributionCallback
import app.ui.handlers.HrvResultHandler
import app.ui.handlers.MultiActionClickListener
import app.ui3.HeartRateZoneAdapter
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityHrvactivityBinding
import com.selbedex.crabapple.iot.viewmodel.HrvViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class HRVActivity : BaseActivity<ActivityHrvactivityBinding>() {

    lateinit var viewModel: HrvViewModel
    lateinit var distributionAdapter: HeartRateZoneAdapter

    @JvmField var imei: String = ""
    @JvmField var deviceType: String = ""
    @JvmField var deviceModel: String = ""
    @JvmField var selectedDate: String = ""

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so it happens
     * in a field initializer.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HrvResultHandler(this)::onActivityResult
    )

    override fun createBinding(): ActivityHrvactivityBinding {
        return ActivityHrvactivityBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The provider scopes the model to this activity, so it survives configuration changes.
        viewModel = ViewModelProvider(this)[HrvViewModel::class]

        // Both observers follow this activity's lifecycle and receive updates only while it is at
        // least started.
        viewModel.hrvData.observe(this, androidx.lifecycle.Observer(HrvDataBinder(this)::invoke))
        viewModel.zones.observe(this, androidx.lifecycle.Observer(HrvDistributionCallback(this)::invoke))

        viewModel.init(imei, deviceType, deviceModel, selectedDate)

        // A blank date leaves the picker without an initial selection.
        if (!selectedDate.isBlank()) {
            binding.hsvDatePicker.setup(selectedDate)
        }
        // Only the date is passed on; the second callback argument is ignored.
        binding.hsvDatePicker.onDateSelected = { date, _ ->
            viewModel.selectDate(date)
        }
    }

    override fun initData() {
        distributionAdapter = HeartRateZoneAdapter()
        // Zones are laid out in a two-column grid.
        binding.rvHrvDistribution.layoutManager = GridLayoutManager(binding.rvHrvDistribution.context, 2)
        binding.rvHrvDistribution.adapter = distributionAdapter
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.ivBack, 15, 15)
        binding.ivBack.setOnClickListener(HrvClickListener(0, this))
        binding.cardHrvScience.setOnClickListener(MultiActionClickListener(this, 0))
        // The picker gets viewModel.selectedDate rather than the field, so it opens on the date
        // most recently chosen, and repeated taps within 500 ms launch it only once.
        binding.ivCalendar.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                resultLauncher.launch(
                    createCalendarIntent(this, imei, deviceType, deviceModel, viewModel.selectedDate, "hrv")
                )
            }, StackTraceConsumer)

        // The three card actions open the analysis with periods 1, 3 and 7.
        binding.cardAiAnalysis.setClickListeners(
            { openAiAnalysis(1) },
            { openAiAnalysis(3) },
            { openAiAnalysis(7) }
        )
    }

    /**
     * Navigates to the "/ai/health" route and passes the period as the "initialPeriod" extra.
     */
    private fun openAiAnalysis(period: Int) {
        val navigator = Navigator("/ai/health")
        navigator.extras.putInt("initialPeriod", period)
        navigator.navigation(this)
    }
}
