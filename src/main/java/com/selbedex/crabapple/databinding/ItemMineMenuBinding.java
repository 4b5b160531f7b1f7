/*
 * Binds the item_mine_menu layout, a ConstraintLayout holding an icon image, a title text view and
 * a plain view, to final fields. The one-argument inflate delegates with no parent; the
 * three-argument form inflates and passes the root to bind. bind checks the three children in
 * order and either constructs the binding or throws a NullPointerException with the name of the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemMineMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Looked up as a plain View, so any view class under view_red_dot is accepted without a cast.
   */
  @NonNull
  public final View viewRedDot;

  private ItemMineMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull TextView tvMenuTitle, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuTitle = tvMenuTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      // If this first lookup fails, id is R.id.iv_menu_icon at the break and the other two
      // children are not searched.
      ImageView ivMenuIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewUtils.findDescendantById(id, rootView);
      if (viewRedDot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found.
      return new ItemMineMenuBinding((ConstraintLayout) rootView, ivMenuIcon, tvMenuTitle,
          viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
