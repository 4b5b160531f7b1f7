/*
 * Binds the common popup menu layout. inflate builds R.layout.popup_common_menu and bind looks up
 * the single RecyclerView rv_menu_items, pairing it with the root LinearLayout. If the
 * RecyclerView is missing, a NullPointerException names its id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class PopupCommonMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenuItems;

  private PopupCommonMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMenuItems) {
    this.rootView = rootView;
    this.rvMenuItems = rvMenuItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. It is added to parent
    // below only on request, and parent must then be non-null.
    final View root = inflater.inflate(R.layout.popup_common_menu, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_menu_items;
      RecyclerView rvMenuItems = (RecyclerView) ViewUtils.findDescendantById(id,rootView);
      if (rvMenuItems == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-LinearLayout root fails with
      // ClassCastException, and only when rv_menu_items exists.
      return new PopupCommonMenuBinding((LinearLayout) rootView, rvMenuItems);
    }
    // Only reached when rv_menu_items is not found, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
