/*
 * Binds the views of the notification test layout. inflate creates the layout and hands its root
 * to bind. bind looks up each required child by id and builds an instance that holds them in final
 * fields. bind throws NullPointerException naming the first absent id, so a layout edit that drops
 * or renames one of these ids fails on the first inflation. getRoot returns the top view, cast to
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.selbedex.crabapple.R;

/**
 * Holds the views of R.layout.activity_notification_test.
 */
public final class ActivityNotificationTestBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckPermission;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnRunDiagnostics;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvOverallStatus;

  @NonNull
  public final TextView tvServiceStatus;

  private ActivityNotificationTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckPermission,
      @NonNull Button btnRefresh,
      @NonNull Button btnRunDiagnostics,
      @NonNull ImageView ivBack,
      @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvOverallStatus,
      @NonNull TextView tvServiceStatus) {
    this.rootView = rootView;
    this.btnCheckPermission = btnCheckPermission;
    this.btnRefresh = btnRefresh;
    this.btnRunDiagnostics = btnRunDiagnostics;
    this.ivBack = ivBack;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvOverallStatus = tvOverallStatus;
    this.tvServiceStatus = tvServiceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and false keeps
    // the inflater from attaching it. When attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_notification_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    // Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_check_permission;
      // findChildViewById searches only below rootView, not rootView itself. It returns null when
      // rootView is not a ViewGroup, and then this first lookup already breaks.
      Button btnCheckPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPermission == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_run_diagnostics;
      Button btnRunDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (btnRunDiagnostics == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_overall_status;
      TextView tvOverallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallStatus == null) {
        break missingId;
      }

      id = R.id.tv_service_status;
      TextView tvServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatus == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityNotificationTestBinding((ConstraintLayout) rootView, btnCheckPermission, btnRefresh, btnRunDiagnostics, ivBack, tvConnectionStatus, tvDeviceStatus, tvOverallStatus, tvServiceStatus);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
