/*
 * Binds the item_device_conversion_empty layout, whose only required child is one image view.
 * inflate builds the tree and passes its root to bind, which looks up that image and either wraps
 * it with the root or throws.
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

public final class ItemDeviceConversionEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  private ItemDeviceConversionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceConversionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left unattached and its root layout params are not taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceConversionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the item root. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_device_conversion_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceConversionEmptyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_empty;
      // With a single required view, the throw below can be reached only when iv_empty is not
      // found.
      ImageView ivEmpty = ViewUtils.findDescendantById(id, rootView);
      if (ivEmpty == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type makes this cast throw.
      return new ItemDeviceConversionEmptyBinding((ConstraintLayout) rootView, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
