/*
 * Wraps each screen's own view binding inside a shared parent layout that carries a loading
 * overlay, draws content under a transparent status bar, and then runs subclass hooks. onCreate
 * inflates the parent, asks the subclass for its binding through createBinding, and adds that root
 * into the parent's content container. It then injects route fields, sets up the window, and calls
 * initViews, initData and initListeners in that order, finally attaching a download-progress
 * observer to the lifecycle. showLoading, hideLoading and onBackPressed share one piece of state:
 * the visibility of the parent's loading view.
 */
package com.selbedex.crabapple.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.selbedex.crabapple.databinding.FragmentBaseBinding;

import com.therouter.TheRouter;

import app.ui.ToastUtils;

import app.update.DownloadProgressListener;
import app.update.DownloadProgressObserver;

import androidx.viewbinding.ViewBinding;

/**
 * 封装BaseActivity,注意使用vb界面需要全部使用vb
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public static final int NO_FLAG = 0;

    /**
     * Assigned in onCreate from createBinding, so it is null until then and getBinding must not be
     * called earlier.
     */
    public VB binding;
    /**
     * Holds the outer layout; its content container receives the subclass root and its
     * iosLoadingDialog is the overlay used by the loading methods.
     */
    public FragmentBaseBinding parentBinding;

    // 仅创建，未注册
    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("filePath") == null) {
                return;
            }
            intent.getBooleanExtra("hasPermission", false);
        }
    };

    @Override
    public final void attachBaseContext(Context newBase) {
        // Copies the incoming configuration and forces fontScale to 1.0 so the system font-size
        // setting never resizes text, e.g. a user scale of 1.3 becomes 1.0 in every subclass.
        Configuration newConfig = new Configuration(newBase.getResources().getConfiguration());
        newConfig.fontScale = 1.0f;
        Context context = newBase.createConfigurationContext(newConfig);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must exist before the child binding is created and added into its content
        // container.
        parentBinding = FragmentBaseBinding.inflate(LayoutInflater.from(this));
        binding = createBinding();
        getParentBinding().content.addView(getBinding().getRoot());
        setContentView(getParentBinding().getRoot());
        // Runs before the init hooks, so initViews and initData can already read injected fields.
        TheRouter.inject(this);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        );
        window.setStatusBarColor(Color.TRANSPARENT);
        // ORs onto the current flags so existing ones are kept; LAYOUT_FULLSCREEN lets content
        // draw under the status bar and LIGHT_STATUS_BAR switches to dark icons on the transparent
        // bar.
        int option = window.getDecorView().getSystemUiVisibility()
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(option);
        initViews();
        initData();
        initListeners();
        DownloadProgressListener progressListener = new DownloadProgressListener(this, false);
        getLifecycle().addObserver(new DownloadProgressObserver(progressListener));
    }

    /**
     * Return an uninflated-into-parent binding; onCreate attaches its root, so subclasses must not
     * call setContentView themselves.
     */
    public abstract VB createBinding();

    public final VB getBinding() {
        return binding;
    }

    public final FragmentBaseBinding getParentBinding() {
        return parentBinding;
    }

    public void initViews() {}

    public void initData() {}

    public void initListeners() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showToast(String msg) {
        ToastUtils.show2(ToastUtils.INSTANCE, msg);
    }

    @Override
    public void onBackPressed() {
        View dialog = getParentBinding().iosLoadingDialog.dialogLoadingView;
        // While the overlay is visible, back only hides it and leaves the activity open; a second
        // back then goes to the default handling.
        if (dialog.getVisibility() == View.VISIBLE) {
            hideLoading();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null or empty msg falls back to the default text "加载中...".
     */
    public final void showLoading(String msg) {
        View dialog = getParentBinding().iosLoadingDialog.dialogLoadingView;
        dialog.setVisibility(View.VISIBLE);
        getParentBinding().iosLoadingDialog.tipTextView
            .setText(msg != null && !msg.isEmpty() ? msg : "加载中...");
    }

    public final void hideLoading() {
        View dialog = getParentBinding().iosLoadingDialog.dialogLoadingView;
        dialog.setVisibility(View.GONE);
    }

}
