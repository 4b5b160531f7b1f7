/*
 * Binds the device switch dialog layout, whose root is a FrameLayout, exposing six child views as
 * final fields: three ImageViews, a nested FrameLayout, a TextView and a ViewPager2. Both inflate
 * overloads route to bind, which resolves the ids in sorted name order. bind either constructs the
 * binding or throws naming the first absent id. getRoot returns the same FrameLayout bind was
 * given, typed as FrameLayout rather than View.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewCenterShadow;

  @NonNull
  public final ViewPager2 vpDevices;

  /**
   * Trusts its arguments; bind is the only caller and has null-checked each.
   */
  private DialogDeviceSwitchBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView btnConfirm, @NonNull FrameLayout flContainer, @NonNull TextView tvTitle,
      @NonNull ImageView viewCenterShadow, @NonNull ViewPager2 vpDevices) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flContainer = flContainer;
    this.tvTitle = tvTitle;
    this.viewCenterShadow = viewCenterShadow;
    this.vpDevices = vpDevices;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent here, so a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // btnCancel and btnConfirm are ImageViews, so these casts fail with ClassCastException if
      // the layout declares another view class at these ids.
      ImageView btnCancel = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center_shadow;
      ImageView viewCenterShadow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (viewCenterShadow == null) {
        break missingId;
      }

      id = R.id.vp_devices;
      // Last lookup; if it passes, every field has a non-null view.
      ViewPager2 vpDevices = (ViewPager2) ViewUtils.findDescendantById(id, rootView);
      if (vpDevices == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind is handed some other
      // view type.
      return new DialogDeviceSwitchBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          flContainer, tvTitle, viewCenterShadow, vpDevices);
    }
    // Example: a layout lacking tv_title breaks out with id at R.id.tv_title, so the message names
    // tv_title, and view_center_shadow and vp_devices are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
