/*
 * Binds the item_device_key_value layout, a title text view and a value text view under a
 * ConstraintLayout root, to typed fields. inflate creates the tree and forwards its root to bind.
 * bind resolves both text views in order and either returns the binding or throws for the first
 * missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceKeyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProductNameTitle;

  @NonNull
  public final TextView tvProductNameValue;

  private ItemDeviceKeyValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProductNameTitle, @NonNull TextView tvProductNameValue) {
    this.rootView = rootView;
    this.tvProductNameTitle = tvProductNameTitle;
    this.tvProductNameValue = tvProductNameValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; passing false keeps the returned view the item
    // root, and addView below does any attaching.
    View root = inflater.inflate(R.layout.item_device_key_value, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceKeyValueBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_product_name_title;
      // If tv_product_name_title is missing, the value view is never looked up and the message
      // names the title id.
      TextView tvProductNameTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvProductNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_name_value;
      TextView tvProductNameValue = ViewUtils.findDescendantById(id, rootView);
      if (tvProductNameValue == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast.
      return new ItemDeviceKeyValueBinding((ConstraintLayout) rootView, tvProductNameTitle,
          tvProductNameValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
