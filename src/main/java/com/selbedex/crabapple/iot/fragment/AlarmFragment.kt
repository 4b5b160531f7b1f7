/*
 * Shows a device's alarm list and lets the user switch, add, edit and swipe-delete alarms, keeping
 * the in-memory alarms list, the wearable and the account's "alarm_config" setting in step.
 * Toggles, deletes and expiries first rewrite alarms, then refreshList gives the adapter a
 * snapshot, sendAlarmToDevice or sendAllAlarms writes to the device, and saveAlarms stores the
 * whole list. Device writes go one alarm at a time, with pendingCount, hasSendError and
 * batchOpType holding the batch state between replies. restartSync runs on every resume and
 * toggle: it cancels main-thread timers, disables expired one-time alarms, re-arms timers for
 * upcoming one-time alarms and posts a 5-second timeout task. showLoading and hideLoading switch
 * the back-press callback on and off, so back presses are swallowed while the overlay is shown.
 */
package com.selbedex.crabapple.iot.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.AlarmEditDialog
import app.alarm.AlarmRepeatFormatter
import app.alarm.AlarmTimes
import app.callbacks.AlarmItemCallbacks
import app.health.callbacks.SettingRepository
import app.login.network.ResultCallback
import app.task2.UiTaskRunnable
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.SwipeDeleteCallback
import app.ui.ToastUtils
import app.ui.ViewUtils
import app.ui2.CommonDialog
import app.ui3.AlarmProvider
import ai.session.ReminderTask
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAlarmBinding
import com.selbedex.crabapple.iot.model.AlarmItem
import com.selbedex.crabapple.iot.model.AlarmRepeatType
import com.selbedex.crabapple.iot.model.DeviceType
import com.jakewharton.rxbinding4.view.clicks
import com.yc.utesdk.bean.AlarmClockInfo
import device.sync.AlarmData
import device.sync.DeviceHub
import device.sync.ResultCallback as DeviceResultCallback
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 闹钟设置 Fragment
 *
 * 提供多闹钟管理功能：
 * - 多闹钟列表展示（RecyclerView）
 * - 闹钟开关切换
 * - 添加/编辑/删除闹钟
 * - 左滑删除闹钟
 * - 通过 SettingRepository 加载/保存闹钟配置
 * - 与父 Activity 共享 Loading 状态（iosLoadingDialog）
 */
class AlarmFragment : BaseFragment<FragmentAlarmBinding>() {

    companion object {

        const val ZERO: Int = 0

        /**
         * 为指定闹钟生成带正确 nextRingAtMillis 的副本。
         *
         * - 单次闹钟：返回正确的下次响铃时间戳
         * - 非单次（每天/工作日/自定义）：返回 nextRingAtMillis = 0
         * - 已关闭的闹钟：返回 nextRingAtMillis = 0
         *
         * @param alarm 需要处理的闹钟
         * @return 处理后的闹钟副本
         */
        @JvmStatic
        fun withNextRing(alarm: AlarmItem): AlarmItem {
            // Only an enabled one-time alarm keeps a ring time. Repeating and disabled alarms are
            // stored with 0, which sendAlarmToDevice reads as "no time" and replaces with the
            // current moment when it picks a weekday bit.
            return if (alarm.repeatType == AlarmRepeatType.ONCE && alarm.enabled) {
                // A createdAtMillis of 0 or less counts as unset, so the trigger is computed from
                // the present moment rather than from the epoch.
                val createdAt = if (alarm.createdAtMillis > 0L) alarm.createdAtMillis else System.currentTimeMillis()
                var nextRing = AlarmTimes.nextTriggerMillis(alarm.hour, alarm.minute, createdAt)
                val now = System.currentTimeMillis()
                if (nextRing <= now) {
                    // 时间比当前时间小或等于当前时间 → 明天同一时间
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = nextRing
                    // The shift is applied once: a result that is not after now moves exactly one
                    // calendar day forward. Calendar.add keeps the hour and minute across month
                    // and year ends, so 31 Dec 07:30 becomes 1 Jan 07:30.
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                    nextRing = cal.timeInMillis
                }
                // The passed item is left unchanged; callers must store the returned copy in
                // alarms themselves.
                alarm.copy(nextRingAtMillis = nextRing)
            } else {
                alarm.copy(nextRingAtMillis = 0L)
            }
        }
    }

    // ==================== 延迟初始化的控件/仓库 ====================

    /** 闹钟适配器 */
    lateinit var alarmAdapter: AlarmProvider

    /** 左滑删除辅助类 */
    lateinit var swipeDeleteHelper: SwipeDeleteCallback<AlarmItem>

    /** 闹钟配置的加载/保存仓库 */
    internal val alarmRepository = SettingRepository()

    /** 当前闹钟列表数据 */
    @JvmField
    val alarms = ArrayList<AlarmItem>()

    /** 设备 IMEI（从启动参数获取） */
    var imei: String = ""

    /** 当前设备类型（智能手表/手环） */
    var deviceType: DeviceType = DeviceType.SMART_BRACELET

    /** 返回键拦截回调（加载中时阻止返回操作） */
    val backCallback = BackPressCallback()

    // ==================== 定时器相关 ====================

    /** 主线程 Handler，用于安排定时任务 */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** 已安排的定时任务列表（用于取消） */
    val scheduledTasks: ArrayList<Runnable> = ArrayList()

    /** 闹钟数据是否有变化 */
    @JvmField
    var hasChanges: Boolean = false

    /** 批量发送时待完成的闹钟数量 */
    @JvmField
    var pendingCount: Int = 0

    /** 批量发送过程中是否出现错误 */
    @JvmField
    var hasSendError: Boolean = false

    /** 批量发送的操作类型 */
    @JvmField
    var batchOpType: Int = 1

    // ==================== ViewBinding 创建 ====================

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentAlarmBinding {
        return FragmentAlarmBinding.inflate(inflater, container, false)
    }

    // ==================== Loading 管理 ====================

    override fun showLoading(targetId: String?) {
        super.showLoading(targetId)
        // Once enabled, this callback receives back presses and its empty handler drops them.
        // Neither the system back key nor btnBack, which also goes through the dispatcher, leaves
        // the page while the overlay is up.
        backCallback.isEnabled = true
    }

    override fun hideLoading() {
        super.hideLoading()
        // Once this callback is disabled, the dispatcher passes back presses on to the next
        // enabled callback or to the activity's default behaviour.
        backCallback.isEnabled = false
    }

    // ==================== 生命周期回调 ====================

    override fun onViewReady() {
        // The overlay is raised before the query starts, so back presses are blocked while the
        // list loads. The query uses the same "alarm_config" key that saveAlarms writes.
        showLoading(null)
        // 从服务器加载闹钟数据
        loadDisposable?.dispose()
        // The previous load is disposed first, so a repeated onViewReady never leaves two replies
        // racing to fill the list. The new Disposable is released in onDestroyView.
        loadDisposable = alarmRepository.querySettingInfo(AlarmListCallback(this), imei, "alarm_config")
    }

    // ==================== UI 组件初始化 ====================

    override fun initViews() {
        // ① Loading 浮层样式更新
        run {
            val r = mParentBinding.iosLoadingDialog.root
            r.layoutParams = r.layoutParams.apply {
                this.width  = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // A clickable, focusable full-screen root consumes touches, so taps on the overlay
            // never reach the list or the buttons beneath it.
            r.isClickable   = true
            r.isFocusable   = true
        }

        // ② 触摸区域扩展
        run {
            // The back button gets 15 dp of extra hit area and the add button 10 dp. Both pass
            // through dpToPxInt, so the area scales with screen density.
            TouchAreaUtils.expandTouchArea(
                binding.btnBack,
                ViewUtils.dpToPxInt(15),
                ViewUtils.dpToPxInt(15)
            )

            TouchAreaUtils.expandTouchArea(
                binding.btnAdd,
                ViewUtils.dpToPxInt(10),
                ViewUtils.dpToPxInt(10)
            )
        }

        // ③ 闹钟列表 RecyclerView 初始化
        run {
            // 只有闹钟时间，不显示副标题
            alarmAdapter = AlarmProvider(
                { position, alarm, isChecked ->
                    onToggleChanged(position, alarm, isChecked)
                },
                { _, alarm ->
                    activity?.let { activity ->
                        AlarmEditDialog.showAlarmEditor(
                            activity,
                            alarm,
                            false,
                            AlarmSaveFunction(this, alarm)
                        )
                    }
                },
                false
            ).also {
                binding.rvAlarms.layoutManager = LinearLayoutManager(requireContext())
                // The adapter starts empty; rows appear only after refreshList hands it a copy of
                // alarms.
                binding.rvAlarms.adapter = it
            }
        }

        // ④ 左滑删除：直接滑动露出删除按钮，点击按钮后触发回调
        run {
            // Tapping the revealed delete button calls confirmDelete with the row's position and
            // item. Nothing is removed until the dialog is confirmed.
            swipeDeleteHelper = SwipeDeleteCallback<AlarmItem>(
                alarmAdapter,
                { position: Int, item: AlarmItem ->
                    confirmDelete(position, item)
                },
                requireContext()
            ).apply {
                swipeViewId     = R.id.layout_content
                secondaryViewId = R.id.switch_enabled
                extraPaddingDp  = 26
                attachTo(binding.rvAlarms)
            }
            // 设置删除按钮 ID，使整个 item 支持滑动露出按钮
            alarmAdapter.setSwipeViewId(R.id.btn_swipe_delete)
        }

        // ⑤ Listener 设置：将 AlarmProvider 的回调委托给 AlarmItemCallbacks 处理
        run {
            alarmAdapter.listener = AlarmItemCallbacks(this)
        }
    }

    // ==================== 点击事件监听 ====================

    override fun initListeners() {
        // 拦截系统返回键：加载中阻止返回
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // 返回按钮（500ms 防抖）
        val btnBack = binding.btnBack
        TouchAreaUtils.expandTouchArea(btnBack, 15, 15)
        // throttleFirst lets the first click through and drops any further clicks for 500 ms, so a
        // double tap is handled only once. StackTraceConsumer acts as the error handler for the
        // stream.
        btnBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(BackClickConsumer(btnBack, this), StackTraceConsumer)

        // 添加按钮（500ms 防抖）
        val btnAdd = binding.btnAdd
        btnAdd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(AddClickConsumer(btnAdd, this), StackTraceConsumer)
    }

    // ==================== 开关切换回调 ====================

    /**
     * 处理闹钟开关切换事件。
     *
     * - 设备未连接时提示并刷新列表（还原开关状态）
     * - 单次闹钟由关闭切到开启：以当前时间重新计算下次响铃时间
     * - 其余情况：更新开关状态并重新计算 nextRingAtMillis
     * - 发送到设备并重新安排同步
     *
     * @param position 列表位置
     * @param alarm 原闹钟对象
     * @param isChecked 开关新状态
     */
    private fun onToggleChanged(position: Int, alarm: AlarmItem, isChecked: Boolean) {
        if (isDeviceConnected()) {
            // Only a one-time alarm going from off to on is re-based: its trigger is computed from
            // now, and createdAtMillis is reset to now. Later withNextRing calls then start from
            // the moment it was re-enabled. Example: switched on at 08:00, if nextTriggerMillis
            // returns 07:30 today, that is not after now and becomes 07:30 tomorrow.
            val updated = if (isChecked && alarm.repeatType == AlarmRepeatType.ONCE && !alarm.enabled) {
                val now = System.currentTimeMillis()
                var nextRing = AlarmTimes.nextTriggerMillis(alarm.hour, alarm.minute, now)
                if (nextRing <= now) {
                    // 时间已过 → 明天同一时间
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = nextRing
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                    nextRing = cal.timeInMillis
                }
                alarm.copy(enabled = true, nextRingAtMillis = nextRing, createdAtMillis = now)
            } else {
                // Every other case goes through withNextRing: switching off stores 0, and
                // repeating alarms store 0 either way.
                withNextRing(alarm.copy(enabled = isChecked))
            }
            // The alarm is looked up by id, not by the row position. An unknown id leaves alarms
            // unchanged, but the update is still sent to the device.
            val index = alarms.indexOfFirst { it.id == alarm.id }
            if (index >= 0) {
                alarms[index] = updated
            }
            refreshList()
            // Op type 3 sends a modification. With is_add set to true, the overlay is raised
            // unless pendingCount already counts writes in flight.
            sendAlarmToDevice(3, updated, true)
            hasChanges = true
            // Turning an alarm on passes true and skips the expiry pass; turning it off passes
            // false and runs it. Both paths re-arm the one-time timers and the 5-second timeout.
            restartSync(isChecked)
        } else {
            ToastUtils.show2("设备未连接，无法操作")
            // alarms was not changed, so refreshing rebinds the row with its old state and the
            // switch flips back.
            refreshList()
        }
    }

    // ==================== 中间处理函数 ====================

    /** 检查设备是否已连接 */
    fun isDeviceConnected(): Boolean {
        val dm = DeviceHub.getInstance()
        // Either a device type missing from the map or a device that reports not connected gives
        // false.
        return dm.devices[deviceType]?.isConnected(null) == true
    }

    // ==================== 刷新列表 ====================

    /** 刷新列表：重新设置 adapter 数据、空列表占位 */
    fun refreshList() {
        // The adapter receives a toList snapshot, so later edits to alarms show only after the
        // next refreshList.
        alarmAdapter.setItems(alarms.toList())
        // Exactly one of the empty text and the list is visible at any time.
        binding.tvEmpty.visibility = if (alarms.isEmpty()) View.VISIBLE else View.GONE
        binding.rvAlarms.visibility = if (alarms.isEmpty()) View.GONE else View.VISIBLE
    }

    // ==================== 保存闹钟 ====================

    /** 保存请求的订阅 */
    var saveDisposable: Disposable? = null

    /** 加载请求的订阅 */
    var loadDisposable: Disposable? = null

    /**
     * 保存闹钟配置（异步，不阻塞 UI）
     */
    fun saveAlarms() {
        // 取消之前的保存（只保留最后一次）
        saveDisposable?.dispose()
        // Disposing the previous request means only the latest list is in flight.
        saveDisposable =
            alarmRepository.setSetting(imei, "alarm_config", alarms.map {
                // Each alarm becomes one map, and alarmShakeCount is always 3. A one-time alarm is
                // stored here with cycle 0, while sendAlarmToDevice gives the device a weekday bit
                // for it.
                mapOf(
                    "alarmId" to it.id,
                    "alarmStatus" to if (it.enabled) 1 else 0,
                    "alarmHour" to it.hour,
                    "alarmMinute" to it.minute,
                    "alarmShakeCount" to 3,
                    "alarmCycle" to AlarmRepeatFormatter.SHORT_DAY_NAMES.run {
                        when (it.repeatType) {
                            AlarmRepeatType.ONCE -> 0
                            // Bit 0 is Sunday, as in sendAlarmToDevice. So 0b01111111 (127) sets
                            // all seven days and 0b00111110 (62) sets Monday through Friday.
                            AlarmRepeatType.DAILY -> 0b01111111
                            AlarmRepeatType.WEEKDAYS -> 0b00111110
                            // A negative custom mask is stored as 0, the same value as a one-time
                            // alarm.
                            AlarmRepeatType.CUSTOM -> it.customDaysMask.takeIf { it >= 0 } ?: 0
                        }
                    },
                    "alarmName" to it.label,
                    "createdAtMillis" to it.createdAtMillis
                )
            }, SaveResultCallback())
    }

    // ==================== 重新安排定时提醒 ====================

    /**
     * 为每个启用的单次闹钟在响铃时间安排定时任务。
     * 先取消所有已安排的任务，再为尚未到时的单次闹钟安排响铃时刻及其 2 秒后的任务。
     */
    fun rescheduleTimers() {
        // 清除已有定时任务
        for (runnable in scheduledTasks) handler.removeCallbacks(runnable)
        // Clearing right after removing keeps scheduledTasks equal to what is actually posted. A
        // second call therefore replaces the timers rather than doubling them.
        scheduledTasks.clear()

        val now = System.currentTimeMillis()
        for (alarm in alarms) {
            if (!alarm.enabled) continue
            if (alarm.repeatType == AlarmRepeatType.ONCE) {
                // An alarm whose oneTimeTriggerMillis returns null is skipped.
                val next = AlarmTimes.oneTimeTriggerMillis(alarm) ?: continue
                if (next > now) {
                    val r = UiTaskRunnable(1, this)
                    scheduledTasks.add(r)
                    // Each alarm gets two tasks. For a trigger 90 s away, one is posted at 90 000
                    // ms and one at 92 000 ms on the main looper, and both are tracked so
                    // cancelPendingTasks can remove them.
                    handler.postDelayed(r, next - now)
                    val t = UiTaskRunnable(1, this)
                    scheduledTasks.add(t)
                    handler.postDelayed(t, next - now + 2_000)
                }
            }
        }
    }

    // ==================== 删除闹钟（二次确认） ====================

    /**
     * 删除闹钟二次确认对话框。
     *
     * @param position 列表位置
     * @param alarm 待删除的闹钟
     */
    fun confirmDelete(position: Int, alarm: AlarmItem) {
        val dialog = CommonDialog(requireContext())
        dialog.title       = "删除闹钟"
        dialog.content     = "确定删除 ${alarm.timeText()} 的闹钟吗？"
        dialog.rightText   = "确定"
        // Confirming closes the dialog and the revealed swipe row, then deletes only if the device
        // is connected. When it is not connected, alarms and the saved setting stay as they were.
        dialog.rightClickAction = { d ->
            d.dismiss()
            swipeDeleteHelper.removeOpenItem(position)
            if (!isDeviceConnected()) {
                ToastUtils.show2("设备未连接，无法删除")
            } else {
                // The alarm is removed from alarms before the device write, so the resend on reply
                // covers only the alarms that remain.
                alarms.removeAll(AlarmIdMatcher(alarm) as (AlarmItem) -> Boolean)
                val dm = DeviceHub.getInstance()
                // Sends an entry for this id that is disabled, with hour, minute and cycle set to
                // 0.
                val data = AlarmData(alarm.id, false, 0, 0, 0, 2, 62)
                // Falls back to currentDevice when no device is registered for deviceType. If both
                // are null nothing is sent, but the local list is still updated.
                val device = dm.devices[deviceType] ?: dm.currentDevice
                // The alarms left are sent again on the delete's reply: one write at a time, as in
                // sendAllAlarms.
                device?.setAlarm(data, if (alarms.isEmpty()) null
                    else DeviceResultCallback<Boolean> { activity?.runOnUiThread { sendAllAlarms(true) } })
                refreshList()
                // 列表已空时保存配置，否则重新发送全部闹钟
                if (alarms.isEmpty()) {
                    // With no alarms left there is nothing to resend, so the empty list is saved
                    // straight away.
                    saveAlarms()
                } else {
                    hasChanges = true
                }
            }
        }
        dialog.leftText    = "取消"
        // Cancel only closes the dialog and the revealed swipe row; alarms keeps its contents.
        dialog.leftClickAction  = { d ->
            d.dismiss()
            swipeDeleteHelper.removeOpenItem(position)
        }
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it; only a
        // button closes it, and both buttons also close the swipe row.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** 同步超时任务 */
    @JvmField
    var syncTimeoutTask: ReminderTask? = null

    /**
     * 重新启动同步：取消已安排的任务 → （isDelayAction=false 时）处理已过期的单次闹钟
     * → 重新安排定时 → 5 秒后执行超时任务。
     */
    fun restartSync(isDelayAction: Boolean) {
        // Cancelling first means repeated calls, such as a toggle followed by onResume, never
        // leave an older timeout or timer posted beside the new ones.
        cancelPendingTasks()
        if (!isDelayAction)
            sendPendingAlarms()
        // If sendPendingAlarms expired anything, it has already rescheduled; this call clears that
        // set and posts it again.
        rescheduleTimers()       // 始终重排定时（删除/取消后需刷新）
        // The task is kept in syncTimeoutTask so that the next restartSync or cancelPendingTasks
        // can remove it before it fires 5 000 ms later.
        syncTimeoutTask = ReminderTask(1, this).also {
            handler.postDelayed(it, 5_000)
        }
    }

    /** The device took the changed alarms: the list is saved to the account. */
    fun notifyAlarmsChanged() {
        saveAlarms()
    }

    /** 取消同步超时任务及所有已安排的定时任务 */
    fun cancelPendingTasks() {
        // Called from restartSync and onDestroyView. Afterwards, none of the runnables posted by
        // this class remain on the handler.
        syncTimeoutTask?.let { handler.removeCallbacks(it) }
        syncTimeoutTask = null
        for (task in scheduledTasks) handler.removeCallbacks(task)
        scheduledTasks.clear()
    }

    // ==================== 处理过期的单次闹钟 ====================

    /**
     * 关闭已过期的单次闹钟：更新列表，已连接时通知设备，然后保存并重新安排定时。
     */
    fun sendPendingAlarms() {
        // 检查是否有过期的一次性闹钟
        val toExpire = ArrayList<AlarmItem>()
        // Expired items are replaced in place by index, disabled with nextRingAtMillis set to 0.
        // They are also collected, so the device is told about exactly those alarms.
        for (i in alarms.indices) {
            val alarm = alarms[i]
            if (!AlarmTimes.isOneTimeExpired(alarm)) continue
            val expired = alarm.copy(enabled = false, nextRingAtMillis = 0L)
            alarms[i] = expired
            toExpire.add(expired)
        }
        // If nothing has expired, the method returns before refreshing, sending or saving.
        if (toExpire.isEmpty()) return
        // 更新列表显示
        refreshList()
        // 已连接设备：通知设备闹钟已关闭
        if (isDeviceConnected()) {
            for (alarm in toExpire)
                // is_add is false, so these writes raise no overlay. The list is saved to the
                // account below even when the device is disconnected.
                sendAlarmToDevice(opType = 3, it = alarm, is_add = false)
        }
        saveAlarms()
        rescheduleTimers()
    }

    fun sendAlarmToDevice(opType: Int, it: AlarmItem, is_add: Boolean) {
        // 添加加载框遮罩
        if (is_add && pendingCount <= 0) {
            showLoading("设置中...")
        }
        // 发送闹钟数据到设备（异步，结果通过回调返回）
        val info = AlarmClockInfo(
            AlarmRepeatFormatter.normalizeWeekday(it.id), if (it.enabled) 1 else 0,
            it.hour, it.minute, 3,
            when (it.repeatType) {
                AlarmRepeatType.ONCE -> {
                    // A one-time alarm with no ring time (0 or less) uses today's weekday.
                    val ringMillis = it.nextRingAtMillis.let { mag ->
                        if (mag <= 0L) System.currentTimeMillis() else mag
                    }
                    // 单次闹钟：按响铃当天的星期几生成周期位
                    Calendar.getInstance().apply {
                        timeInMillis = ringMillis
                    }.get(Calendar.DAY_OF_WEEK).run {
                        // Bit 0 is Sunday and each following day doubles: a Thursday ring gives
                        // 16, and Monday falls to the else branch as 2.
                        when (this) {
                            Calendar.SUNDAY -> 1
                            Calendar.TUESDAY -> 4
                            Calendar.WEDNESDAY -> 8
                            Calendar.THURSDAY -> 16
                            Calendar.FRIDAY -> 32
                            Calendar.SATURDAY -> 64
                            else -> 2
                        }
                    }
                }
                AlarmRepeatType.DAILY -> 127
                AlarmRepeatType.WEEKDAYS -> 62
                // A negative custom mask is sent as 0, matching saveAlarms.
                AlarmRepeatType.CUSTOM -> it.customDaysMask.takeIf { it >= 0 } ?: 0
            }
        )
        val dm = DeviceHub.getInstance()
        // The device payload copies the fields of info, with alarmStatus 1 turned into true.
        val data = AlarmData(
            info.alarmId,
            info.alarmStatus == 1,
            info.alarmHour,
            info.alarmMinute,
            info.alarmCycle,
            opType,
            2
        )
        // The reply handler receives this fragment and the is_add flag, which is how a batch
        // continues alarm by alarm.
        val callback = AlarmResultCallback(this, is_add)
        val device = dm.devices[deviceType] ?: dm.currentDevice
        // If no device is found, the write is skipped and the callback never runs.
        device?.setAlarm(data, callback)
    }

    /** 将全部闹钟发送到设备（is_add 为 true 时按修改操作发送） */
    fun sendAllAlarms(is_add: Boolean) {
        // items refers to the same list as alarms; it is not a copy.
        val items: ArrayList<AlarmItem> = alarms
        if (items.isNotEmpty()) {
            // pendingCount is set before any send, so the overlay is shown once for the whole
            // batch. An empty list leaves the counters untouched and nothing is sent.
            pendingCount = items.size
            hasSendError = false
            showLoading("设置中...")
        }
        // batchOpType is set even when the list is empty: 3 for a modification, 1 otherwise.
        batchOpType = if (is_add) 3 else 1
        // One write at a time, as the ring SDK keeps one listener per reply command: each next
        // alarm is sent on the previous one's reply (AlarmResultCallback).
        items.firstOrNull()?.let { sendAlarmToDevice(batchOpType, it, true) }
    }

    // ==================== Fragment 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing imei argument leaves an empty string, which the load and the save both use
        // unchanged.
        imei = arguments?.getString("imei") ?: ""
        // A missing device_type argument falls back to the SMART_BRACELET code before fromCode
        // maps it.
        deviceType = DeviceType.fromCode(
            arguments?.getInt("device_type", DeviceType.SMART_BRACELET.code)
                ?: DeviceType.SMART_BRACELET.code
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The save is disposed only when the fragment itself is destroyed, so a save started just
        // before the view goes away can still finish. The load is disposed earlier, in
        // onDestroyView.
        saveDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 视图销毁时释放已安排的 Runnable
        cancelPendingTasks()
        loadDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 每次返回页面：处理过期闹钟并重新安排定时
        restartSync(false)
    }
    // ==================== 内部类 ====================

    /** 返回键回调：加载中拦截返回 */
    class BackPressCallback : OnBackPressedCallback(false) {
        /**
         * The callback is constructed disabled (false), so back works normally until showLoading
         * enables it; while enabled, this empty handler swallows each press.
         */
        override fun handleOnBackPressed() {
            // 加载中阻止返回，不执行任何操作
        }
    }

    /** 保存结果回调：失败时提示 */
    class SaveResultCallback : ResultCallback<Any> {
        override fun onError(code: Int, msg: String) {
            // The server's message is shown as it is, and the save is not retried.
            ToastUtils.show2("保存失败: $msg")
        }

        override fun onSuccess(data: Any) {
            // 保存成功，无需额外处理
        }
    }

    /** 返回按钮点击：交由返回分发器处理 */
    class BackClickConsumer(val button: ImageButton, val fragment: AlarmFragment) : Consumer<Unit> {
        override fun accept(unit: Unit) {
            // The click goes through the dispatcher rather than closing the activity directly, so
            // BackPressCallback also blocks this button during loading.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /** 添加按钮点击：弹出新建闹钟的编辑器 */
    class AddClickConsumer(val button: ImageButton, val fragment: AlarmFragment) : Consumer<Unit> {
        override fun accept(unit: Unit) {
            // A null alarm is passed to both the editor and AlarmSaveFunction, whereas row clicks
            // pass the tapped alarm. When the fragment has no activity, the click does nothing.
            fragment.activity?.let { activity ->
                AlarmEditDialog.showAlarmEditor(
                    activity,
                    null,
                    false,
                    AlarmSaveFunction(fragment, null)
                )
            }
        }
    }

}
