/*
 * Binds the item_device_switch layout, an image and a status view under a ConstraintLayout root,
 * to typed fields. inflate builds the tree and passes its root to bind, which finds both children
 * in order and throws, naming the first missing id, if either is absent.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Typed only as View, so callers get just the base View methods on it, such as visibility or
   * background.
   */
  @NonNull
  public final View viewOnlineDot;

  private ItemDeviceSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull View viewOnlineDot) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.viewOnlineDot = viewOnlineDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's XML layout params are not applied by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the item root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_device_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewUtils.findDescendantById(id, rootView);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.view_online_dot;
      // A null here is a missing view just as for the image above. id already holds
      // view_online_dot, so the message names it.
      View viewOnlineDot = ViewUtils.findDescendantById(id, rootView);
      if (viewOnlineDot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException at this
      // cast.
      return new ItemDeviceSwitchBinding((ConstraintLayout) rootView, ivDeviceImage,
          viewOnlineDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
