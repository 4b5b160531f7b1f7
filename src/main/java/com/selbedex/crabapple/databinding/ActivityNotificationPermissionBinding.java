/*
 * Binds the notification-permission screen. inflate builds activity_notification_permission, and
 * bind finds six required views: two Buttons, one ImageView and three TextViews. The private
 * constructor then stores them with the ConstraintLayout root. Each call yields an independent
 * binding.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * {@code ActivityNotificationPermissionBinding} 类：
 * - **业务概述**：该类是 `activity_notification_permission.xml` 布局文件对应的 ViewBinding 实现，使得代码能够以类型安全的方式访问视图。
 */
public final class ActivityNotificationPermissionBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot and typed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * - **按钮**：前往设置按钮。
   */
  @NonNull
  public final Button btnGoToSettings;

  /**
   * - **按钮**：稍后按钮。
   */
  @NonNull
  public final Button btnLater;

  /**
   * - **顶部导航**：返回上一页
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * - **文本**：描述文本。
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * - **文本**：状态文本。
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * - **文本**：标题文本。
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * tvDescription, tvStatus and tvTitle share a type, as do the two Buttons, so parameter
   * positions must match the argument order of the call in bind.
   */
  private ActivityNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToSettings, @NonNull Button btnLater, @NonNull ImageView ivBack,
      @NonNull TextView tvDescription, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoToSettings = btnGoToSettings;
    this.btnLater = btnLater;
    this.ivBack = ivBack;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false. Manual attaching requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPermissionBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出代码块，并按其资源名抛出异常
    int id;
    missingId: {
      // Every ID in this layout is camelCase, unlike the iv_back used by several other bindings,
      // so here the back button must carry the ID ivBack.
      id = R.id.btnGoToSettings;
      Button btnGoToSettings = ViewUtils.findDescendantById(id, rootView);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.btnLater;
      Button btnLater = ViewUtils.findDescendantById(id, rootView);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewUtils.findDescendantById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewUtils.findDescendantById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityNotificationPermissionBinding((ConstraintLayout) rootView, btnGoToSettings,
          btnLater, ivBack, tvDescription, tvStatus, tvTitle);
    }
    // id holds the first failed lookup; for example, a missing tvStatus gives a message ending in
    // id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
