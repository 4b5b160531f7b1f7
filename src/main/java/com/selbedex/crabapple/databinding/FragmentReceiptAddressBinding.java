/*
 * Gives typed access to the four required views of the fragment_receipt_address layout: a
 * new-address button, a back image, a list and a title. Both inflate methods inflate that layout
 * and hand its root to bind. bind looks each view up in order and throws on the first one missing,
 * so a returned binding never holds an unset view field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentReceiptAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNewAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private FragmentReceiptAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNewAddress, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNewAddress = btnNewAddress;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back even when a parent is given;
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_receipt_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptAddressBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Checked first, so if both btn_newAddress and recyclerView are absent, only btn_newAddress
      // is named in the exception.
      id = R.id.btn_newAddress;
      Button btnNewAddress = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all four
      // views were found.
      return new FragmentReceiptAddressBinding((ConstraintLayout) rootView, btnNewAddress, ivBack,
          recyclerView, tvTitle);
    }
    // e.g. "com.selbedex.crabapple:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
