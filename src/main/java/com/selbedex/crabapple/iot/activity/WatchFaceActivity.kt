/*
 * Hosts a watch face pager with a watch face center tab and a custom watch face tab. The pager
 * adapter is set only when the persisted watch_face_configuration_success flag is true; otherwise
 * a loading dialog is shown and the device's watch face configuration is requested over BLE. Two
 * sync-manager listeners set that flag when an online or custom status of 0 arrives, and each
 * posts a task to the main thread. Tab clicks go through selectTab and page changes through the
 * page change callback; both paths end in updateTabStyles.
 */
package com.selbedex.crabapple.iot.activity

import app.ui3.WatchFacePagerAdapter
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityWatchFaceBinding
import com.jakewharton.rxbinding4.view.clicks
import com.yc.utesdk.listener.WatchFaceCustomListener
import com.yc.utesdk.listener.WatchFaceOnlineListener
import app.ui.MmkvHolder
import app.ui.StackTraceConsumer
import app.ui.handlers.SyncTask
import app.ui.handlers.WatchFaceTask
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import app.devicesync.HealthSyncManager
import app.touch.expandTouchArea

class WatchFaceActivity : BaseActivity<ActivityWatchFaceBinding>() {

    companion object {
        /**
         * Switches the pager without animation and restyles the tabs, and does nothing when the
         * position is already current.
         */
        public fun selectTab(activity: WatchFaceActivity, position: Int) {
            if (activity.binding.viewPager.currentItem != position) {
                activity.binding.viewPager.setCurrentItem(position, false)
                activity.updateTabStyles(position)
            }
        }
    }

    override fun createBinding(): ActivityWatchFaceBinding = ActivityWatchFaceBinding.inflate(layoutInflater)

    lateinit var viewPagerAdapter: WatchFacePagerAdapter

    private lateinit var onlineListener: WatchFaceOnlineListener

    private lateinit var customListener: WatchFaceCustomListener

    /**
     * The flag is kept in MMKV and so outlives the activity: after one successful status, later
     * opens build the pager at once instead of asking the device.
     */
    override fun initData() {
        binding.viewPager.isUserInputEnabled = true
        val preInstall = MmkvHolder.mmkv.getBoolean("watch_face_configuration_success", false)
        if (preInstall) {
            viewPagerAdapter = WatchFacePagerAdapter(this)
            binding.viewPager.adapter = viewPagerAdapter
        } else {
            showLoading("加载配置中 ...")
            // When bleConnection is null no read is sent; nothing in this method hides the loading
            // dialog.
            HealthSyncManager.getInstance().bleSession.bleConnection?.readDeviceWatchFaceConfiguration()
        }
    }

    override fun initListeners() {
        binding.ivBack.expandTouchArea(15, 15)
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // quick double tap acts once; errors go to StackTraceConsumer.
        binding.ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                BackClickConsumer(binding.ivBack, activity = this),
                StackTraceConsumer
            )

        binding.tvTabWatchFaceCenter.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                CenterTabClickConsumer(binding.tvTabWatchFaceCenter, activity = this),
                StackTraceConsumer
            )

        binding.tvTabCustomWatchFace.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                CustomTabClickConsumer(binding.tvTabCustomWatchFace, activity = this),
                StackTraceConsumer
            )

        // 页面切换时更新标签样式
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the tab highlight in step when the page changes by swipe, since
            // isUserInputEnabled is true.
            override fun onPageSelected(position: Int) { updateTabStyles(position) }
        })

        onlineListener = object : WatchFaceOnlineListener {
            override fun onWatchFaceOnlineStatus(status: Int) {
                // Only status 0 counts as success: it stores the flag and hands WatchFaceTask to
                // the main thread through scheduleDirect.
                if (status == 0) {
                    MmkvHolder.mmkv.putBoolean("watch_face_configuration_success", true)
                    AndroidSchedulers.mainThread().scheduleDirect(WatchFaceTask(this@WatchFaceActivity, this, 0))
                }
            }
            // The progress, parameter, delete and max-count callbacks are ignored.
            override fun onWatchFaceOnlineProgress(progress: Int) { }

            override fun <T : Any> onWatchFaceParams(code: Int, data: T?) { }

            override fun onDeleteWatchFaceOnline(index: Int) { }

            override fun onWatchFaceOnlineMaxCount(count: Int) { }
        }
        HealthSyncManager.getInstance().addWatchFaceOnlineListener(onlineListener)

        customListener = object : WatchFaceCustomListener {
            override fun onWatchFaceCustomStatus(status: Int) {
                // Same success rule as the online listener, but the posted task is SyncTask, which
                // takes its arguments in a different order.
                if (status == 0) {
                    MmkvHolder.mmkv.putBoolean("watch_face_configuration_success", true)
                    AndroidSchedulers.mainThread().scheduleDirect(SyncTask(this@WatchFaceActivity, 0, this))
                }
            }
            override fun onWatchFaceCustomProgress(progress: Int) { }

            override fun <T : Any> onWatchFaceParams(code: Int, data: T?) { }
        }
        HealthSyncManager.getInstance().addWatchFaceCustomListener(customListener)
    }

    /**
     * super.onDestroy runs first, then the listeners are dropped; both are lateinit, so this
     * relies on initListeners having run.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A listener that has not yet had its status 0 is still on the sync manager; it goes with
        // the page, so later status callbacks no longer reach the destroyed activity.
        HealthSyncManager.getInstance().bleSession.deviceInfoListeners?.remove(onlineListener)
        HealthSyncManager.getInstance().bleSession.alarmListeners?.remove(customListener)
    }

    /**
     * Only positions 0 and 1 are handled; any other value leaves both tabs as they were. For
     * example, position 1 gives the custom tab bg_tab_selected and the blue color, and the center
     * tab a transparent background with the message_ai_text color.
     */
    fun updateTabStyles(position: Int) {
        val accentColorInt = ContextCompat.getColor(this, R.color.blue)
        val setTextColorInt = ContextCompat.getColor(this, R.color.message_ai_text)

        when (position) {
            0 -> {
                // Highlight Watch Face Center
                binding.tvTabWatchFaceCenter.setBackgroundResource(R.drawable.bg_tab_selected)
                binding.tvTabWatchFaceCenter.setTextColor(accentColorInt)
                // Unhighlight Custom Watch Face
                binding.tvTabCustomWatchFace.setBackgroundColor(Color.TRANSPARENT)
                binding.tvTabCustomWatchFace.setTextColor(setTextColorInt)
            }
            1 -> {
                // Highlight Custom Watch Face
                binding.tvTabCustomWatchFace.setBackgroundResource(R.drawable.bg_tab_selected)
                binding.tvTabCustomWatchFace.setTextColor(accentColorInt)
                // Unhighlight Watch Face Center
                binding.tvTabWatchFaceCenter.setBackgroundColor(Color.TRANSPARENT)
                binding.tvTabWatchFaceCenter.setTextColor(setTextColorInt)
            }
        }
    }

    class BackClickConsumer(private val view: ImageView, private val activity: WatchFaceActivity) : Consumer<Unit> {
        override fun accept(unit: Unit) {
            activity.onBackPressed()
        }
    }

    /**
     * The center tab maps to page 0 and the custom tab to page 1, matching the cases in
     * updateTabStyles.
     */
    class CenterTabClickConsumer(private val view: TextView, private val activity: WatchFaceActivity) : Consumer<Unit> {
        override fun accept(unit: Unit) {
            selectTab(activity, position = 0)
        }
    }

    class CustomTabClickConsumer(private val view: TextView, private val activity: WatchFaceActivity) : Consumer<Unit> {
        override fun accept(unit: Unit) {
            selectTab(activity, position = 1)
        }
    }

}
