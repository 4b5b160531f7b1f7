/*
 * Shows whether notification handling can work: refreshStatus, run in initData and on every
 * resume, reads three conditions and paints one row each plus an overall row. The conditions are
 * whether notification listener access is granted, whether NotificationMonitorService's
 * listenerConnected flag is set, and whether DeviceHub reports a connection. Back, diagnostics,
 * permission-check and refresh buttons each get their own listener.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityNotificationTestBinding;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;
import com.selbedex.crabapple.iot.notification.NotificationMonitorService;

import kotlin.jvm.internal.Intrinsics;

import app.touch.TouchAreaUtils;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DiagnosticClickListener;
import app.ui.handlers.NotificationPermissionClickListener;
import app.ui.handlers.NotificationTestClickListener;

import java.util.Set;

import device.sync.DeviceHub;

/**
 * 通知功能测试页面
 * <p>
 * 用于诊断通知功能是否正常工作
 */
public final class NotificationTestActivity extends BaseActivity {

    /**
     * Passed as the first argument to the back and diagnostics listeners.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public final ViewBinding createBinding() {
        // The inflated binding is later reached through getBinding() and cast to
        // ActivityNotificationTestBinding in every other method.
        ActivityNotificationTestBinding binding = ActivityNotificationTestBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the status on every return to the page, since access, listener connection and
        // device link can all change while it is in the background.
        refreshStatus();
    }

    @Override
    public final void initData() {
        refreshStatus();
    }


    @Override
    public final void initListeners() {
        View imageView = ((ActivityNotificationTestBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        // Enlarges the back icon's touch area before its listener is attached.
        TouchAreaUtils.expandTouchArea(imageView, 15, 15);
        imageView.setOnClickListener(new ActionClickListener(DEFAULT_CODE, this));
        ((ActivityNotificationTestBinding) getBinding()).btnRunDiagnostics.setOnClickListener(new DiagnosticClickListener(DEFAULT_CODE, this));
        ((ActivityNotificationTestBinding) getBinding()).btnCheckPermission.setOnClickListener(new NotificationPermissionClickListener(this));
        ((ActivityNotificationTestBinding) getBinding()).btnRefresh.setOnClickListener(new NotificationTestClickListener(this));
    }

    /**
     * 刷新状态
     */
    public final void refreshStatus() {
        // Each true flag shows a check mark in holo_green_light and each false one a cross in
        // holo_red_light; the overall row is green only if all three are true, so access granted
        // and listener connected with no device still shows the problem line.
        boolean isServiceEnabled = NotificationAccessHelper.isNotificationListenerEnabled(this);
        Set<String> dialerPackages = NotificationMonitorService.dialerPackages;
        // listenerConnected is a static field read directly, so the row reflects whatever
        // NotificationMonitorService last stored there.
        boolean isConnected = NotificationMonitorService.listenerConnected;
        boolean isDeviceConnected = DeviceHub.getInstance().isConnected(null);

        // 更新服务状态
        ((ActivityNotificationTestBinding) getBinding()).tvServiceStatus.setText(isServiceEnabled ? "✓ 已启用" : "✗ 未启用");
        ((ActivityNotificationTestBinding) getBinding()).tvServiceStatus.setTextColor(getResources().getColor(isServiceEnabled ? android.R.color.holo_green_light : android.R.color.holo_red_light, null));

        // 更新连接状态
        ((ActivityNotificationTestBinding) getBinding()).tvConnectionStatus.setText(isConnected ? "✓ 已连接" : "✗ 未连接");
        ((ActivityNotificationTestBinding) getBinding()).tvConnectionStatus.setTextColor(getResources().getColor(isConnected ? android.R.color.holo_green_light : android.R.color.holo_red_light, null));

        // 更新设备连接状态
        ((ActivityNotificationTestBinding) getBinding()).tvDeviceStatus.setText(!isDeviceConnected ? "✗ 未连接" : "✓ 已连接");
        ((ActivityNotificationTestBinding) getBinding()).tvDeviceStatus.setTextColor(getResources().getColor(isDeviceConnected ? android.R.color.holo_green_light : android.R.color.holo_red_light, null));

        // 更新总体状态
        boolean isNormal = isServiceEnabled && isConnected && isDeviceConnected;
        ((ActivityNotificationTestBinding) getBinding()).tvOverallStatus.setText(isNormal ? "✓ 一切正常" : "✗ 存在问题");
        ((ActivityNotificationTestBinding) getBinding()).tvOverallStatus.setTextColor(getResources().getColor(isNormal ? android.R.color.holo_green_light : android.R.color.holo_red_light, null));
    }
}
