/*
 * Gives typed access to the four child views of the item_device layout: two image views and two
 * text views. inflate creates the tree from the layout and passes its root to bind. bind looks up
 * the children one by one and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDeviceExtraInfo;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivMore, @NonNull TextView tvDeviceExtraInfo,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivMore = ivMore;
    this.tvDeviceExtraInfo = tvDeviceExtraInfo;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the item is left unattached and the inflater drops the root's XML
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params. Attaching is done separately below, so the root
    // passed to bind is always the item itself.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_device_icon;
      // id is reassigned before every lookup, so after a break it names the view that failed. For
      // example, a missing iv_more ends the search before tv_device_extra_info is tried.
      ImageView ivDeviceIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewUtils.findDescendantById(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_device_extra_info;
      TextView tvDeviceExtraInfo = ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceExtraInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ItemDeviceBinding((ConstraintLayout) rootView, ivDeviceIcon, ivMore,
          tvDeviceExtraInfo, tvDeviceName);
    }
    // Only the break path reaches this line; the exception text carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
