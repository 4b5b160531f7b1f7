/*
 * Drives the device list screen: it inflates FragmentDeviceBinding, lazily gets a HomeViewModel,
 * and copies the view model's device list, loading flag, error message and count into views.
 * onViewReady builds the add-device and delete popups and their callbacks, initViews creates the
 * adapter, and initListeners wires clicks that depend on both. When the connected device is
 * switched, connectDevice saves the previously connected device and connectPendingDevice
 * reconnects it once. cancelPendingCallbacks removes the 15-second timeout task and the DeviceHub
 * listener. onBindingDestroy sets isStopped, after which handleConnectionLost does nothing.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AddDevicePopup;
import app.dialog.PopupMenuDismissListener;
import app.dialog.PopupMenuHelper;
import app.dialog.PopupToggleConsumer;
import app.callbacks.DeviceRunnable;
import app.touch.TouchAreaUtils;
import app.ui.PermissionRequester;
import app.ui.StackTraceConsumer;
import app.ui.ViewUtils;
import app.ui.handlers.HeartRateDialogClickListener;
import app.ui2.CommonDialog;
import app.ui3.DeviceAdapter;
import device.sync.DeviceDataListener;
import device.sync.DeviceHub;
import user.session.UserSession;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentDeviceBinding;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.selbedex.crabapple.iot.viewmodel.HomeViewModel;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class DeviceFragment extends BaseFragment<FragmentDeviceBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Menu offering scan, Bluetooth and manual add. Both the more button and the add button open
     * it.
     */
    public AddDevicePopup addDevicePopupMenu;
    public DeviceAdapter deviceAdapter;
    /**
     * Per-item menu whose PopupWindow is built on first use in initListeners; its listener tints
     * anchorView while it is shown.
     */
    public PopupMenuHelper deleteDevicePopupMenu;
    /**
     * Device and anchor icon from the most recent item action. The delete confirmation reads
     * selectedDevice, and the tint listener reads anchorView.
     */
    public Device selectedDevice;
    public View anchorView;
    public boolean isPending;
    /**
     * Member of DeviceHub.getInstance().listeners; cancelPendingCallbacks removes it from that set
     * and clears this field.
     */
    public DeviceDataListener pendingListener;
    /**
     * Runnable posted on the binding root by scheduleTimeout, so it can only be cancelled through
     * that same view.
     */
    public DeviceFragmentTask timeoutTask;
    /**
     * Once true, handleConnectionLost returns at once. handleConnectionLost sets it itself, and
     * onBindingDestroy sets it too.
     */
    public boolean isStopped;
    /**
     * True while pendingDeviceId and pendingDeviceType hold the device that was current before
     * connectDevice switched away; connectPendingDevice clears all three.
     */
    public boolean hasPendingConnect;
    /** Set once the first resumed run has loaded the full device list (app.callbacks.DeviceRunnable kind 1). */
    public boolean deviceListLoaded;
    public String pendingDeviceId;
    public DeviceType pendingDeviceType;

    /**
     * HomeViewModel lazy, read only through getViewModel.
     */
    public final kotlin.Lazy viewModelLazy;

    public DeviceFragment() {
        // Lazily resolves the HomeViewModel scoped to this fragment
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // NONE mode uses no locking, so this owner lazy must only be read from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(ownerLazy);
        // DeviceRepositoryFactory.INSTANCE is a static non-null instance, so the view model comes
        // from HomeViewModelFactory over IotApiRepository.
        Function0 factoryProducer = DeviceRepositoryFactory.INSTANCE;
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass, storeProducer, extrasProducer,
                factoryProducer == null ? new FactoryProvider(this, ownerLazy) : factoryProducer);
    }

    /**
     * Static accessor that helper classes such as DeviceCountObserver use to reach the binding.
     */
    public static final FragmentDeviceBinding bindingOf(DeviceFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Each part is null-checked and its field is cleared afterwards, so a second call has nothing
     * left to remove.
     */
    public final void cancelPendingCallbacks() {
        DeviceFragmentTask deviceFragmentTask = this.timeoutTask;
        if (deviceFragmentTask != null) {
            this.getBinding().getRoot().removeCallbacks(deviceFragmentTask);
        }
        this.timeoutTask = null;
        DeviceDataListener deviceDataListener = this.pendingListener;
        if (deviceDataListener != null) {
            Set set = DeviceHub.getInstance().listeners;
            if (set != null) {
                set.remove(deviceDataListener);
            }
        }
        this.pendingListener = null;
    }

    /**
     * Does nothing but clear hasPendingConnect when deviceId already matches the hub's current id,
     * ignoring case (for example "ab12" matches "AB12"). Otherwise it saves the hub's current id
     * and type for connectPendingDevice and then connects.
     */
    public final void connectDevice(String deviceId, DeviceType deviceType) {
        DeviceHub deviceManager = DeviceHub.getInstance();
        String currentDeviceId = deviceManager.currentDeviceId;
        if (currentDeviceId != null && StringsKt.equals(currentDeviceId, deviceId, true)) {
            this.hasPendingConnect = false;
            return;
        }
        // Read before connect() is called, while the hub still reports the previous device.
        this.pendingDeviceId = currentDeviceId;
        this.pendingDeviceType = deviceManager.currentType;
        this.hasPendingConnect = true;
        deviceManager.connect(deviceId, deviceType);
    }

    /**
     * With shouldRemoveDevice true, it forgets the saved previous device, removes the device from
     * DeviceHub by imei and deletes it from the view model by deviceId. With false, it reconnects
     * the saved device, hides loading and shows a failure toast.
     */
    public final void handleConnectionLost(String deviceId, String imei, boolean shouldRemoveDevice) {
        if (this.isStopped) {
            return;
        }
        this.isStopped = true;
        cancelPendingCallbacks();
        // A detached fragment has no UI to update, so only the saved-device state is resolved: it
        // is reconnected or discarded.
        if (!isAdded()) {
            if (!shouldRemoveDevice) {
                connectPendingDevice();
                return;
            }
            this.hasPendingConnect = false;
            this.pendingDeviceId = null;
            this.pendingDeviceType = null;
            return;
        }
        if (shouldRemoveDevice) {
            this.hasPendingConnect = false;
            this.pendingDeviceId = null;
            this.pendingDeviceType = null;
            DeviceHub.getInstance().removeDevice(imei);
            getViewModel().deleteDevice(deviceId);
        } else {
            connectPendingDevice();
            hideLoading();
            showToast("设备断连失败 请重试");
        }
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel)this.viewModelLazy.getValue();
    }

    /**
     * Runs at most once per connectDevice: the flag and the saved fields are cleared right after
     * connect, so later calls return early.
     */
    public final void connectPendingDevice() {
        if(!this.hasPendingConnect) {
            return;
        }
        DeviceHub.getInstance().connect(this.pendingDeviceId, this.pendingDeviceType);
        this.hasPendingConnect = false;
        this.pendingDeviceId = null;
        this.pendingDeviceType = null;
    }

    /**
     * The task is stored in timeoutTask so cancelPendingCallbacks can remove it before the delay
     * ends.
     */
    public final void scheduleTimeout(String deviceId, String imei) {
        // Gives up after 15 seconds
        DeviceFragmentTask task = this.timeoutTask = new DeviceFragmentTask(this, deviceId, 0, imei);
        this.getBinding().getRoot().postDelayed(task, 15000L);
    }

    @Override  // com.selbedex.crabapple.base.BaseFragment
    public final FragmentDeviceBinding createContentBinding(LayoutInflater inflater, FrameLayout frameLayout) {
        // attachToParent is false, so the returned root is not yet attached to frameLayout.
        FragmentDeviceBinding binding = FragmentDeviceBinding.inflate(inflater, frameLayout, false);
        return binding;
    }

    @Override  // com.selbedex.crabapple.base.BaseFragment
    public final void onBindingDestroy() {
        this.isStopped = true;
        this.cancelPendingCallbacks();
        this.connectPendingDevice();
    }

    @Override  // com.selbedex.crabapple.base.BaseFragment
    public final void onViewReady() {
        // Builds both popups and their callbacks. The click handlers from initListeners
        // dereference these menus, so this must have run before any of them fires.
        Context context = this.requireContext();
        this.addDevicePopupMenu = new AddDevicePopup(context);
        Context context1 = this.requireContext();
        PopupMenuHelper deleteMenu = new PopupMenuHelper(context1);
        deleteMenu.listener = new PopupMenuHelper.Listener() {
            // anchorView must be an ImageView, or this cast throws ClassCastException.
            @Override  // app.dialog.PopupMenuHelper$Listener
            public final void onShown() {
                View view = DeviceFragment.this.anchorView;
                if(view != null) {
                    ((ImageView)view).setColorFilter(Color.parseColor("#4963F4"));
                }
            }

            // Passing a null colour filter removes the tint applied in onShown.
            @Override  // app.dialog.PopupMenuHelper$Listener
            public final void onDismissed() {
                View view = DeviceFragment.this.anchorView;
                if(view != null) {
                    ((ImageView)view).setColorFilter(null);
                }
            }
        };
        this.deleteDevicePopupMenu = deleteMenu;
        // Requests CAMERA with a rationale text; DeviceScanPermissionCallback handles the result.
        this.addDevicePopupMenu.scanCallback = new Function0() {
            @Override
            public final Object invoke() {
                DeviceFragment fragment = DeviceFragment.this;
                FragmentActivity activity = fragment.requireActivity();
                PermissionRequester.requestPermissions(activity, ArraysKt.toList(new String[]{"android.permission.CAMERA"}), "扫码需要获取相机权限", new DeviceScanPermissionCallback(fragment), false);
                return Unit.INSTANCE;
            }
        };
        // Closes the add menu first. If Bluetooth permissions are held, it goes straight to
        // checkLocationAndBluetooth; otherwise it shows an explanation dialog whose confirm button
        // is handled by BluetoothPermissionClickListener.
        this.addDevicePopupMenu.bluetoothCallback = new Function0() {
            @Override
            public final Object invoke() {
                DeviceFragment fragment = DeviceFragment.this;
                fragment.addDevicePopupMenu.dismissPopup();
                FragmentActivity activity = fragment.requireActivity();
                if(PermissionRequester.hasPermissions(activity, PermissionRequester.getBluetoothPermissions())) {
                    DeviceFragment.checkLocationAndBluetooth(fragment);
                    return Unit.INSTANCE;
                }
                View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_bluetooth_permission, null, false);  // layout:dialog_bluetooth_permission
                AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).setView(view).create();
                View confirmButton = view.findViewById(R.id.btn_confirm);  // id:btn_confirm
                View backButton = view.findViewById(R.id.iv_Back);  // id:iv_Back
                // Both dialog buttons get their touch areas expanded by 10dp values converted to
                // pixels.
                TouchAreaUtils.expandTouchArea(backButton, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
                backButton.setOnClickListener(new HeartRateDialogClickListener(2, dialog));
                TouchAreaUtils.expandTouchArea(confirmButton, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
                confirmButton.setOnClickListener(new BluetoothPermissionClickListener(dialog, fragment));
                dialog.show();
                // The window is styled after show(): a rounded white background, gravity 0x11
                // (Gravity.CENTER), and a fixed 300 by 330 dp size. Each getWindow() result is
                // null-checked.
                Window window = dialog.getWindow();
                if(window != null) {
                    window.setBackgroundDrawableResource(R.drawable.rounded_corner_white_radius_16);
                }
                Window window1 = dialog.getWindow();
                if(window1 != null) {
                    window1.setGravity(0x11);
                }
                Window window2 = dialog.getWindow();
                if(window2 != null) {
                    window2.setLayout(ViewUtils.dpToPxInt(300), ViewUtils.dpToPxInt(330));
                }
                return Unit.INSTANCE;
            }
        };
        // Manual add navigates to the /device/add route.
        this.addDevicePopupMenu.addDeviceCallback = new Function0() {
            @Override
            public final Object invoke() {
                LinkedList<AutowiredParser> routeQueue = TheRouter.getParserList();
                new Navigator("/device/add").navigation(DeviceFragment.this.requireContext());
                return Unit.INSTANCE;
            }
        };
        // Opens the delete confirmation for selectedDevice. A null device does nothing, and a null
        // or empty IMEI only shows a toast, because the confirm action needs the IMEI.
        this.deleteDevicePopupMenu.onDismissCallback = new Function0() {
            @Override
            public final Object invoke() {
                DeviceFragment fragment = DeviceFragment.this;
                Device device = fragment.selectedDevice;
                if(device == null) {
                    return Unit.INSTANCE;
                }
                String imei = device.getImei();
                int deviceType = device.getDeviceType();
                if(imei == null || imei.length() == 0) {
                    fragment.showToast("设备IMEI无效，无法删除");
                    return Unit.INSTANCE;
                }
                Context dialogContext = fragment.requireContext();
                CommonDialog commonDialog = new CommonDialog(dialogContext);
                commonDialog.title = "删除设备";
                commonDialog.content = "确定要删除" + device.getName() + "吗？";
                // The confirm action gets the imei and deviceType captured here, so later changes
                // to selectedDevice do not affect it.
                DeviceAddDialogAction confirmAction = new DeviceAddDialogAction(fragment, imei, deviceType);
                commonDialog.rightText = "确定";
                commonDialog.rightClickAction = confirmAction;
                commonDialog.leftText = "取消";
                commonDialog.leftClickAction = DismissDialogAction.INSTANCE;
                commonDialog.setCancelable(false);
                commonDialog.show();
                return Unit.INSTANCE;
            }
        };
        TextView tvPhone = this.getBinding().tvPhone;
        UserInfo info = UserSession.getUserInfo();
        String phoneNumber = info == null ? null : info.getPhoneNumber();
        if(phoneNumber == null) {
            phoneNumber = "";
        }
        // Numbers of 11 or more characters are masked: replaceRange(3, 7) replaces characters 3 to
        // 6 with ****, so an 11-digit number keeps its first 3 and last 4 digits. Shorter numbers
        // are shown as-is, and a missing user or number shows empty text.
        tvPhone.setText(phoneNumber.length() != 0 && phoneNumber.length() >= 11
                ? StringsKt.replaceRange(phoneNumber, 3, 7, "****").toString() : phoneNumber);
    }

    @Override  // com.selbedex.crabapple.base.BaseFragment
    public final void initObservers() {
        // All four observers are bound to the view lifecycle owner, so LiveData stops delivering
        // to them once the view is destroyed.
        this.getViewModel().getDeviceList().observe(this.getViewLifecycleOwner(), new DeviceListObserver(this));
        this.getViewModel().isLoading().observe(this.getViewLifecycleOwner(), new DeviceConnectionObserver(this));
        this.getViewModel().getErrorMessage().observe(this.getViewLifecycleOwner(), new DeviceMessageObserver(this));
        LiveData deviceCount = this.getViewModel().getDeviceCount();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        DeviceCountObserver countObserver = new DeviceCountObserver(this);
        // The count observer is a Kotlin Function1, not an androidx Observer, so ObserverAdapter
        // bridges it.
        deviceCount.observe(viewLifecycleOwner, new ObserverAdapter(countObserver));
    }

    @Override  // com.selbedex.crabapple.base.BaseFragment
    public final void initViews() {
        // initListeners sets callbacks on deviceAdapter, so this must run first or those
        // assignments throw NullPointerException.
        this.deviceAdapter = new DeviceAdapter();
        RecyclerView rvDeviceList = this.getBinding().rvDeviceList;
        rvDeviceList.setAdapter(this.deviceAdapter);
        TextView tvPhone = this.getBinding().tvPhone;
        UserInfo info = UserSession.getUserInfo();
        String phoneNumber = info == null ? null : info.getPhoneNumber();
        if(phoneNumber == null) {
            phoneNumber = "";
        }
        tvPhone.setText(phoneNumber.length() != 0 && phoneNumber.length() >= 11
                ? StringsKt.replaceRange(phoneNumber, 3, 7, "****").toString() : phoneNumber);
    }

    @Override  // com.selbedex.crabapple.base.BaseFragment
    public final void initListeners() {
        // Opens the detail route, passing the device IMEI under the key deviceId and its type
        // under deviceType.
        this.deviceAdapter.onItemClick = new Function1() {
            @Override
            public final Object invoke(Object item) {
                Device device = (Device)item;
                LinkedList<AutowiredParser> routeQueue = TheRouter.getParserList();
                Navigator navigator = new Navigator("/device/detail");
                String imei = device.getImei();
                BaseBundle extras = navigator.getExtras();
                extras.putString("deviceId", imei);
                extras.putInt("deviceType", device.getDeviceType());
                navigator.navigation(DeviceFragment.this.getContext());
                return Unit.INSTANCE;
            }
        };
        // Records the device and anchor for the delete flow, builds the delete popup on first use,
        // tints the anchor through the listener, then shows the popup below the anchor.
        this.deviceAdapter.onItemAction = new Function2() {
            @Override
            public final Object invoke(Object item, Object anchor) {
                Device device = (Device)item;
                View view = (View)anchor;
                DeviceFragment fragment = DeviceFragment.this;
                fragment.selectedDevice = device;
                fragment.anchorView = view;
                PopupMenuHelper menu = fragment.deleteDevicePopupMenu;
                // One-time setup guarded by initialized: it inflates the menu layout and creates a
                // focusable, outside-touchable PopupWindow sized to wrap content (-2). It also
                // lets through at most one delete tap per 500 ms.
                if(!menu.initialized) {
                    menu.initialized = true;
                    View contentView = LayoutInflater.from(menu.context).inflate(R.layout.popup_menu_delete_device, null);
                    menu.contentView = contentView;
                    (menu.popupMenu = new PopupWindow(menu.contentView, -2, -2, true)).setAnimationStyle(android.R.style.Animation_Dialog);
                    menu.popupMenu.setOutsideTouchable(true);
                    menu.popupMenu.setFocusable(true);
                    View deleteView = menu.contentView.findViewById(R.id.ll_delete_device);
                    TouchAreaUtils.expandTouchArea(deleteView, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
                    RxView.clicks(deleteView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new PopupToggleConsumer(deleteView, menu), StackTraceConsumer.INSTANCE);
                    menu.popupMenu.setOnDismissListener(new PopupMenuDismissListener(menu));
                }
                PopupMenuHelper.Listener listener = menu.listener;
                if(listener != null) {
                    listener.onShown();
                }
                menu.popupMenu.setWidth(-2);
                menu.popupMenu.setHeight(-2);
                // A negative x offset of 45dp moves the menu left of the anchor's left edge.
                menu.popupMenu.showAsDropDown(view, ViewUtils.dpToPxInt(-45), 0);
                return Unit.INSTANCE;
            }
        };
        ImageView btnMore = this.getBinding().btnMore;
        // Here 15 is passed directly, while the other touch-area expansions pass 10dp converted
        // with dpToPxInt.
        TouchAreaUtils.expandTouchArea(btnMore, 15, 15);
        Observable<Unit> moreClicks = RxView.clicks(btnMore);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap opens the popup only once.
        Observable moreThrottled = moreClicks.throttleFirst(500L, unit);
        MoreClickConsumer moreClickConsumer = new MoreClickConsumer<>(btnMore, this);
        StackTraceConsumer errorConsumer = StackTraceConsumer.INSTANCE;
        moreThrottled.subscribe(moreClickConsumer, errorConsumer);
        TextView tvAddDevice = this.getBinding().btnAddDevice;
        // Same 500 ms throttle and the same add-device popup as the more button.
        RxView.clicks(tvAddDevice).throttleFirst(500L, unit).subscribe(new AddClickConsumer(tvAddDevice, this), errorConsumer);
    }

    /**
     * Checks run in a fixed order. With location services off, it shows a dialog that offers
     * OpenLocationSettingsAction. With location on but Bluetooth off, it shows a toast. With both
     * on, it navigates to /device/addBluetooth.
     */
    public static final void checkLocationAndBluetooth(DeviceFragment fragment) {
        // requireContext would throw on a detached fragment, so the method returns early instead.
        if(!fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext();
        Object systemService = context.getSystemService("location");
        LocationManager locationManager = systemService instanceof LocationManager ? ((LocationManager)systemService) : null;
        // On API 28 and later, LocationManager.isLocationEnabled decides. Older versions count
        // location as on if either the gps or the network provider is enabled. A missing
        // LocationManager counts as off.
        if((locationManager == null ? false : (Build.VERSION.SDK_INT >= 28 ? locationManager.isLocationEnabled() : locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")))) {
            if(!DeviceHub.getInstance().isBluetoothEnabled(fragment.requireContext())) {
                fragment.showToast("请先打开手机蓝牙");
                return;
            }
            LinkedList<AutowiredParser> routeQueue = TheRouter.getParserList();
            new Navigator("/device/addBluetooth").navigation(fragment.requireActivity());
            return;
        }
        Context context1 = fragment.requireContext();
        CommonDialog commonDialog = new CommonDialog(context1);
        commonDialog.title = "请开启位置信息";
        commonDialog.content = "扫描并添加蓝牙设备需要开启系统位置信息，请前往设置打开。";
        OpenLocationSettingsAction openSettingsAction = new OpenLocationSettingsAction(fragment);
        commonDialog.rightText = "去开启";
        commonDialog.rightClickAction = openSettingsAction;
        commonDialog.leftText = "取消";
        commonDialog.leftClickAction = LocationDialogDismissAction.INSTANCE;
        commonDialog.show();
    }

    /**
     * Each resume posts a DeviceRunnable with kind 1 on the root view 300 ms later;
     * cancelPendingCallbacks does not remove it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.getBinding().getRoot().postDelayed(new DeviceRunnable(1, this), 300L);
    }
}
