/*
 * Binds the item_contact_list layout: a ConstraintLayout root holding a delete ImageButton, an
 * info LinearLayout and three TextViews for avatar, name and number. Both inflate overloads
 * inflate detached, optionally add the root to the parent, and call bind. bind resolves the five
 * views by id in a fixed order. It returns a binding only when all five are found and otherwise
 * throws naming the first missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so every instance comes from bind, and every child field is a non-null lookup result.
   */
  private ItemContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull LinearLayout llInfo, @NonNull TextView tvAvatar,
      @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llInfo = llInfo;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, which bind needs. Attaching is
    // a separate addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // Lookup order is btn_delete, ll_info, tv_avatar, tv_name, tv_number. A break at any step
    // skips the rest, so only one missing id is ever reported.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewUtils.findDescendantById(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewUtils.findDescendantById(id, rootView);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewUtils.findDescendantById(id, rootView);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewUtils.findDescendantById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewUtils.findDescendantById(id, rootView);
      if (tvNumber == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new ItemContactListBinding((ConstraintLayout) rootView, btnDelete, llInfo, tvAvatar,
          tvName, tvNumber);
    }
    // For example, if tv_avatar and tv_number are both missing, id stops at R.id.tv_avatar and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
