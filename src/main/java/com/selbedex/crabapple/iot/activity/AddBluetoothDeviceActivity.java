/*
 * Runs the add-device screen: it scans for nearby Bluetooth wearables, looks up the tapped device
 * through the view model, connects to it and shows whether binding succeeded. A tap in
 * deviceAdapter stores pendingScanItem and calls findDevice; ScanResultObserver takes that item
 * when the lookup answers, stops scanning, switches to the connecting layout, calls
 * DeviceHub.connect and arms a 15 s timeout on mainHandler. Later steps arrive through the
 * LiveData observers set up in initListeners, which call bindDevice, open the profile page or show
 * the success or failure layouts. bindState is the shared page state: it gates the back key,
 * Bluetooth-driven rescans and icon taps. onDestroy undoes the receiver, listener, scan and timers
 * that initViews and the later steps set up.
 */
package com.selbedex.crabapple.iot.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.ui3.BluetoothScanAdapter;

import ui.animation.RippleWaveUpdateListener;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding;
import com.selbedex.crabapple.iot.model.BluetoothScanItem;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.selbedex.crabapple.iot.viewmodel.AddDeviceViewModel;
import com.selbedex.crabapple.view.RippleAnimationView;
import com.selbedex.crabapple.view.RippleWaveView;
import com.jakewharton.rxbinding4.view.RxView;

import device.sync.DeviceSdkAdapter;
import device.sync.DeviceHub;

import app.ui.handlers.ActivityResultHandler;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.ConnectAction;
import app.ui.handlers.ConnectClickListener;
import app.ui.handlers.ConnectionStateListener;
import app.ui.handlers.BluetoothDeviceSyncCallback;
import app.ui.handlers.TaskRunnable;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.touch.TouchAreaUtils;

import app.ui.PermissionRequester;
import app.ui.StackTraceConsumer;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙设备添加Activity
 */
public final class AddBluetoothDeviceActivity extends BaseActivity {

    // 页面状态
    static final int STATE_DEFAULT = 0;       // 默认：扫描搜索态
    static final int STATE_NOT_CONNECTED = 1;  // 设备未连接连接失败
    /**
     * Never assigned in the shown code; only checked, together with the connecting and result
     * states, to stop the Bluetooth receiver from restarting a scan.
     */
    static final int STATE_BINDING = 2;
    static final int STATE_BIND_FAILED = 6;    // 设备绑定失败
    static final int STATE_BIND_SUCCESS = 4;   // 设备绑定成功
    static final int STATE_CONNECTING = 3;     // 正在连接中
    static final int STATE_VERIFYING = 5;      // 正在验证中

    /**
     * Moves between the STATE_ constants: startScan sets 0, ScanResultObserver sets 3,
     * showDeviceNotConnected sets 1, showBindSuccess sets 4 and showBindFailed sets 6. Back
     * presses, receiver rescans and scan-icon taps all read it.
     */
    public int bindState = STATE_DEFAULT;

    /**
     * Bound to the main looper, so every runnable posted here (countdown, finish, connect timeout)
     * runs on the UI thread and may touch views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left on the success screen; showBindSuccess sets it back to 3 before each countdown.
     */
    public int countdownSeconds = 3;

    // 绑定成功3秒后执行的任务
    public final Runnable finishRunnable = this::finish;

    // 绑定成功后的倒计时Runnable
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts down once per second. Starting from 3 the label reads 2s, then 1s; at 0
            // nothing is re-posted, and finishRunnable, posted for 3000 ms, closes the page.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                ((ActivityAddBluetoothDeviceBinding) getBinding()).tvBindCountdown.setText(countdownSeconds + "s");
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    /** 当前选中的设备名 */
    public String deviceName = "";
    /** 当前选中的设备IMEI（MAC地址去冒号小写，用于给后端查询） */
    public String deviceImei = "";
    /** 当前选中的设备原始MAC地址 */
    public String deviceAddress = "";
    /** 是否正在连接中 */
    public boolean connectInProgress = false;
    /** 是否正在重连中 */
    public boolean isReconnecting = false;
    /** 搜索动画 */
    public ObjectAnimator scanStatusAnimator;
    /**
     * Spins pbScanFooter. It is only created when that view is visible, so it can stay null while
     * scanStatusAnimator is set.
     */
    public ObjectAnimator footerAnimator;
    /** 待查询的扫描结果 */
    public BluetoothScanItem pendingScanItem = null;
    /** 连接状态监听，销毁时从 DeviceHub 移除 */
    public ConnectionStateListener connectionStateListener = null;
    /** 连接超时Runnable */
    public final TaskRunnable connectTimeoutRunnable = new TaskRunnable(0, this);

    /**
     * Created in the constructor and resolved on the first getViewModel() call, so the view model
     * is not built until a lifecycle callback or observer needs it.
     */
    public final kotlin.Lazy viewModelLazy;

    /**
     * Opens PersonalInfoActivity when ProfileCheckObserver finds no user profile;
     * ActivityResultHandler receives the result.
     */
    public final ActivityResultLauncher<Intent> profileLauncher;
    /**
     * Each call goes through viewModelLazy, so every observer and click handler works on the same
     * AddDeviceViewModel instance.
     */
    public final AddDeviceViewModel getViewModel() {
        return (AddDeviceViewModel) viewModelLazy.getValue();
    }

    /** 设备列表适配器 */
    public final BluetoothScanAdapter deviceAdapter = new BluetoothScanAdapter(new Function1() {

        @Override
        public final Object invoke(Object obj) {
            // Runs for a tapped scan row. It only records the device and starts a backend lookup;
            // the connect itself waits for ScanResultObserver.
            BluetoothScanItem item = (BluetoothScanItem) obj;
            // 选择蓝牙设备
            DeviceHub manager = DeviceHub.getInstance();
            DeviceType deviceType = resolveDeviceType(item);
            // 更新当前设备类型管理器
            if (manager.currentType != deviceType) {
                // DeviceHub keeps one SDK adapter per device type. The current one is only swapped
                // when the tapped device resolves to a different type, so taps on the same type
                // reuse it.
                manager.currentManager = (DeviceSdkAdapter) manager.managers.get(deviceType);
                manager.currentType = deviceType;
            }
            // Taps are refused while this address is already connected or any connect is in
            // progress, so a second device cannot start connecting over the first.
            if (manager.isConnected(item.getAddress()) || bindState == STATE_CONNECTING) {
                showToast("设备已连接");
                return Unit.INSTANCE;
            }
            // 用设备MAC地址作为IMEI：去除其中的冒号并转小写
            String normalizedAddress = item.getAddress().replace(":", "");
            // The MAC address is turned into the lookup key by removing colons and lowercasing
            // with Locale.ROOT. For example, AA:BB:CC:DD:EE:FF becomes aabbccddeeff, whatever the
            // phone's language.
            String imei = normalizedAddress.toLowerCase(Locale.ROOT);
            deviceImei = imei;
            pendingScanItem = item;
            // The answer comes back through getFindResult to ScanResultObserver, which takes
            // pendingScanItem; it must be set before this call.
            getViewModel().findDevice(imei);
            return Unit.INSTANCE;
        }
    });

    /**
     * Follows the system Bluetooth switch while the page is open; initViews registers it and
     * onDestroy unregisters it.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null || !Intrinsics.areEqual(action, BluetoothAdapter.ACTION_STATE_CHANGED)) return;
            // A broadcast with no state extra counts as STATE_OFF, so it clears the list rather
            // than scanning.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    // 蓝牙已关闭：恢复默认空状态
                    stopScanAnimations();
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).radarScanView.stop();
                    BluetoothScanAdapter adapter = deviceAdapter;
                    adapter.setList(new ArrayList());

                    ToastUtils.show2(ToastUtils.INSTANCE, "蓝牙已关闭，请打开蓝牙后重新扫描");

                    break;
                // A rescan on power-on only happens from states 0, 1 or 5; a running connect or a
                // shown bind result is left alone.
                case BluetoothAdapter.STATE_ON:
                    // 蓝牙已打开：在连接中/绑定中/绑定成功/绑定失败时禁止启动扫描
                    if (bindState != STATE_CONNECTING
                            && bindState != STATE_BINDING
                            && bindState != STATE_BIND_SUCCESS
                            && bindState != STATE_BIND_FAILED) {
                        startScan();
                    }
                    break;
            }
        }
    };

    /**
     * Both the ViewModelLazy and the activity-result registration are built in the constructor.
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, which a field set here satisfies.
     */
    public AddBluetoothDeviceActivity() {
        Function0 factoryProducerProvider = AddDeviceViewModelFactoryProvider.INSTANCE;
        Function0 factoryProducer = factoryProducerProvider == null
                ? new DefaultViewModelFactoryGetter(this)
                : factoryProducerProvider;
        // The lazy receives three pieces: the store from ViewModelStoreGetter, a factory producer
        // that uses AddDeviceViewModelFactoryProvider unless it is null, and the creation extras
        // from CreationExtrasGetter.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddDeviceViewModel.class),
                new ViewModelStoreGetter(this),
                factoryProducer,
                new CreationExtrasGetter(this));

        // 通过 ActivityResult 启动个人信息页面
        ActivityResultLauncher<Intent> result = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this)
        );
        profileLauncher = result;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityAddBluetoothDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while connecting, so the user cannot leave mid-connect.
        if (bindState == STATE_CONNECTING) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // 释放资源
        mainHandler.removeCallbacks(finishRunnable);
        // Removing the pending countdown and finish runnables stops them from touching views or
        // calling finish after destruction; the connect timeout is removed the same way.
        mainHandler.removeCallbacks(countdownRunnable);
        cancelConnectTimeout();
        // Detaches the listener stored by BluetoothReadyCallback. If permissions were never
        // granted the field is still null and null is what gets removed.
        DeviceHub.getInstance().listeners.remove(connectionStateListener);

        // 停止动画
        ((ActivityAddBluetoothDeviceBinding) getBinding()).radarScanView.stop();

        // 停止扫描
        DeviceHub.Companion companion = DeviceHub.INSTANCE;
        DeviceHub manager = companion.getManager();
        DeviceType deviceType = DeviceType.SMART_BRACELET;
        // Scans always run on the bracelet adapter (see startScan), so that is the one stopped
        // here, whatever the current device type.
        DeviceSdkAdapter deviceManager = (DeviceSdkAdapter) manager.managers.get(deviceType);
        if (deviceManager != null)
            deviceManager.stopScan();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the exception is swallowed so the rest of the teardown still runs.
        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception ignored) {
        }

        stopScanAnimations();

        super.onDestroy();
    }

    @Override
    public final void initViews() {

        // The receiver is registered before permissions are asked for, so Bluetooth on/off changes
        // are caught even while the permission dialog is up.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter);
        // The scan only starts inside this callback, after permissions are in place.
        Function0 callback = new BluetoothReadyCallback();
        requestPermissionsThen(callback);
    }

    @Override
    public final void initData() {
        // 设置设备列表adapter
        ((ActivityAddBluetoothDeviceBinding) getBinding()).rvDevices.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityAddBluetoothDeviceBinding) getBinding()).rvDevices.setAdapter(deviceAdapter);

        // 初始化雷达扫描动画状态
        ActivityAddBluetoothDeviceBinding rb = (ActivityAddBluetoothDeviceBinding) getBinding();
        // On a new page bindState is still 0 here, so the spinning icons start; startScan restarts
        // them anyway.
        if (bindState == STATE_DEFAULT) {
            startScanAnimations();
        } else {
            stopScanAnimations();
        }
    }

    @Override
    public final void initListeners() {
        // 扩大返回按钮点击区域
        ImageView ivBack = ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack;
        // Enlarges the back icon's touch area by 15 on each side.
        TouchAreaUtils.expandTouchArea(ivBack, 15, 15);
        ivBack.setOnClickListener(new BackClickListener(this));
        // 重试连接
        ((ActivityAddBluetoothDeviceBinding) getBinding()).btnRetryConnect.setOnClickListener(new ConnectClickListener(this));
        // 联系客服
        TextView btnCustomerService = ((ActivityAddBluetoothDeviceBinding) getBinding()).btnContactCustomerService;
        // throttleFirst(500 ms) accepts the first click and drops any more within half a second,
        // so a double tap triggers one action; errors go to StackTraceConsumer.
        Observable throttleFirst = RxView.clicks(btnCustomerService)
                .throttleFirst(500, TimeUnit.MILLISECONDS);
        throttleFirst.subscribe(new CustomerServiceClickConsumer(btnCustomerService, this), StackTraceConsumer.INSTANCE);
        // 前往设备详情（绑定成功）
        Button btnGo = ((ActivityAddBluetoothDeviceBinding) getBinding()).btnGo;
        RxView.clicks(btnGo)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceDetailClickConsumer(btnGo, this), StackTraceConsumer.INSTANCE);
        // 点击扫描状态图标：重新开始扫描
        ImageView ivScanStatus = ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus;
        RxView.clicks(ivScanStatus)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ScanStatusClickConsumer(ivScanStatus, this), StackTraceConsumer.INSTANCE);

        // 观察设备查询结果（设备存在 → 连接BLE）
        LiveData findResult = getViewModel().getFindResult();
        // Every observer is tied to this activity's lifecycle, so updates only arrive while the
        // page is at least started and stop on destroy.
        Function1 resultObserver = new ScanResultObserver();
        FunctionObserver resultWrapper = new FunctionObserver(resultObserver);
        findResult.observe(this, resultWrapper);

        // 观察加载状态
        LiveData<Boolean> loading = getViewModel().isLoading();
        Function1 loadingObserver = new LoadingObserver();
        FunctionObserver loadingWrapper = new FunctionObserver(loadingObserver);
        loading.observe(this, loadingWrapper);

        // 观察错误消息
        LiveData<String> errorMessage = getViewModel().getErrorMessage();
        Function1 errorObserver = new ErrorMessageObserver();
        FunctionObserver errorWrapper = new FunctionObserver(errorObserver);
        errorMessage.observe(this, errorWrapper);

        // 观察绑定结果
        LiveData<Boolean> bindResult = getViewModel().getBindResult();
        Function1 bindObserver = new BindResultObserver();
        FunctionObserver bindWrapper = new FunctionObserver(bindObserver);
        bindResult.observe(this, bindWrapper);

        // 观察老用户用户信息查询结果
        LiveData<Boolean> profileCheck = getViewModel().getHasUserProfile();
        Function1 profileObserver = new ProfileCheckObserver();
        FunctionObserver profileWrapper = new FunctionObserver(profileObserver);
        profileCheck.observe(this, profileWrapper);

        // 观察用户信息查询失败（判定为绑定失败）
        LiveData queryFailed = getViewModel().getUserProfileQueryFailed();
        Function1 failedObserver = new ProfileQueryFailedObserver();
        FunctionObserver failedWrapper = new FunctionObserver(failedObserver);
        queryFailed.observe(this, failedWrapper);
    }

    /**
     * 查询设备结果观察者
     */
    private final class ScanResultObserver extends Lambda implements Function1 {

        /**
         * The arity of 1 passed to Lambda matches the one argument invoke takes; the other
         * observers pass 1 the same way.
         */
        ScanResultObserver() {
            super(1);
        }

        /**
         * Reacts to the lookup result for the tapped device. If found, it stops scanning, shows
         * the connecting layout with ripple and dot animations, saves the resolved type and
         * connects.
         */
        public final Object invoke(Object obj) {
            Boolean found = (Boolean) obj;
            // Skipped while the view model still reports loading, or when no tap is pending; the
            // second case covers a value LiveData delivers again to a new observer.
            if (pendingScanItem != null && !Intrinsics.areEqual(getViewModel().isLoading().getValue(), Boolean.TRUE)) {
                BluetoothScanItem item = pendingScanItem;
                // The pending item is used up before the result is checked, so a not-found answer
                // or any repeat of the same value starts no connect.
                pendingScanItem = null;
                if (found.booleanValue()) {
                    // 设备已存在，停止扫描 → 连接BLE
                    stopScanAnimations();
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).radarScanView.stop();
                    DeviceHub.Companion companion = DeviceHub.INSTANCE;
                    DeviceHub manager = companion.getManager();
                    DeviceType deviceType = DeviceType.SMART_BRACELET;
                    // Scanning is stopped before connecting so the scan and the connect are not
                    // both running.
                    DeviceSdkAdapter deviceManager = (DeviceSdkAdapter) manager.managers.get(deviceType);
                    if (deviceManager != null)
                        deviceManager.stopScan();

                    // A fresh connect starts with both flags cleared, so nothing left over from an
                    // earlier attempt carries into this one.
                    connectInProgress = false;
                    isReconnecting = false;
                    deviceName = item.getName();
                    deviceAddress = item.getAddress();
                    // 进入连接中状态
                    String name = item.getName();
                    String address = item.getAddress();
                    stopScanAnimations();
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDefault.setVisibility(View.GONE);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutConnecting.setVisibility(View.VISIBLE);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDeviceNotConnect.setVisibility(View.GONE);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutBindFail.setVisibility(View.GONE);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus.setImageResource(R.drawable.refresh_icon);
                    // From here onBackPressed is ignored and the adapter refuses new taps, until
                    // showDeviceNotConnected, showBindFailed, showBindSuccess or startScan changes
                    // the state.
                    bindState = STATE_CONNECTING;
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).connectingDeviceName.setText("正在连接 " + name);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).connectingDeviceAddress.setText(address);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setVisibility(View.VISIBLE);
                    ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setEnabled(false);

                    // 启动水滴波纹动画（未在运行时）
                    RippleAnimationView rippleView = ((ActivityAddBluetoothDeviceBinding) getBinding()).rippleView;
                    RippleWaveView waveView = rippleView.waveView;
                    if (waveView != null) {
                        ValueAnimator waveAnimator = waveView.waveAnimator;
                        // A ripple animator is only created when none is running, so repeated
                        // results cannot stack them. It runs 0 to 1 every 2400 ms without end and
                        // is stored back in waveView.waveAnimator.
                        if (!(waveAnimator != null && waveAnimator.isRunning())) {
                            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                            animator.setDuration(2400);
                            animator.setRepeatCount(-1);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.addUpdateListener(new RippleWaveUpdateListener(waveView));
                            animator.start();
                            waveView.waveAnimator = animator;
                        }
                    }
                    // 启动跳点动画（没有任何跳点动画在运行时）
                    ArrayList dotAnimators = rippleView.dotAnimators;
                    // If even one dot animator is still running the set is kept; otherwise the old
                    // ones are cancelled and a new set is built.
                    boolean dotsRunning = false;
                    if (dotAnimators != null) {
                        for (Object dotAnimator : dotAnimators) {
                            if (((ObjectAnimator) dotAnimator).isRunning()) {
                                dotsRunning = true;
                                break;
                            }
                        }
                    }
                    if (!dotsRunning) {
                        rippleView.cancelAnimations();
                        // The jump height is 5 dp turned into pixels. At a density of 3.0 each dot
                        // rises 15 px and comes back within 360 ms.
                        float jumpHeight = rippleView.getResources().getDisplayMetrics().density * 5f;
                        Iterable dotViews = (Iterable) rippleView.dots;
                        ArrayList newDotAnimators = new ArrayList(CollectionsKt.collectionSizeOrDefault(dotViews, 10));
                        int index = 0;
                        for (Object dotView : dotViews) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat((View) dotView, View.TRANSLATION_Y, 0f, -jumpHeight, 0f);
                            animator.setDuration(360);
                            animator.setRepeatCount(-1);
                            animator.setRepeatMode(ValueAnimator.RESTART);
                            animator.setInterpolator(new LinearInterpolator());
                            // Each dot starts 120 ms after the one before (0, 120, 240 ms for
                            // three dots), which staggers the bounce into a wave.
                            animator.setStartDelay(index * 120L);
                            animator.start();
                            newDotAnimators.add(animator);
                            index++;
                        }
                        rippleView.dotAnimators = newDotAnimators;
                    }

                    // 确定设备类型并保存
                    DeviceType selectedType = resolveDeviceType(item);
                    // The address-to-type mapping is stored before connecting, so DeviceHub
                    // already knows the type when connection events arrive.
                    companion.getManager().saveDeviceType(item.getAddress(), selectedType);
                    // 连接设备
                    if (selectedType == DeviceType.SMART_WATCH){
                        DeviceHub manager1 = companion.getManager();
                        String address2 = item.getAddress();
                        DeviceHub.Mode deviceManagerMode1 = DeviceHub.Mode.BIND;
                        manager1.connect(address2, selectedType, deviceManagerMode1);
                   }else{
                        DeviceHub manager1 = companion.getManager();
                        String address2 = item.getAddress();
                        DeviceHub.Mode deviceManagerMode1 = DeviceHub.Mode.LOGIN;
                        manager1.connect(address2, selectedType, deviceManagerMode1);
                    }

                    // 启动连接超时
                    cancelConnectTimeout();
                    // Any earlier timeout is removed first so only one is pending. It fires 15 s
                    // after connect unless cancelConnectTimeout, dismissProgress or
                    // showDeviceNotConnected removes it first; reconnect re-arms it.
                    mainHandler.postDelayed(connectTimeoutRunnable, 15000);
                }
            }
            return Unit.INSTANCE;
        }


    }

    /**
     * 加载状态观察者
     */
    private final class LoadingObserver extends Lambda implements Function1 {

        LoadingObserver() {
            super(1);
        }

        /**
         * Shows the loading overlay for true and hides it for false; a null value would throw on
         * unboxing.
         */
        public final Object invoke(Object obj) {
            Boolean loading = (Boolean) obj;
            if (loading.booleanValue()) {
                showLoading(null);
            } else {
                hideLoading();
            }
            return Unit.INSTANCE;
        }


    }

    /**
     * 错误消息观察者
     */
    private final class ErrorMessageObserver extends Lambda implements Function1 {

        ErrorMessageObserver() {
            super(1);
        }

        /**
         * Only non-empty messages are shown. Clearing pendingScanItem stops a lookup that failed
         * with an error from going on to connect when findResult updates later.
         */
        public final Object invoke(Object obj) {
            String error = (String) obj;
            if (error.length() > 0) {
                showToast(error);
                pendingScanItem = null;
            }
            return Unit.INSTANCE;
        }


    }

    /**
     * 绑定结果观察者
     */
    private final class BindResultObserver extends Lambda implements Function1 {

        BindResultObserver() {
            super(1);
        }

        /**
         * A null value is ignored. For false, the failure layout only appears when the view model
         * also holds an error message; with no message the page stays as it is.
         */
        public final Object invoke(Object obj) {
            Boolean success = (Boolean) obj;
            if (success != null) {
                if (success.booleanValue()) {
                    // 绑定成功
                    showBindSuccess();
                    ToastUtils.show2(ToastUtils.INSTANCE, "设备绑定成功");
                } else {
                    // 绑定失败
                    String error = (String) getViewModel().getErrorMessage().getValue();
                    // The same error text is shown as a toast and passed on to showBindFailed.
                    if (error != null) {
                        ToastUtils.show2(ToastUtils.INSTANCE, error);
                        showBindFailed(AddBluetoothDeviceActivity.this, deviceName, deviceAddress);
                    }
                }
            }
            return Unit.INSTANCE;
        }


    }

    /**
     * 用户信息是否存在观察者
     * 已存在 -> 直接绑定设备
     * 不存在 -> 跳转个人信息页面
     */
    private final class ProfileCheckObserver extends Lambda implements Function1 {

        ProfileCheckObserver() {
            super(1);
        }

        /**
         * A null value is ignored. With a profile the bind happens at once; without one, the
         * profile page opens with the device's lowercased-MAC key under the extra name imei.
         */
        public final Object invoke(Object obj) {
            Boolean hasProfile = (Boolean) obj;
            if (hasProfile != null) {
                if (hasProfile.booleanValue()) {
                    getViewModel().bindDevice();
                } else {
                    Intent intent = new Intent((Context) AddBluetoothDeviceActivity.this, (Class) PersonalInfoActivity.class);

                    intent.putExtra("imei", deviceImei);
                    // Goes through profileLauncher, so the result comes back to
                    // ActivityResultHandler and not to onActivityResult.
                    profileLauncher.launch(intent);
                }
            }
            return Unit.INSTANCE;
        }


    }

    /**
     * 用户信息查询失败观察者
     */
    private final class ProfileQueryFailedObserver extends Lambda implements Function1 {

        ProfileQueryFailedObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Only true acts. The flag is reset after the failure layout is shown, so the same
            // true value does not show it again.
            Boolean failed = (Boolean) obj;
            if (failed.booleanValue()) {
                showBindFailed(AddBluetoothDeviceActivity.this, deviceName, deviceAddress);
                getViewModel().resetUserProfileQueryFailed();
            }
            return Unit.INSTANCE;
        }


    }


    /**
     * 权限就绪后：注册连接状态监听并开始扫描
     */
    private final class BluetoothReadyCallback extends Lambda implements Function0 {

        BluetoothReadyCallback() {
            super(0);
        }

        /**
         * Runs once permissions are granted. The listener is kept in a field so onDestroy can
         * remove it from DeviceHub's listener list before the scan starts.
         */
        public final Object invoke() {
            DeviceHub manager = DeviceHub.getInstance();
            ConnectionStateListener stateListener = new ConnectionStateListener(AddBluetoothDeviceActivity.this);
            connectionStateListener = stateListener;
            manager.setConnectionStateListener(stateListener);
            startScan();
            return Unit.INSTANCE;
        }


    }

    /**
     * Resets the page to the scanning layout and, when Bluetooth is on and permissions are held,
     * starts a bracelet-adapter scan that reports to BluetoothDeviceSyncCallback. The layout reset
     * and bindState = 0 at the end run on all three paths, including when Bluetooth is off or
     * permissions are missing.
     */
    public final void startScan() {
        // 显示「发现更多设备信息...」
        ((ActivityAddBluetoothDeviceBinding) getBinding()).tvScanFooter.setText("发现更多设备信息...");
        ((ActivityAddBluetoothDeviceBinding) getBinding()).pbScanFooter.setVisibility(View.VISIBLE);

        ((ActivityAddBluetoothDeviceBinding) getBinding()).rippleView.reset();

        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus.setImageResource(R.drawable.loading_icon);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus.setVisibility(View.VISIBLE);

        // 开启搜索旋转动画
        startScanAnimations();

        // 清空列表
        BluetoothScanAdapter adapter = deviceAdapter;
        List newList = new ArrayList();
        // Old results are dropped before the scan starts, so the list only holds devices from this
        // scan.
        adapter.setList(newList);

        DeviceHub.Companion companion = DeviceHub.INSTANCE;
        DeviceHub manager = companion.getManager();
        // 检查蓝牙是否开启
        if (!manager.isBluetoothEnabled(AddBluetoothDeviceActivity.this)) {
            showToast("请先打开蓝牙");
            // 不显示雷达动画，显示文字
            stopScanAnimations();
            ((ActivityAddBluetoothDeviceBinding) getBinding()).radarScanView.stop();
            ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutScanFooter.setVisibility(View.GONE);
        } else {
            // Permissions are checked again even when initViews already asked, because startScan
            // is also called from the receiver, connect and the scan icon.
            ArrayList requestPermissionsThen = PermissionRequester.requiredPermissions();
            boolean hasPermission = PermissionRequester.hasPermissions((Context) this, (List) requestPermissionsThen);
            if (!hasPermission) {
                // 未获得权限，不显示雷达动画，显示文字
                stopScanAnimations();
                ((ActivityAddBluetoothDeviceBinding) getBinding()).radarScanView.stop();
                ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutScanFooter.setVisibility(View.GONE);
                // 申请权限
                Function0 requestPermissionsThen2 = new ConnectAction(this);
                // ConnectAction runs once permissions are granted.
                requestPermissionsThen(requestPermissionsThen2);
            } else {
                // 显示雷达动画，启动扫描
                ((ActivityAddBluetoothDeviceBinding) getBinding()).radarScanView.start();
                // startScanAnimations cancels the animators started a few lines up before making
                // new ones, so calling it twice leaves one animator per view.
                startScanAnimations();
                ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutScanFooter.setVisibility(View.VISIBLE);
                // 开始扫描
                DeviceHub manager3 = companion.getManager();
                BluetoothDeviceSyncCallback scanCallback = new BluetoothDeviceSyncCallback(this);
                DeviceType deviceType = DeviceType.SMART_BRACELET;
                // The scan always uses the bracelet adapter; if DeviceHub has none registered, no
                // scan starts but the radar animation still runs.
                DeviceSdkAdapter deviceManager = (DeviceSdkAdapter) manager3.managers.get(deviceType);
                if (deviceManager != null)
                    deviceManager.startScan(scanCallback);
            }
        }

        // 恢复到默认布局
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDefault.setVisibility(View.VISIBLE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutConnecting.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutBindFail.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDeviceNotConnect.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setVisibility(View.VISIBLE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setEnabled(true);
        // Set last, after the layout switch, so any state from an earlier attempt is replaced once
        // the default layout shows.
        bindState = STATE_DEFAULT;
    }

    /**
     * 申请蓝牙 位置权限集合
     * @param callback 申请权限成功回调
     */
    public final void requestPermissionsThen(Function0<Unit> callback) {

        // When permissions are already held the callback runs at once with no Bluetooth check.
        // After a fresh grant it only runs if Bluetooth is on, otherwise a toast is shown and the
        // callback is dropped.
        ArrayList permissions = PermissionRequester.requiredPermissions();
        // The same list from PermissionRequester.requiredPermissions() is checked here and
        // requested below.
        if (PermissionRequester.hasPermissions(this, permissions)) {
            callback.invoke();
            return;
        }
        PermissionRequester.requestPermissions(this, permissions, "需要获取位置和蓝牙权限以发现并连接蓝牙设备", new PermissionRequester.PermissionCallback() {

            @Override
            public final void onGranted() {
                DeviceHub manager = DeviceHub.getInstance();
                // Only after a fresh grant is Bluetooth checked; when it is off the caller's
                // callback never runs, so no scan starts.
                if (!manager.isBluetoothEnabled(AddBluetoothDeviceActivity.this)) {
                    showToast("请先打开手机蓝牙");
                    return;
                }
                callback.invoke();
            }

            @Override
            public final void onPermanentDenied(ArrayList deniedList) {
                showToast("部分权限被永久拒绝，请在设置中开启");
            }

            @Override
            public final void onDenied(ArrayList deniedList) {
                showToast("部分权限被拒绝，请在设置中开启");
            }
        }, true);
    }

    /**
     * 启动扫描旋转动画
     */
    public final void startScanAnimations() {
        // 取消已有动画
        Animator scanAnimator = scanStatusAnimator;
        // Earlier animators are cancelled first so two rotations never drive the same view.
        if (scanAnimator != null) scanAnimator.cancel();
        Animator footerAnim = footerAnimator;
        if (footerAnim != null) footerAnim.cancel();

        // loading_icon 顺时针旋转
        ObjectAnimator scanIconAnim = ObjectAnimator.ofFloat(((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus, "rotation", 0f, 360f);
        scanIconAnim.setDuration(2000);
        scanIconAnim.setRepeatCount(-1);
        scanIconAnim.setRepeatMode(ValueAnimator.RESTART);
        scanIconAnim.setInterpolator(new LinearInterpolator());
        scanIconAnim.start();
        scanStatusAnimator = (ObjectAnimator) scanIconAnim;

        // 底部 loading_icon 顺时针旋转
        if (((ActivityAddBluetoothDeviceBinding) getBinding()).pbScanFooter.getVisibility() == View.VISIBLE) {
            // Each full turn takes 2000 ms, repeating without end at constant speed. The footer
            // animator is only replaced when the footer spinner is visible, so an older one may
            // remain stored.
            ObjectAnimator footerAnim2 = ObjectAnimator.ofFloat(((ActivityAddBluetoothDeviceBinding) getBinding()).pbScanFooter, "rotation", 0f, 360f);
            footerAnim2.setDuration(2000);
            footerAnim2.setRepeatCount(-1);
            footerAnim2.setRepeatMode(ValueAnimator.RESTART);
            footerAnim2.setInterpolator(new LinearInterpolator());
            footerAnim2.start();
            footerAnimator = (ObjectAnimator) footerAnim2;
        }
    }

    /**
     * 停止扫描动画
     */
    public final void stopScanAnimations() {
        // cancel() leaves a view at whatever angle it reached, so the rotations are set back to 0
        // to show the icons upright.
        Animator scanAnimator = scanStatusAnimator;
        if (scanAnimator != null) scanAnimator.cancel();
        Animator footerAnim = footerAnimator;
        if (footerAnim != null) footerAnim.cancel();
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus.setRotation(0f);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).pbScanFooter.setRotation(0f);
    }

    /** 0 while a scan runs; 5 once UiTaskRunnable has shown the finished scan. */
    public int scanState = 0;

    /** The profile page bound the device (RESULT_OK): its success shows through BindResultObserver. */
    public final void onBluetoothEnabled() {
        // Runs the same path as a true bind result: the success layout, countdown and toast.
        new BindResultObserver().invoke(Boolean.TRUE);
    }

    /** With permissions granted (asked for first when missing), a new scan is started. */
    public final void connect() {
        requestPermissionsThen(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The scan state is cleared before the new scan starts.
                scanState = 0;
                startScan();
                return Unit.INSTANCE;
            }
        });
    }

    /** Hides the connecting progress: the ripple stops and the timeout is cancelled. */
    public final void dismissProgress() {
        // The ripple reset has no effect on bindState or on which layout is shown.
        cancelConnectTimeout();
        ((ActivityAddBluetoothDeviceBinding) getBinding()).rippleView.reset();
    }

    /** A disconnect while connecting: one more connect to the same device. */
    public final void reconnect(String name, String address) {
        // Removing and re-posting gives the reconnect a fresh 15 s window with only one timeout
        // pending. The name argument is not used.
        mainHandler.removeCallbacks(connectTimeoutRunnable);
        mainHandler.postDelayed(connectTimeoutRunnable, 15_000L);
        // The null second argument leaves the device type unset on this connect call.
        DeviceHub.getInstance().connect(address, null);
    }

    /** Stops the device scan of the bracelet manager that runs every scan. */
    public final void stopScanning() {
        stopScanAnimations();
        // The bracelet adapter is the one startScan uses, so this stops that scan; the scan
        // animations stop first.
        DeviceSdkAdapter deviceManager = DeviceHub.getInstance().managers.get(DeviceType.SMART_BRACELET);
        if (deviceManager != null) {
            deviceManager.stopScan();
        }
    }

    /**
     * 取消连接超时定时器
     */
    public final void cancelConnectTimeout() {
        // Removing a runnable that is not pending does nothing, so this can be called at any
        // point.
        mainHandler.removeCallbacks(connectTimeoutRunnable);
    }

    /**
     * 显示绑定失败布局
     */
    public static final void showBindFailed(final AddBluetoothDeviceActivity activity, String deviceName, String deviceAddress) {
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).rippleView.reset();
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).layoutDefault.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).layoutConnecting.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).layoutDeviceNotConnect.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).layoutBindFail.setVisibility(View.VISIBLE);
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).ivScanStatus.setVisibility(View.GONE);
        // Static, with the activity passed in, so the inner observers can call it. State 6 blocks
        // receiver rescans, and the back icon is enabled again.
        activity.bindState = STATE_BIND_FAILED;

        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).tvDeviceNotBindDesc.setText("绑定设备：" + deviceName + " " + deviceAddress);

        // 返回按钮可点击
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).ivBack.setVisibility(View.VISIBLE);
        ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).ivBack.setEnabled(true);
    }

    /**
     * 显示设备未连接（连接失败/超时）
     */
    public final void showDeviceNotConnected(String deviceName, String deviceAddress) {
        // 取消定时器
        cancelConnectTimeout();

        // 停止水滴动画
        ((ActivityAddBluetoothDeviceBinding) getBinding()).rippleView.reset();

        // 切换至连接失败布局
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDefault.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutConnecting.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDeviceNotConnect.setVisibility(View.VISIBLE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus.setVisibility(View.GONE);
        // State 1 allows both a receiver-driven rescan and a rescan from ScanStatusClickConsumer.
        bindState = STATE_NOT_CONNECTED;
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutBindFail.setVisibility(View.GONE);

        // 设置连接设备文案
        ((ActivityAddBluetoothDeviceBinding) getBinding()).tvDeviceNotConnectDesc.setText("连接设备：" + deviceName + " " + deviceAddress);

        // 返回按钮可点击
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setVisibility(View.VISIBLE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setEnabled(true);
    }

    /**
     * 显示绑定成功布局并开始倒计时
     */
    public final void showBindSuccess() {
        ((ActivityAddBluetoothDeviceBinding) getBinding()).rippleView.reset();
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDefault.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutConnecting.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutDeviceNotConnect.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutBindFail.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).layoutBindSuccess.setVisibility(View.VISIBLE);
        // State 4 blocks receiver rescans. The back icon is hidden; the countdown below finishes
        // the page unless DeviceDetailClickConsumer removes finishRunnable first.
        bindState = STATE_BIND_SUCCESS;
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivScanStatus.setVisibility(View.GONE);

        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setVisibility(View.GONE);
        ((ActivityAddBluetoothDeviceBinding) getBinding()).ivBack.setEnabled(true);

        // 倒计时
        countdownSeconds = 3;
        ((ActivityAddBluetoothDeviceBinding) getBinding()).tvBindCountdown.setText("3s");
        // The countdown ticks at 1, 2 and 3 s, and finish runs at 3 s, so the label reaches 1s
        // before the page closes.
        mainHandler.postDelayed(countdownRunnable, 1000);
        mainHandler.postDelayed(finishRunnable, 3000);
    }

    /**
     * 根据扫描设备的名称或 API 返回的 deviceType 确定设备类型
     * @param item 扫描到的蓝牙设备
     * @return 设备类型
     */
    public final DeviceType resolveDeviceType(BluetoothScanItem item) {
        // 优先使用 API 返回的 deviceType
        Device device = (Device) getViewModel().getDevice().getValue();
        // A type from the view model's current device is used only when it is watch, bracelet or
        // ring; otherwise the scan name decides.
        if (device != null) {
            DeviceType deviceType = device.getType();
            if (deviceType != null) {
                if (deviceType == DeviceType.SMART_WATCH ||
                        deviceType == DeviceType.SMART_BRACELET ||
                        deviceType == DeviceType.SMART_RING) {
                    return deviceType;
                }
            }
        }
        // 根据设备名称 fallback 确定类型
        DeviceType deviceType = DeviceType.SMART_BRACELET;
        String deviceName = item.getName();
        // The name checks are case-sensitive and run in order: W02… or XL10… is a watch, a name
        // containing AIZO is a ring, and BM02… or any other name is a bracelet. For example, w02-x
        // resolves to bracelet.
        if (StringsKt.startsWith(deviceName, "BM02", false)) {
            return deviceType;
        } else if (StringsKt.startsWith(deviceName, "W02", false) ||
                StringsKt.startsWith(deviceName, "XL10", false)) {
            return DeviceType.SMART_WATCH;
        } else if (StringsKt.contains(deviceName, "AIZO", false)) {
            return DeviceType.SMART_RING;
        }
        return deviceType;
    }

}
