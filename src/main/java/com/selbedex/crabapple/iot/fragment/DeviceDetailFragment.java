/*
 * Builds its view model lazily, then loads the device named by the fragment's arguments in
 * onViewReady. Observers pass device data to showDeviceData and lamp sleep data to
 * showRealtimeData. The device type decides whether the light's block or the earphone's block is
 * shown. For a light with an IMEI, showDeviceData opens a single WebSocketClient, and mode choices
 * go out through it. updateProperty applies device-reported values while isSyncingFromDevice is
 * set. onBindingDestroy stops the ring animation and drops the socket, so the next view opens a
 * fresh one.
 */
package com.selbedex.crabapple.iot.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.selbedex.crabapple.ai.model.Message;
import com.selbedex.crabapple.ai.model.MessageType;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentDeviceDetailBinding;
import com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity;
import com.selbedex.crabapple.iot.activity.FlashRecordingActivity;
import com.selbedex.crabapple.iot.activity.VocabularyActivity;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.DeviceIndicator;
import com.selbedex.crabapple.iot.model.DeviceRealTimeData;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.selbedex.crabapple.iot.model.LampSleepRealtimeData;
import com.selbedex.crabapple.iot.viewmodel.DeviceDetailViewModel;
import com.selbedex.crabapple.network.NetworkClient;
import com.selbedex.crabapple.network.WebSocketClient;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.callbacks.ClickDispatcher;
import app.ui3.AlertAdapter;
import app.ui3.DeviceIndicatorAdapter;
import app.ui.StackTraceConsumer;
import app.ui2.MenuPopup;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import user.session.UserSession;

/**
 * 设备详情：智能灯（电源、灯光模式、亮度、色温、睡眠实时数据，经设备 WebSocket 控制）与耳机（健康指标、告警、翻译、
 * 音量，翻译一栏打开设备的对话列表；更多菜单：流量购买、生词本、闪录列表）。DeviceDetailActivity 以 device_id /
 * device_type 参数打开。
 */
public final class DeviceDetailFragment extends BaseFragment<FragmentDeviceDetailBinding>
        implements MenuPopup.ItemClickListener {

    /** Which control opened the shared popup. */
    public enum ViewMode { IV_MORE, IV_IMEI }

    /** Device types the page tells apart: 1 is the light, 2 the earphone; others map to 0. */
    public static final class DeviceTypeSwitchMap {
        /**
         * Indexed by DeviceType ordinal; entries not set keep Java's default 0.
         */
        public static final int[] $SwitchMap$com$selbedex$crabapple$iot$model$DeviceType = new int[DeviceType.values().length];

        static {
            $SwitchMap$com$selbedex$crabapple$iot$model$DeviceType[DeviceType.SMART_LIGHT.ordinal()] = 1;
            $SwitchMap$com$selbedex$crabapple$iot$model$DeviceType[DeviceType.SMART_EARPHONE.ordinal()] = 2;
        }
    }

    /** Mode icons cycle through these three light modes. */
    public static final String[] LIGHT_MODES = {"阅读", "睡眠", "夜灯"};

    /**
     * Set up once in the constructor; the view model itself is only fetched or created on the
     * first getValue through getViewModel.
     */
    private final Lazy<DeviceDetailViewModel> viewModelLazy;
    /**
     * Non-null only after showDeviceData connected a light; the null check there stops a second
     * data emission from opening another connection.
     */
    public WebSocketClient webSocketClient;
    public MenuPopup commonPopupMenu;
    public ViewMode viewMode = ViewMode.IV_MORE;
    /**
     * Last power state reported by the device.
     */
    public boolean isPowerOn;
    public boolean requestedPowerOn;
    /**
     * True only inside updateProperty, cleared in its finally block.
     */
    public boolean isSyncingFromDevice;
    /**
     * True only while selectMode's body runs; work it posts runs after it is false again.
     */
    public boolean isSwitching;
    /**
     * The raw index last passed to selectMode.
     */
    public int modeIndex;
    /**
     * Last non-null body motion value, cut to int by intValue.
     */
    public int motionLevel;
    /**
     * One angle per light mode, 120 degrees apart; ringIndex indexes this array.
     */
    public final float[] ringAngles = {0f, 120f, 240f};
    public int ringIndex;
    /**
     * Kept so a new rotation or the view's teardown can cancel the running one.
     */
    public ValueAnimator ringAnimator;
    /**
     * A single adapter for the fragment's lifetime; showDeviceData replaces its list on each load.
     */
    public final DeviceIndicatorAdapter indicatorAdapter = new DeviceIndicatorAdapter();

    public DeviceDetailFragment() {
        // One lazy owner, resolved without synchronisation, is shared by the store provider and
        // the extras provider, so both read the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(new FragmentProvider(this)));
        Function0 factoryProducer = DeviceViewModelFactoryProvider.INSTANCE;
        // Nothing is created here; the view model is resolved on the first getViewModel call.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceDetailViewModel.class),
                new DeviceDetailViewModelStoreProvider(owner), new ViewModelCreationExtrasProvider(owner),
                factoryProducer);
    }

    /**
     * Every observer and load call goes through here, so all of them share the one view model from
     * the owner's store.
     */
    public final DeviceDetailViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public FragmentDeviceDetailBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        // attachToParent false keeps inflate from adding the root view to container.
        return FragmentDeviceDetailBinding.inflate(inflater, container, false);
    }

    /**
     * Missing arguments and a missing key both give "" rather than null, so onItemClick can fall
     * back to it without further checks.
     */
    private String deviceId() {
        Bundle arguments = getArguments();
        String id = arguments != null ? arguments.getString("device_id") : null;
        return id != null ? id : "";
    }

    @Override
    public void initViews() {
        // This fragment is the popup's listener, so its item choices arrive in onItemClick.
        commonPopupMenu = new MenuPopup(requireContext(), this);
        getBinding().rvHealthIndicators.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().rvHealthIndicators.setAdapter(indicatorAdapter);
        // rvAlerts gets only its layout manager here; showDeviceData sets a new adapter on each
        // load.
        getBinding().rvAlerts.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void initListeners() {
        FragmentDeviceDetailBinding binding = getBinding();
        // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
        // runs the action once; errors go to StackTraceConsumer rather than ending the app.
        RxView.clicks(binding.btnBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BackButtonConsumer(binding.btnBack, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.ivMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new MoreMenuConsumer(binding.ivMore, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.tvSleepDataValue3).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceInfoDialogConsumer(binding.tvSleepDataValue3, this), StackTraceConsumer.INSTANCE);
        binding.ivImei.setOnClickListener(new ClickDispatcher(this, 1));
        binding.btnDeviceSwitch.setOnClickListener(new DevicePowerClickListener(this));
        binding.btnLightMode.setOnClickListener(new ModeCycleClickListener(this));
        binding.btnSleepReport.setOnClickListener(new SleepReportClickListener(this));
        // The slider's positions are the values the channel takes: brightness 0-10, and the three colour temperatures.
        binding.sliderBrightness.setLabels(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        binding.sliderColorTemperature.setLabels(Arrays.asList("3000K", "4500K", "6000K"));
        binding.sliderBrightness.setOnPositionChangeListener(new DeviceDetailCallback(this));
        binding.sliderColorTemperature.setOnPositionChangeListener(new DeviceDetailColorTempListener(this));
    }

    @Override
    public void initObservers() {
        // Bound to the view's lifecycle, so the observers stop with the view and are added again
        // for each new view.
        getViewModel().isLoading().observe(getViewLifecycleOwner(), new DeviceDetailLoadingObserver(this));
        getViewModel().getDeviceData().observe(getViewLifecycleOwner(), data -> showDeviceData(data));
        getViewModel().getLampSleepRealtimeData().observe(getViewLifecycleOwner(), data -> showRealtimeData(data));
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), ToastMessageHandler.INSTANCE::invoke);
    }

    @Override
    public void onViewReady() {
        Bundle arguments = getArguments();
        // getInt returns 0 for a missing key, so no arguments and no key both load type 0.
        int deviceType = arguments != null ? arguments.getInt("device_type") : 0;
        // The result comes back through getDeviceData, observed in initObservers, not as a return
        // value.
        getViewModel().getDeviceDetail(deviceId(), deviceType);
    }

    /** Shows the loaded device; the light also opens its control channel. */
    public final void showDeviceData(DeviceDetailData data) {
        // A null emission leaves the page as it is.
        if (data == null) {
            return;
        }
        FragmentDeviceDetailBinding binding = getBinding();
        Device device = data.getDevice();
        binding.tvTitle.setText(device.getName());
        DeviceType type = device.getType();
        // For example, SMART_LIGHT gives 1 and shows the light rows; a type that is neither gives
        // 0, which hides both the light rows and the earphone rows.
        int kind = DeviceTypeSwitchMap.$SwitchMap$com$selbedex$crabapple$iot$model$DeviceType[type.ordinal()];
        boolean light = kind == 1;
        binding.flLightContainer.setVisibility(light ? View.VISIBLE : View.GONE);
        binding.llLightMode.setVisibility(light ? View.VISIBLE : View.GONE);
        binding.sliderBrightnessLayout.setVisibility(light ? View.VISIBLE : View.GONE);
        binding.sliderColorTemperatureLayout.setVisibility(light ? View.VISIBLE : View.GONE);
        binding.llSleepData.setVisibility(light ? View.VISIBLE : View.GONE);
        // Kind 2 shows the earphone-only rows: more button, translate, eSIM, indicators, alerts
        // and volume.
        binding.ivMore.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        binding.llTranslate.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        binding.llEsim.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        binding.tvEsimValue.setText(device.getEid() != null ? device.getEid() : "");
        binding.rvHealthIndicators.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        binding.rvAlerts.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        binding.volumeControlView.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        // The list is replaced whole and then notifyDataSetChanged redraws it; each indicator's
        // last two arguments are null.
        indicatorAdapter.indicators = Arrays.asList(
                new DeviceIndicator("心率", data.getHeartRate(), "次/分", null, null),
                new DeviceIndicator("血氧", data.getBloodOxygen(), "%", null, null),
                new DeviceIndicator("呼吸率", data.getBreathingRate(), "次/分", null, null),
                new DeviceIndicator("精力充沛程度", data.getEnergyLevel(), "", null, null),
                new DeviceIndicator("压力水平", data.getStressLevel(), "", null, null),
                new DeviceIndicator("疲劳程度", data.getFatigueLevel(), "", null, null));
        indicatorAdapter.notifyDataSetChanged();
        binding.rvAlerts.setAdapter(new AlertAdapter(data.getAlertMessage()));
        // The translate row shows the latest exchange of the device's conversation and opens its chat list.
        String asked = "";
        String answered = "";
        // Later messages overwrite earlier ones, so the last USER message and the last AI message
        // are shown. For example, [USER a, AI b, USER c] shows c and b. An empty list leaves both
        // fields blank.
        for (Message message : data.getConversion()) {
            if (message.getType() == MessageType.USER) {
                asked = message.getContent();
            } else if (message.getType() == MessageType.AI) {
                answered = message.getContent();
            }
        }
        binding.tvTranslateValue1.setText(asked);
        binding.tvTranslateValue2.setText(answered);
        // The chat list loads the scene the conversation was loaded as (ImeiDataSubscriber: type 1 is 3, 2 is 4, else 1).
        int scene = device.getDeviceType() == 1 ? 3 : device.getDeviceType() == 2 ? 4 : 1;
        OpenChatAction openChat = new OpenChatAction(data, scene, this);
        // The listener captures this load's data, so each load replaces it with one bound to the
        // newest data.
        binding.llTranslate.setOnClickListener(v -> openChat.invoke(0));
        DeviceRealTimeData realtime = device.getRealtimeData();
        // 0 when the device has no realtime data or no dl value.
        binding.volumeControlView.setVolume(realtime != null && realtime.getDl() != null ? realtime.getDl() : 0);
        // The connection opens only for the light, only once per view, and only with a known IMEI;
        // later loads keep the first connection.
        if (light && webSocketClient == null && device.getImei() != null) {
            webSocketClient = WebSocketClient.builder()
                    .context(requireContext())
                    .baseUrl(NetworkClient.webSocketBaseUrl())
                    .imei(device.getImei())
                    .userId(String.valueOf(UserSession.getUserId()))
                    .build();
            webSocketClient.connect(new DeviceDetailSocketCallback(this));
            // Uses the same IMEI; results arrive through getLampSleepRealtimeData and
            // showRealtimeData.
            getViewModel().reportLampSleepRealtimeData(device.getImei());
        }
    }

    /** The "more" popup's items open the earphone's pages. */
    @Override
    public void onItemClick(String text) {
        // Reads the LiveData's current value; before a load it is null and the IMEI falls back to
        // the device_id argument.
        DeviceDetailData data = getViewModel().getDeviceData().getValue();
        Device device = data != null ? data.getDevice() : null;
        String imei = device != null && device.getImei() != null ? device.getImei() : deviceId();
        Intent intent;
        // Matched against the popup item's exact text; any other text returns without navigating.
        if ("流量购买".equals(text)) {
            intent = new Intent(requireContext(), AvailableTrafficPackageActivity.class);
            // The traffic page gets eid and supplier, each "" when missing; the other two pages
            // get the IMEI as deviceId.
            intent.putExtra("eid", device != null && device.getEid() != null ? device.getEid() : "");
            intent.putExtra("supplier", device != null && device.getSupplier() != null ? device.getSupplier() : "");
        } else if ("生词本".equals(text)) {
            intent = new Intent(requireContext(), VocabularyActivity.class);
            intent.putExtra("deviceId", imei);
        } else if ("闪录列表".equals(text)) {
            intent = new Intent(requireContext(), FlashRecordingActivity.class);
            intent.putExtra("deviceId", imei);
        } else {
            return;
        }
        startActivity(intent);
    }

    /** The value under key as text, or null when absent. */
    public static String getStringValue(String key, Map map) {
        // Any stored object becomes its toString; for example, a stored 5 returns "5", and a key
        // mapped to null also returns null.
        Object value = map.get(key);
        return value != null ? value.toString() : null;
    }

    /**
     * Applies a property reported by the device. Slider and mode changes made here are marked as
     * syncing, so their listeners do not send them back.
     */
    public final void updateProperty(String name, String value) {
        // Set before the switch and cleared in finally, so an exception in any branch still leaves
        // the flag false.
        isSyncingFromDevice = true;
        try {
            switch (name) {
                case "power":
                    // "1", or "true" or "on" in any letter case, means on; any other value means
                    // off.
                    isPowerOn = "1".equals(value) || "true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value);
                    updatePowerView();
                    break;
                case "lightMode": {
                    // Non-numeric text yields null and is ignored.
                    Integer mode = kotlin.text.StringsKt.toIntOrNull(value);
                    // For example, "1" selects 睡眠, while "3" is outside the three modes and is
                    // ignored; send false keeps the change from going back to the device.
                    if (mode != null && mode >= 0 && mode < LIGHT_MODES.length) {
                        selectMode(mode, false);
                    }
                    break;
                }
                case "brightness": {
                    Integer brightness = kotlin.text.StringsKt.toIntOrNull(value);
                    if (brightness != null) {
                        // The number becomes the slider's position as it is, with no range check
                        // here.
                        getBinding().sliderBrightness.setCurrentPosition(brightness);
                    }
                    break;
                }
                // Property names other than these three are ignored.
                default:
                    break;
            }
        } finally {
            isSyncingFromDevice = false;
        }
    }

    public final void updatePowerView() {
        FragmentDeviceDetailBinding binding = getBinding();
        binding.btnDeviceSwitch.setSelected(isPowerOn);
        // INVISIBLE keeps the effect's space in the layout, so toggling power does not shift the
        // views.
        binding.flLightEffect.setVisibility(isPowerOn ? View.VISIBLE : View.INVISIBLE);
        binding.tvDeviceStatus.setText(isPowerOn ? "已开启" : "已关闭");
    }

    /** Selects a light mode; send is false when the device itself reported it. */
    public final void selectMode(int index, boolean send) {
        isSwitching = true;
        modeIndex = index;
        // Index modulo 3, for example 4 gives ring slot 1, while modeIndex keeps 4.
        ringIndex = index % ringAngles.length;
        // The same modulo keeps any non-negative index inside LIGHT_MODES.
        getBinding().tvDeviceStatus.setText(LIGHT_MODES[index % LIGHT_MODES.length]);
        // Posted to the ring container's queue, so it runs after this method has returned.
        getBinding().flRingContainer.post(new app.callbacks.DeferredScrollRunnable(1, this));
        if (send && webSocketClient != null) {
            // Sent only when asked to and a connection exists; otherwise the choice is only shown
            // locally.
            webSocketClient.sendLightModeControl(index);
        }
        isSwitching = false;
    }

    /** Turns the mode ring once round, from the selected mode's angle back to it. */
    public final void startRotation() {
        // Cancelling first stops two animators from changing the same rotation.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        FrameLayout ring = getBinding().flRingContainer;
        ringAnimator = ValueAnimator.ofFloat(0f, 360f);
        // The ring's rotation at this moment is captured once and handed to the listener.
        ringAnimator.addUpdateListener(new RingRotationListener(ring, ring.getRotation()));
        // Takes 300 ms at constant speed.
        ringAnimator.setDuration(300L);
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.start();
    }

    /** Realtime sleep data of the light's sensor. */
    public final void showRealtimeData(LampSleepRealtimeData data) {
        if (data == null) {
            return;
        }
        FragmentDeviceDetailBinding binding = getBinding();
        // Each value shows as its number, or "--" when null.
        binding.tvSleepDataValue1.setText(text(data.getOccur()));
        binding.tvSleepDataValue2.setText(text(data.getActive()));
        binding.tvSleepDataValue3.setText(text(data.getBodyMotion()));
        binding.tvSleepDataValue4.setText(text(data.getBed()));
        binding.tvSleepDataValue5.setText(text(data.getHeartBeat()));
        binding.tvSleepDataValue6.setText(text(data.getBreathNumber()));
        // A missing value keeps the previous motionLevel.
        if (data.getBodyMotion() != null) {
            motionLevel = data.getBodyMotion().intValue();
        }
    }

    private static String text(Long value) {
        return value != null ? String.valueOf(value) : "--";
    }

    @Override
    protected void onBindingDestroy() {
        // Cancelling stops update callbacks from touching a destroyed binding. Nulling the socket
        // lets the next view's showDeviceData connect again.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        if (webSocketClient != null) {
            webSocketClient.disconnect();
            webSocketClient = null;
        }
    }
}
