/*
 * Binds the view_device_status layout, whose root is a ConstraintLayout, to an icon, a linear
 * layout, a name text view and a status dot view. Either inflate overload builds the tree and
 * hands it to bind. bind checks the four ids in order and builds the object only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ViewDeviceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout layoutDeviceStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View viewStatusDot;

  /**
   * Called only from bind after every lookup has succeeded, so each field holds a view found in
   * that single pass.
   */
  private ViewDeviceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull LinearLayout layoutDeviceStatus,
      @NonNull TextView tvDeviceName, @NonNull View viewStatusDot) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.tvDeviceName = tvDeviceName;
    this.viewStatusDot = viewStatusDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens through addView, so
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.view_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceStatusBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.layout_device_status;
      LinearLayout layoutDeviceStatus = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_status_dot;
      // No cast here, so a view of any type with this id is accepted. The other three lookups
      // throw ClassCastException if their view has a different type.
      View viewStatusDot = ViewUtils.findDescendantById(id, rootView);
      if (viewStatusDot == null) {
        break missingId;
      }

      return new ViewDeviceStatusBinding((ConstraintLayout) rootView, ivDeviceIcon,
          layoutDeviceStatus, tvDeviceName, viewStatusDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
