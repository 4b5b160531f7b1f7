/*
 * Shows one wearable device and edits its settings through the DeviceSdkAdapter that DeviceHub
 * keeps for the page's DeviceType. initViews reads device_id and device_type, derives the
 * colon-separated address and builds the quick-setting rows. onViewReady then registers the
 * connection and battery listeners, plus the shortcut listener for SMART_BRACELET, and loads
 * settings when the device is connected. Listener and SDK callbacks are posted to a main-looper
 * handler before they touch views. onBindingDestroy unregisters those listeners and drops work
 * still queued on the handler.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.obdevex.ringsdk.NotifyDeviceOtaInfoKt;
import com.obdevex.ringsdk.ServiceSdkCommandV2;
import com.obdevex.ringsdk.callback.DeviceOtaQueryCallback;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentBraceletBinding;
import com.selbedex.crabapple.iot.activity.AlarmActivity;
import com.selbedex.crabapple.iot.activity.DoNotDisturbActivity;
import com.selbedex.crabapple.iot.activity.ReminderManageActivity;
import com.selbedex.crabapple.iot.activity.SedentaryReminderActivity;
import com.selbedex.crabapple.iot.activity.WatchFaceActivity;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.selbedex.crabapple.iot.utesdk.model.IotDeviceShortcutSwitchListener;
import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;
import com.selbedex.crabapple.iot.viewmodel.DeviceDetailViewModel;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.devicesync.HealthSyncManager;
import app.ui.StackTraceConsumer;
import app.ui3.BraceletAdapter;
import device.sync.BatteryLevelListener;
import device.sync.ConnectionState;
import device.sync.DeviceDataListener;
import device.sync.DeviceSdkAdapter;
import device.sync.DeviceHub;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * 手环详情（设备类型 3、5）：连接状态、电量、MAC 与固件版本、心率与血氧监测开关、快捷设置（查找手环、抬腕亮屏、
 * 心率测量间隔、勿扰、久坐提醒、闹钟、提醒管理，手表的表盘，戒指的固件升级），经该类型设备自己的 SDK
 * （DeviceHub 里它的 DeviceSdkAdapter）读写。DeviceDetailActivity 以 device_id、device_type 参数打开。
 */
public final class BraceletFragment extends BaseFragment<FragmentBraceletBinding>
        implements BraceletAdapter.BraceletActionListener {

    /** The settings a switch writes to the bracelet. */
    public enum BraceletDataType { HEART_RATE, BLOOD_OXYGEN, RAISE_WRIST }

    /** The latest request per setting: a reply is applied only when it answers this index. */
    public static final class BraceletState {
        /**
         * sendSetting pre-increments this before each write, so the first request carries 1 and
         * any later request makes earlier replies stale.
         */
        public int index;
    }

    /** The monitor switch states as last read from the device. */
    public static final class SwitchState {
        /**
         * syncDeviceStatus sets this to true; nothing in this class clears it.
         */
        public boolean synced;
        /**
         * Mirrors the heart-rate switch when syncDeviceStatus runs and after each HEART_RATE
         * updateState.
         */
        public boolean heartRate;
    }

    /** The device this page shows. */
    public static final class Settings {
        /**
         * Stays "" when the device_id argument is missing, which also leaves the derived address
         * empty.
         */
        public String deviceId = "";
    }

    /**
     * Bound to the main looper, so every posted update runs on the UI thread whatever thread the
     * callback came from.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onFindClick claims this flag with compareAndSet; while it is true, further find clicks
     * return early.
     */
    public final AtomicBoolean scanning = new AtomicBoolean(false);
    public final BraceletState state = new BraceletState();
    public final SwitchState switchState = new SwitchState();
    public final Settings settings = new Settings();
    /**
     * Null until initViews runs, and shortcutListener, onSwitchChange and onFindClick dereference
     * it, so they rely on initViews having run first.
     */
    public BraceletAdapter braceletAdapter;
    /**
     * Read only when the rows are built, so the interval row starts out labelled with 10 minutes.
     */
    public int heartRateInterval = 10;
    /**
     * Flipped on every click of a select row; the row updater built in onSelectClick receives this
     * fragment.
     */
    public boolean arrowExpanded;
    /** The page's device: its type and its Bluetooth address (the IMEI with colons). */
    public DeviceType deviceType = DeviceType.SMART_BRACELET;
    public String address = "";
    private final Lazy<DeviceDetailViewModel> viewModelLazy;

    /**
     * The reported address is not checked, so every connection change DeviceHub reports is posted
     * as a type-0 runnable and updates this page.
     */
    private final DeviceDataListener connectionListener = (connectionState, address) ->
            handler.post(new BraceletConnectionStateRunnable(connectionState, 0, this));

    private final BatteryLevelListener batteryListener = level -> handler.post(new BatteryLevelRunnable(this, level));

    /** The watch's shortcut switches (UTE SDK): the raise-to-wake, do-not-disturb and sedentary rows follow them. */
    private final IotDeviceShortcutSwitchListener shortcutListener = new IotDeviceShortcutSwitchListener() {
        // Both shortcut callbacks take the same path, so a push from the watch and a query reply
        // update the rows in the same way.
        @Override
        public void onDeviceShortcutSwitch(boolean success, ShortcutSwitchSupportData data) {
            onDeviceShortcutSwitchStatus(success, data);
        }

        @Override
        public void onDeviceShortcutSwitchStatus(boolean success, ShortcutSwitchSupportData data) {
            // A failed callback or null data leaves the three rows as they were.
            if (success && data != null) {
                handler.post(() -> {
                    braceletAdapter.updateItem("raise_wrist", new RaiseWristStateUpdater(data));
                    braceletAdapter.updateItem("do_not_disturb", new DoNotDisturbStateUpdater(data));
                    braceletAdapter.updateItem("sedentary", new SedentaryStateUpdater(data));
                });
            }
        }
    };

    /**
     * The view model is created lazily. The owner lazy (NONE mode, not synchronised) resolves to
     * this fragment, both the store provider and the extras provider read that one lazy, and
     * DeviceDetailFactoryProducer supplies the factory. Nothing is built until getViewModel is
     * first called.
     */
    public BraceletFragment() {
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BraceletStoreOwnerProvider(new BraceletFragmentProvider(this)));
        Function0 factoryProducer = DeviceDetailFactoryProducer.INSTANCE;
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceDetailViewModel.class),
                new BraceletViewModelStoreProvider(owner), new BraceletCreationExtrasProvider(owner),
                factoryProducer);
    }

    public final DeviceDetailViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /** The SDK adapter of the page's device type. */
    public final DeviceSdkAdapter device() {
        // Returns null when DeviceHub has no adapter registered for the page's type; callers check
        // for that directly or through isDeviceConnected.
        return DeviceHub.getInstance().managers.get(deviceType);
    }

    public final boolean isDeviceConnected() {
        DeviceSdkAdapter device = device();
        // Reports false both when no adapter exists and when the adapter does not report the
        // page's address as connected.
        return device != null && device.isConnected(address);
    }

    @Override
    public FragmentBraceletBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        return FragmentBraceletBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        String deviceId = arguments != null ? arguments.getString("device_id") : null;
        settings.deviceId = deviceId != null ? deviceId : "";
        // Missing arguments pass code 0 to fromCode.
        deviceType = DeviceType.fromCode(arguments != null ? arguments.getInt("device_type") : 0);
        // Upper-cases the id and inserts a colon after each pair of characters that is not at the
        // end, e.g. "a1b2c3d4e5f6" gives "A1:B2:C3:D4:E5:F6"; an odd length such as "ABC" gives
        // "AB:C".
        address = settings.deviceId.toUpperCase(Locale.ROOT).replaceAll("(..)(?!$)", "$1:");
        FragmentBraceletBinding binding = getBinding();
        binding.itemMacAddress.tvLabel.setText("MAC地址");
        binding.itemMacAddress.tvValue.setText(address);
        binding.itemVersion.tvLabel.setText("固件版本");
        List<BraceletSettingItem> items = new ArrayList<>();
        // The find row comes first for every device type.
        items.add(new BraceletSettingItem("find_device", R.drawable.icon_bracelet, "查找手环", "让手环振动", ItemType.FIND, false, null, 0x600));
        // Raise-to-wake goes to the UTE watch's SDK (RaiseWristSyncAction): the watch's row alone.
        if (deviceType == DeviceType.SMART_BRACELET) {
            items.add(new BraceletSettingItem("raise_wrist", R.drawable.icon_bracelet, "抬腕亮屏", "未开启 · 抬手自动点亮屏幕", ItemType.SWITCH, false, null, 0x420));
        }
        // The label is built once from heartRateInterval, so it reads "每10分钟" by default; later
        // changes reach the row only through the adapter.
        items.add(new BraceletSettingItem("heart_rate_interval", R.drawable.icon_bracelet, "心率测量间隔", null, ItemType.SELECT, false, "每" + heartRateInterval + "分钟", 0x20));
        items.add(new BraceletSettingItem("do_not_disturb", R.drawable.icon_bracelet, "勿扰模式", "未启用 · 勿扰模式已关闭", ItemType.ARROW, false, null, 0x420));
        items.add(new BraceletSettingItem("sedentary", R.drawable.icon_bracelet, "久坐提醒", "未启用 · 久坐提醒已关闭", ItemType.ARROW, false, null, 0x420));
        items.add(new BraceletSettingItem("alarm", R.drawable.icon_bracelet, "闹钟", null, ItemType.ARROW, false, null, 0x420));
        items.add(new BraceletSettingItem("reminder_manage", R.drawable.icon_bracelet, "提醒管理", null, ItemType.ARROW, false, null, 0x420));
        // Only SMART_BRACELET gets a watch-face row and only SMART_RING a firmware row; any other
        // type gets neither.
        if (deviceType == DeviceType.SMART_BRACELET) {
            items.add(new BraceletSettingItem("watch_face", R.drawable.icon_bracelet, "表盘", null, ItemType.ARROW, false, null, 0x420));
        } else if (deviceType == DeviceType.SMART_RING) {
            items.add(new BraceletSettingItem("firmware", R.drawable.icon_bracelet, "固件升级", null, ItemType.ARROW, false, null, 0x420));
        }
        // The adapter reports row actions back to this fragment through BraceletActionListener.
        braceletAdapter = new BraceletAdapter(items, this);
        binding.rvQuickSetting.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvQuickSetting.setAdapter(braceletAdapter);
    }

    @Override
    public void initListeners() {
        FragmentBraceletBinding binding = getBinding();
        // throttleFirst lets the first click in each 500 ms window through and drops the rest;
        // stream errors go to StackTraceConsumer.
        RxView.clicks(binding.btnBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BraceletBackClickConsumer(binding.btnBack, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.itemMacAddress.ivCopy).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new MacAddressCopyConsumer(binding.itemMacAddress.ivCopy, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.itemVersion.ivCopy).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new FirmwareVersionCopyConsumer(binding.itemVersion.ivCopy, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.itemOxygenMonitor.getRoot()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BloodOxygenMonitorClickConsumer(binding.itemOxygenMonitor.getRoot(), this), StackTraceConsumer.INSTANCE);
        // This switch uses a plain, unthrottled listener, which setDataEnabled detaches and
        // re-attaches when it reverts the switch.
        binding.itemHeartRateMonitor.switchAction.setOnCheckedChangeListener(new BraceletHeartRateCheckListener(this));
    }

    @Override
    public void initObservers() {
        // Observed with the view's lifecycle, so error toasts stop once the view is destroyed.
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), new BraceletObserverAdapter(ErrorMessageToastAction.INSTANCE));
    }

    @Override
    public void onViewReady() {
        DeviceHub.getInstance().addListener(connectionListener);
        DeviceHub.getInstance().addRealTimeParamListener(batteryListener);
        if (deviceType == DeviceType.SMART_BRACELET) {
            HealthSyncManager.Companion.getInstance().addShortcutSwitchListener(shortcutListener);
        }
        // The page's first status comes from isDeviceConnected alone, so it can show connected or
        // disconnected here but never "connecting".
        updateConnectionState(isDeviceConnected() ? ConnectionState.STATE_CONNECTED : ConnectionState.STATE_DISCONNECTED);
        // Follows the same order as the STATE_CONNECTED branch of BraceletConnectionStateRunnable:
        // load settings, then sync the switch state.
        if (isDeviceConnected()) {
            loadDeviceSettings();
            syncDeviceStatus();
        }
    }

    public final void updateConnectionState(ConnectionState connectionState) {
        boolean connected = connectionState == ConnectionState.STATE_CONNECTED;
        FragmentBraceletBinding binding = getBinding();
        // STATE_CONNECTED shows "已连接", STATE_CONNECTING shows "连接中", and any other state shows
        // "未连接".
        binding.tvConnectionStatus.setText(connected ? "已连接"
                : connectionState == ConnectionState.STATE_CONNECTING ? "连接中" : "未连接");
        binding.viewStatusDot.setSelected(connected);
        if (!connected) {
            // The battery text is reset for every state other than connected, connecting included;
            // a connected state keeps the last level shown.
            binding.tvBattery.setText("电量：--");
        }
    }

    /**
     * Battery (batteryListener), firmware version, which also goes to the server (FirmwareVersionHandler), the heart-rate
     * measure interval and, on the watch, its shortcut switches (shortcutListener).
     */
    public final void loadDeviceSettings() {
        DeviceSdkAdapter device = device();
        if (device == null) {
            // With no adapter for the type, nothing is queried and no listeners are installed.
            return;
        }
        // The level comes back through batteryListener, which onViewReady registered.
        device.queryDeviceBattery();
        FirmwareVersionHandler onVersion = new FirmwareVersionHandler(this);
        // The version is handed to FirmwareVersionHandler on the main thread; the lambda returns
        // Unit because the listener is a Kotlin function type.
        device.setBraceletListener(version -> {
            handler.post(() -> onVersion.invoke(version));
            return Unit.INSTANCE;
        });
        device.setBraceletStateListener(interval -> handler.post(new BraceletIntervalRunnable(this, interval)));
        // The shortcut query also needs a live BLE connection from HealthSyncManager; its reply
        // arrives at shortcutListener.
        UteBleConnection watch = HealthSyncManager.Companion.getInstance().bleSession.getBleConnection();
        if (deviceType == DeviceType.SMART_BRACELET && watch != null) {
            watch.queryDeviceShortcutSwitchStatus();
        }
    }

    /** The switch states as the page last set them count as the device's. */
    public final void syncDeviceStatus() {
        // Takes the switch's current checked state as the device's; nothing is read from the
        // device.
        switchState.heartRate = getBinding().itemHeartRateMonitor.switchAction.isChecked();
        switchState.synced = true;
    }

    /** Copies a shown value (MAC address, version). */
    public static void handleValueIconClick(BraceletFragment fragment, String text) {
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("bracelet", text));
            fragment.showToast("已复制");
        }
    }

    /** A monitor switch: the device action runs when connected, else the switch goes back. */
    public final void setDataEnabled(BraceletDataType type, boolean enabled, Function0<?> deviceAction) {
        if (!isDeviceConnected()) {
            showToast("设备未连接");
            // The listener is detached before setChecked, so reverting the switch does not fire
            // the check listener and re-enter this path.
            getBinding().itemHeartRateMonitor.switchAction.setOnCheckedChangeListener(null);
            getBinding().itemHeartRateMonitor.switchAction.setChecked(!enabled);
            getBinding().itemHeartRateMonitor.switchAction.setOnCheckedChangeListener(new BraceletHeartRateCheckListener(this));
            return;
        }
        // fromDevice is false, so sendSetting runs the given device action.
        sendSetting(type, deviceAction, enabled, false);
    }

    /**
     * Writes one setting; value is the device action to run when it is a Function0. The reply
     * (BraceletStateRunnable) is matched against the request's index.
     */
    public final void sendSetting(BraceletDataType type, Object value, boolean enabled, boolean fromDevice) {
        // The index is captured before any write, so a later call can supersede this request's
        // reply.
        int index = ++state.index;
        // Requests that originate from the device skip the write and only post the reply runnable.
        if (!fromDevice) {
            // A Function0 value takes priority over the type's default action; for BLOOD_OXYGEN
            // with no function, nothing is written.
            if (value instanceof Function0) {
                ((Function0<?>) value).invoke();
            } else if (type == BraceletDataType.RAISE_WRIST) {
                new RaiseWristSyncAction(enabled).invoke();
            } else if (type == BraceletDataType.HEART_RATE) {
                new HeartRateAutoTestAction(enabled).invoke();
            }
        }
        // The runnable carries the captured index and the shared state, so it can tell whether a
        // newer request has started since.
        handler.post(new BraceletStateRunnable(index, state, this, type));
    }

    /** Shows the outcome of the setting request index for type. */
    public final void updateState(BraceletDataType type, int index, boolean failed, boolean done) {
        // Only HEART_RATE refreshes switchState; a failure shows a toast for any type.
        if (type == BraceletDataType.HEART_RATE) {
            switchState.heartRate = getBinding().itemHeartRateMonitor.switchAction.isChecked();
        }
        if (failed) {
            showToast("设置失败");
        }
    }

    @Override
    public void onSwitchChange(BraceletSettingItem item, boolean isChecked) {
        // Only the raise-wrist switch is handled here; changes to other switch rows are ignored.
        if ("raise_wrist".equals(item.id)) {
            // The row is updated at once, and the device write is posted to run afterwards.
            braceletAdapter.updateItem(item.id, new RaiseWristSwitchUpdater(isChecked));
            handler.post(new BraceletRaiseWristRunnable(this, isChecked));
        }
    }

    /** Makes the device vibrate; the row shows scanning until the 3 s vibration has run. */
    @Override
    public void onFindClick() {
        // Returns silently when the device is disconnected or a vibration is already running;
        // compareAndSet sets the flag and checks it in one atomic step.
        if (!isDeviceConnected() || !scanning.compareAndSet(false, true)) {
            return;
        }
        braceletAdapter.updateItem("find_device", new ScanStateUpdater(true));
        // device() is non-null here because isDeviceConnected has just returned true.
        device().makeDeviceVibration(3);
        // The follow-up runnable is posted 3000 ms later.
        handler.postDelayed(new app.task.ActionRunnable(3, this), 3000L);
    }

    @Override
    public void onArrowClick(BraceletSettingItem item) {
        // The firmware row runs a check in place instead of opening a page.
        if ("firmware".equals(item.id)) {
            checkFirmware();
            return;
        }
        // An unmatched id gives null, and nothing opens.
        Class<?> page = "do_not_disturb".equals(item.id) ? DoNotDisturbActivity.class
                : "sedentary".equals(item.id) ? SedentaryReminderActivity.class
                : "alarm".equals(item.id) ? AlarmActivity.class
                : "reminder_manage".equals(item.id) ? ReminderManageActivity.class
                : "watch_face".equals(item.id) ? WatchFaceActivity.class : null;
        if (page != null) {
            Intent intent = new Intent(requireContext(), page);
            // The raw device id, not the colon address, goes under both the imei and deviceId
            // keys.
            intent.putExtra("imei", settings.deviceId);
            intent.putExtra("deviceId", settings.deviceId);
            intent.putExtra("deviceType", deviceType.getCode());
            startActivity(intent);
        }
    }

    /** The ring SDK's firmware check (OtaQueryManager) with the ring's own firmware parameters. */
    public final void checkFirmware() {
        if (!isDeviceConnected()) {
            showToast("设备未连接");
            return;
        }
        // The loading indicator is hidden only when onInfo runs.
        showLoading(null);
        DeviceOtaQueryCallback onInfo = info -> handler.post(() -> {
            hideLoading();
            // "发现新固件" needs both upgradable == 1 and at least one package; upgradable 1 with an
            // empty list still shows "已是最新版本".
            showToast(info.getUpgradable() == 1 && !info.getOtaPackageList().isEmpty() ? "发现新固件" : "已是最新版本");
        });
        // The query runs in GlobalScope on the IO dispatcher, so it is not cancelled with the
        // fragment; its result reaches the UI only through the handler.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) ->
                NotifyDeviceOtaInfoKt.notifyDeviceOtaInfo(onInfo, ServiceSdkCommandV2.INSTANCE.getFirmwareParams(), continuation));
    }

    @Override
    public void onSelectClick(BraceletSettingItem item, View anchorView) {
        // Each click flips the shared flag, so a second click on the row reverses the first.
        arrowExpanded = !arrowExpanded;
        braceletAdapter.updateItem(item.id, new BraceletStateUpdater(this));
    }

    /** A heart-rate interval from the row's panel goes to the device; the row shows it once the device took it. */
    @Override
    public void onIntervalSelect(BraceletSettingItem item, int minutes) {
        // A disconnected device gets no request and no toast.
        if (isDeviceConnected()) {
            // The label is built from the chosen value, e.g. 15 gives "每15分钟", and the callback
            // receives it together with the minutes.
            device().startHeartRate(minutes, new BraceletHeartRateCallback(this, minutes, "每" + minutes + "分钟"));
        }
    }

    @Override
    protected void onBindingDestroy() {
        // The connection listener is removed straight from DeviceHub's listeners collection.
        DeviceHub.getInstance().listeners.remove(connectionListener);
        DeviceHub.getInstance().removeRealTimeParamListener(batteryListener);
        HealthSyncManager.Companion.getInstance().removeShortcutSwitchListener(shortcutListener);
        // Drops every queued runnable, including pending setting replies and the delayed
        // find-device follow-up.
        handler.removeCallbacksAndMessages(null);
    }
}
