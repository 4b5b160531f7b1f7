/*
 * Guides the user to grant notification listener access: on creation and on every resume,
 * refreshPermissionStatus checks the access through NotificationAccessHelper, showing a toast and
 * closing the page once it is granted, or filling in the status and explanation texts otherwise.
 * The back icon, the settings button and the later button each get their own click listener.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityNotificationPermissionBinding;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ToastUtils;

import app.touch.TouchAreaUtils;

import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.FinishClickListener;

/**
 * 通知权限引导页面
 * <p>
 * 当用户未开启通知权限时，引导用户跳转到系统设置页面开启
 */
public final class NotificationPermissionActivity extends BaseActivity {

    /**
     * Passed as the first argument to the back and settings listeners.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public final ViewBinding createBinding() {
        ActivityNotificationPermissionBinding binding = ActivityNotificationPermissionBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void onResume() {
        // Refreshing here, not just in initData, lets access granted while the page was away, such
        // as in system settings, close it on return.
        super.onResume();
        // 每次回到页面时刷新权限状态
        refreshPermissionStatus();
    }

    @Override
    public final void initData() {
        // 初始化时刷新权限状态
        refreshPermissionStatus();
    }

    @Override
    public final void initListeners() {
        View imageView = ((ActivityNotificationPermissionBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        // Enlarges the touch area of the small back icon before its listener is set.
        TouchAreaUtils.expandTouchArea(imageView, 15, 15);
        imageView.setOnClickListener(new ActionClickListener2(DEFAULT_CODE, this));
        ((ActivityNotificationPermissionBinding) getBinding()).btnGoToSettings.setOnClickListener(new DialogClickListener(DEFAULT_CODE, this));
        ((ActivityNotificationPermissionBinding) getBinding()).btnLater.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * 刷新权限状态显示，已开启时提示并关闭页面
     */
    public final void refreshPermissionStatus() {
        boolean isEnabled = NotificationAccessHelper.isNotificationListenerEnabled(this);
        // When access is on, tvStatus and tvDescription are left untouched because the page
        // finishes right away.
        if (isEnabled) {
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            ToastUtils.show2(toastUtils, "通知权限已开启");
            finish();
        } else {
            ((ActivityNotificationPermissionBinding) getBinding()).tvStatus.setText("未开启通知权限");
            ((ActivityNotificationPermissionBinding) getBinding()).tvDescription.setText("为了实现以下功能，需要开启通知权限：\n\n1. 微信消息提醒\n2. QQ消息提醒\n3. 淘宝订单提醒\n4. 抖音消息提醒\n5. 其他App消息提醒\n6. 来电提醒\n\n请点击\"去设置\"按钮，在系统设置中开启通知权限。");
        }
    }
}
