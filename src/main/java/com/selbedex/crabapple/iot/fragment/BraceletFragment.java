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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentBraceletBinding;
import com.selbedex.crabapple.iot.activity.AlarmActivity;
import com.selbedex.crabapple.iot.activity.DoNotDisturbActivity;
import com.selbedex.crabapple.iot.activity.SedentaryReminderActivity;
import com.selbedex.crabapple.iot.viewmodel.DeviceDetailViewModel;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.devicesync.HealthSyncManager;
import app.health.callbacks.IotApiRepository;
import app.ui.StackTraceConsumer;
import app.ui3.BraceletAdapter;
import app.viewmodels.factory.DeviceDetailViewModelFactory;
import device.sync.ConnectionState;
import device.sync.DeviceDataListener;
import device.sync.DeviceManager3;
import kotlin.jvm.functions.Function0;

/**
 * 手环详情（设备类型 3、5）：连接状态、电量、MAC 与固件版本、心率与血氧监测开关、快捷设置（查找手环、抬腕亮屏、
 * 心率测量间隔、勿扰、久坐提醒、闹钟），经 UTE 手环 SDK 读写。DeviceDetailActivity 以 device_id 参数打开。
 */
public final class BraceletFragment extends BaseFragment<FragmentBraceletBinding>
        implements BraceletAdapter.BraceletActionListener {

    /** The settings a switch writes to the bracelet. */
    public enum BraceletDataType { HEART_RATE, BLOOD_OXYGEN, RAISE_WRIST }

    /** The latest request per setting: a reply is applied only when it answers this index. */
    public static final class BraceletState {
        public int index;
    }

    /** The monitor switch states as last read from the device. */
    public static final class SwitchState {
        public boolean synced;
        public boolean heartRate;
    }

    /** The device this page shows. */
    public static final class Settings {
        public String deviceId = "";
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean scanning = new AtomicBoolean(false);
    public final BraceletState state = new BraceletState();
    public final SwitchState switchState = new SwitchState();
    public final Settings settings = new Settings();
    public BraceletAdapter braceletAdapter;
    public int heartRateInterval = 10;
    public boolean arrowExpanded;
    private DeviceDetailViewModel viewModel;

    private final DeviceDataListener connectionListener = (connectionState, address) ->
            handler.post(new BraceletStateRunnable2(connectionState, 0, this));

    public final DeviceDetailViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, new DeviceDetailViewModelFactory(new IotApiRepository()))
                    .get(DeviceDetailViewModel.class);
        }
        return viewModel;
    }

    @Override
    public FragmentBraceletBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        return FragmentBraceletBinding.inflate(inflater, container, false);
    }

    private static UteBleConnection connection() {
        return HealthSyncManager.Companion.getInstance().bleSession.getBleConnection();
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        String deviceId = arguments != null ? arguments.getString("device_id") : null;
        settings.deviceId = deviceId != null ? deviceId : "";
        FragmentBraceletBinding binding = getBinding();
        binding.itemMacAddress.tvLabel.setText("MAC地址");
        binding.itemMacAddress.tvValue.setText(DeviceManager3.getInstance().currentAddress());
        binding.itemVersion.tvLabel.setText("固件版本");
        List<BraceletSettingItem> items = new ArrayList<>();
        items.add(new BraceletSettingItem("find_device", R.drawable.icon_bracelet, "查找手环", "让手环振动", ItemType.FIND, false, null, 0x600));
        items.add(new BraceletSettingItem("raise_wrist", R.drawable.icon_bracelet, "抬腕亮屏", "未开启 · 抬手自动点亮屏幕", ItemType.SWITCH, false, null, 0x420));
        items.add(new BraceletSettingItem("heart_rate_interval", R.drawable.icon_bracelet, "心率测量间隔", null, ItemType.SELECT, false, "每" + heartRateInterval + "分钟", 0x20));
        items.add(new BraceletSettingItem("do_not_disturb", R.drawable.icon_bracelet, "勿扰模式", "未启用 · 勿扰模式已关闭", ItemType.ARROW, false, null, 0x420));
        items.add(new BraceletSettingItem("sedentary", R.drawable.icon_bracelet, "久坐提醒", "未启用 · 久坐提醒已关闭", ItemType.ARROW, false, null, 0x420));
        items.add(new BraceletSettingItem("alarm", R.drawable.icon_bracelet, "闹钟", null, ItemType.ARROW, false, null, 0x420));
        braceletAdapter = new BraceletAdapter(items, this);
        binding.rvQuickSetting.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvQuickSetting.setAdapter(braceletAdapter);
    }

    @Override
    public void initListeners() {
        FragmentBraceletBinding binding = getBinding();
        RxView.clicks(binding.btnBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BraceletFragment$q(binding.btnBack, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.itemMacAddress.ivCopy).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BraceletFragment$r(binding.itemMacAddress.ivCopy, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.itemVersion.ivCopy).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BraceletFragment$s(binding.itemVersion.ivCopy, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.itemOxygenMonitor.getRoot()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BraceletFragment$t(binding.itemOxygenMonitor.getRoot(), this), StackTraceConsumer.INSTANCE);
        binding.itemHeartRateMonitor.switchAction.setOnCheckedChangeListener(new BraceletHeartRateCheckListener(this));
    }

    @Override
    public void onViewReady() {
        DeviceManager3.getInstance().addListener(connectionListener);
        updateConnectionState(DeviceManager3.getInstance().isConnected(null)
                ? ConnectionState.STATE_CONNECTED : ConnectionState.STATE_DISCONNECTED);
        if (DeviceManager3.getInstance().isConnected(null)) {
            loadDeviceSettings();
            syncDeviceStatus();
        }
    }

    public final void updateConnectionState(ConnectionState connectionState) {
        boolean connected = connectionState == ConnectionState.STATE_CONNECTED;
        FragmentBraceletBinding binding = getBinding();
        binding.tvConnectionStatus.setText(connected ? "已连接"
                : connectionState == ConnectionState.STATE_CONNECTING ? "连接中" : "未连接");
        binding.viewStatusDot.setSelected(connected);
        if (!connected) {
            binding.tvBattery.setText("电量：--");
        }
    }

    /** Battery and firmware version; the version also goes to the server (BraceletFragment$l). */
    public final void loadDeviceSettings() {
        UteBleConnection connection = connection();
        if (connection == null) {
            return;
        }
        connection.queryDeviceBattery();
        BraceletFragment$l onVersion = new BraceletFragment$l(this);
        connection.queryFirmwareVersion(new DeviceFirmwareVersionListener() {
            @Override
            public void queryFirmwareVersionFail() {
            }

            @Override
            public void queryFirmwareVersionSuccess(String version) {
                handler.post(() -> onVersion.invoke(version));
            }
        });
    }

    /** The switch states as the page last set them count as the device's. */
    public final void syncDeviceStatus() {
        switchState.heartRate = getBinding().itemHeartRateMonitor.switchAction.isChecked();
        switchState.synced = true;
    }

    /** Copies a shown value (MAC address, version). */
    public static void handleValueIconClick(BraceletFragment fragment, String text) {
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("bracelet", text));
            fragment.showToast("已复制");
        }
    }

    /** A monitor switch: the device action runs when connected, else the switch goes back. */
    public final void setDataEnabled(BraceletDataType type, boolean enabled, Function0<?> deviceAction) {
        if (!DeviceManager3.getInstance().isConnected(null)) {
            showToast("设备未连接");
            getBinding().itemHeartRateMonitor.switchAction.setOnCheckedChangeListener(null);
            getBinding().itemHeartRateMonitor.switchAction.setChecked(!enabled);
            getBinding().itemHeartRateMonitor.switchAction.setOnCheckedChangeListener(new BraceletHeartRateCheckListener(this));
            return;
        }
        sendSetting(type, deviceAction, enabled, false);
    }

    /**
     * Writes one setting; value is the device action to run when it is a Function0. The reply
     * (BraceletStateRunnable) is matched against the request's index.
     */
    public final void sendSetting(BraceletDataType type, Object value, boolean enabled, boolean fromDevice) {
        int index = ++state.index;
        if (!fromDevice) {
            if (value instanceof Function0) {
                ((Function0<?>) value).invoke();
            } else if (type == BraceletDataType.RAISE_WRIST) {
                new BraceletFragment$n$a(enabled).invoke();
            } else if (type == BraceletDataType.HEART_RATE) {
                new HeartRateAutoTestAction(enabled).invoke();
            }
        }
        handler.post(new BraceletStateRunnable(index, state, this, type));
    }

    /** Shows the outcome of the setting request index for type. */
    public final void updateState(BraceletDataType type, int index, boolean failed, boolean done) {
        if (type == BraceletDataType.HEART_RATE) {
            switchState.heartRate = getBinding().itemHeartRateMonitor.switchAction.isChecked();
        }
        if (failed) {
            showToast("设置失败");
        }
    }

    @Override
    public void onSwitchChange(BraceletSettingItem item, boolean isChecked) {
        if ("raise_wrist".equals(item.id)) {
            braceletAdapter.updateItem(item.id, new BraceletFragment$b0(isChecked));
            handler.post(new BraceletRaiseWristRunnable(this, isChecked));
        }
    }

    /** Makes the bracelet vibrate; the row shows scanning until the 3 s vibration has run. */
    @Override
    public void onFindClick() {
        UteBleConnection connection = connection();
        if (connection == null || !scanning.compareAndSet(false, true)) {
            return;
        }
        braceletAdapter.updateItem("find_device", new ScanStateUpdater(true));
        connection.makeDeviceVibration(3);
        handler.postDelayed(new app.task.ActionRunnable(3, this), 3000L);
    }

    @Override
    public void onArrowClick(BraceletSettingItem item) {
        Class<?> page = "do_not_disturb".equals(item.id) ? DoNotDisturbActivity.class
                : "sedentary".equals(item.id) ? SedentaryReminderActivity.class
                : "alarm".equals(item.id) ? AlarmActivity.class : null;
        if (page != null) {
            Intent intent = new Intent(requireContext(), page);
            intent.putExtra("imei", settings.deviceId);
            intent.putExtra("deviceId", settings.deviceId);
            startActivity(intent);
        }
    }

    @Override
    public void onSelectClick(BraceletSettingItem item, View anchorView) {
        arrowExpanded = !arrowExpanded;
        braceletAdapter.updateItem(item.id, new BraceletStateUpdater(this));
    }

    @Override
    public void preventFastClick(BraceletSettingItem item, int type) {
    }

    /** A heart-rate interval from the row's panel (at least 5 minutes) is shown on the row. */
    @Override
    public void onIntervalSelect(BraceletSettingItem item, int minutes) {
        handler.post(new BraceletIntervalRunnable(this, minutes));
    }

    @Override
    protected void onBindingDestroy() {
        DeviceManager3.getInstance().listeners.remove(connectionListener);
        handler.removeCallbacksAndMessages(null);
    }
}
