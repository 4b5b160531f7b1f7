/*
 * Binds the delete-device popup menu layout. inflate builds R.layout.popup_menu_delete_device, and
 * bind looks up one view, ll_delete_device, as a TextView and pairs it with the root LinearLayout.
 * If the view is missing, a NullPointerException carries its resource name.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class PopupMenuDeleteDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its ll prefix, this field is a TextView, and bind casts the view with id
   * ll_delete_device to TextView.
   */
  @NonNull
  public final TextView llDeleteDevice;

  private PopupMenuDeleteDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView llDeleteDevice) {
    this.rootView = rootView;
    this.llDeleteDevice = llDeleteDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root. It is added to parent only
    // when requested, and parent must then be non-null.
    final View root = inflater.inflate(R.layout.popup_menu_delete_device, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuDeleteDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_delete_device;
      // If the view with this id is a layout rather than a TextView, this cast throws
      // ClassCastException instead of the missing-view exception.
      TextView llDeleteDevice = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (llDeleteDevice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the single lookup succeeds.
      return new PopupMenuDeleteDeviceBinding((LinearLayout) rootView, llDeleteDevice);
    }
    // Only reached when ll_delete_device is not found, because it is the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
