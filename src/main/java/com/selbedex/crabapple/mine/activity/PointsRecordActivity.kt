/*
 * Shows a history of points records from MineViewModel, filtered by one of three tabs whose index
 * (0, 1 or 2) lives in selectedTab. initViews requests records for the current tab, and initData
 * attaches a vertical LinearLayoutManager and the adapter to the RecyclerView and highlights the
 * current tab. initListeners forwards each LiveData emission to a freshly built updater object
 * that receives this activity. It also subscribes throttled click streams on the back button and
 * the three tabs. selectTab keeps the stored index, the tab styling and the loaded records in
 * step.
 */
package com.selbedex.crabapple.mine.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.mine.ui.EarnedPointsLabelUpdater
import app.mine.ui.EarnedPointsListUpdater
import app.mine.ui.ConsumedPointsLabelUpdater
import app.mine.ui.FinishActivityConsumer
import app.mine.ui.PointsLoadingToggle
import app.mine.ui.PointsTabFirstConsumer
import app.mine.ui.PointsTabSecondConsumer
import app.mine.ui.PointsTabThirdConsumer
import app.mine.ui2.PointsRecordAdapter
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityPointsRecordBinding
import com.selbedex.crabapple.mine.viewmodel.MineViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * 积分记录页面
 */
class PointsRecordActivity : BaseActivity<ActivityPointsRecordBinding>() {
    /**
     * viewModels() scopes the ViewModel to this activity, so it outlives configuration changes.
     */
    val viewModel: MineViewModel by viewModels()
    /**
     * Built on first access, which is in initData, and reused after that.
     */
    val adapter by lazy { PointsRecordAdapter() }
    /**
     * Only 0, 1 and 2 match a branch in updateTabStyles; any other value leaves every tab
     * unhighlighted.
     */
    private var selectedTab = 0


    override fun createBinding(): ActivityPointsRecordBinding = ActivityPointsRecordBinding.inflate(layoutInflater)

    override fun initViews() {
        // Loads tab 0 records on first display, since selectedTab starts at 0.
        viewModel.getPointsRecords(selectedTab)
    }

    override fun initData() {
        (binding as ActivityPointsRecordBinding).rvPointsRecord.layoutManager = LinearLayoutManager(this)
        (binding as ActivityPointsRecordBinding).rvPointsRecord.adapter = adapter
        // Without this call no tab is highlighted until the first tab switch.
        updateTabStyles()
    }

    override fun initListeners() {
        // 观察viewModel数据变化
        viewModel.pointsRecords.observe(this, Observer<Any?> { EarnedPointsListUpdater(this).invoke(it) })
        viewModel.earnedPoints.observe(this, Observer<Any?> { EarnedPointsLabelUpdater(this).invoke(it) })
        viewModel.consumedPoints.observe(this, Observer<Any?> { ConsumedPointsLabelUpdater(this).invoke(it) })
        viewModel.isLoading.observe(this, Observer<Any?> { PointsLoadingToggle(this).invoke(it) })

        // Widens the back icon's hit area by 10 dp, converted to pixels, for each of the two
        // values passed.
        TouchAreaUtils.expandTouchArea(
            (binding as ActivityPointsRecordBinding).ivBack,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )
        // 点击事件在500毫秒内只处理第一次
        ((binding as ActivityPointsRecordBinding).ivBack).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(FinishActivityConsumer<Unit>((binding as ActivityPointsRecordBinding).ivBack, this), StackTraceConsumer)
        ((binding as ActivityPointsRecordBinding).tabAll).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PointsTabFirstConsumer<Unit>((binding as ActivityPointsRecordBinding).tabAll, this), StackTraceConsumer)
        ((binding as ActivityPointsRecordBinding).tabEarn).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PointsTabSecondConsumer<Unit>((binding as ActivityPointsRecordBinding).tabEarn, this), StackTraceConsumer)
        ((binding as ActivityPointsRecordBinding).tabConsume).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PointsTabThirdConsumer<Unit>((binding as ActivityPointsRecordBinding).tabConsume, this), StackTraceConsumer)
    }


    /**
     * Resets all three tabs to 14 and hides every indicator before enlarging the selected tab to
     * 16, so the old selection never stays highlighted. For example, going from 0 to 2 shrinks
     * tabAll, hides its indicator and then enlarges tabConsume.
     */
    private fun updateTabStyles() {
        // 重置样式
        (binding as ActivityPointsRecordBinding).tabAll.setTextSize(14f)
        (binding as ActivityPointsRecordBinding).tabEarn.setTextSize(14f)
        (binding as ActivityPointsRecordBinding).tabConsume.setTextSize(14f)
        (binding as ActivityPointsRecordBinding).tabAllIndicator.visibility = View.GONE
        (binding as ActivityPointsRecordBinding).tabEarnIndicator.visibility = View.GONE
        (binding as ActivityPointsRecordBinding).tabConsumeIndicator.visibility = View.GONE

        // 设置选中样式更新
        when (selectedTab) {
            0 -> {
                (binding as ActivityPointsRecordBinding).tabAll.setTextSize(16f)
                (binding as ActivityPointsRecordBinding).tabAllIndicator.visibility = View.VISIBLE
            }
            1 -> {
                (binding as ActivityPointsRecordBinding).tabEarn.setTextSize(16f)
                (binding as ActivityPointsRecordBinding).tabEarnIndicator.visibility = View.VISIBLE
            }
            2 -> {
                (binding as ActivityPointsRecordBinding).tabConsume.setTextSize(16f)
                (binding as ActivityPointsRecordBinding).tabConsumeIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public entry for switching tabs. Selecting the tab already shown does nothing, so no records
     * are fetched again.
     */
    fun selectTab(tab: Int) {
        if (selectedTab != tab) {
            // The index must be stored before restyling and fetching, because both read
            // selectedTab.
            selectedTab = tab
            updateTabStyles()
            viewModel.getPointsRecords(selectedTab)
        }
    }
}
