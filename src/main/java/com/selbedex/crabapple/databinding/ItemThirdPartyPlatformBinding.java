/*
 * Inflates or wraps item_third_party_platform, a ConstraintLayout-rooted view, and keeps an
 * ImageView, a LinearLayout and three TextViews as public final fields. Both inflate overloads
 * lead to bind, which resolves the five views by id in a fixed order and passes them to the
 * private constructor. A failed lookup ends in a NullPointerException naming the resource.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_third_party_platform.xml".
 */
public final class ItemThirdPartyPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although named as a button; bind casts the found view to TextView, so a
   * Button in the layout also satisfies it because Button extends TextView.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivPlatformIcon;

  @NonNull
  public final LinearLayout llPlatformInfo;

  @NonNull
  public final TextView tvPlatformDescription;

  @NonNull
  public final TextView tvPlatformName;

  private ItemThirdPartyPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView ivPlatformIcon,
      @NonNull LinearLayout llPlatformInfo, @NonNull TextView tvPlatformDescription,
      @NonNull TextView tvPlatformName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivPlatformIcon = ivPlatformIcon;
    this.llPlatformInfo = llPlatformInfo;
    this.tvPlatformDescription = tvPlatformDescription;
    this.tvPlatformName = tvPlatformName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdPartyPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdPartyPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_third_party_platform, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true, so passing null is allowed only
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdPartyPlatformBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are absent
    // only the earliest one in this order is reported.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_platform_icon;
      ImageView ivPlatformIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlatformIcon == null) {
        break missingId;
      }

      id = R.id.ll_platform_info;
      LinearLayout llPlatformInfo = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llPlatformInfo == null) {
        break missingId;
      }

      id = R.id.tv_platform_description;
      TextView tvPlatformDescription = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPlatformDescription == null) {
        break missingId;
      }

      id = R.id.tv_platform_name;
      TextView tvPlatformName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPlatformName == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a tree rooted in another layout type
      // fails here with ClassCastException instead of the missing-view message.
      return new ItemThirdPartyPlatformBinding((ConstraintLayout) rootView, btnAction, ivPlatformIcon, llPlatformInfo, tvPlatformDescription, tvPlatformName);
    }
    // For example, if btn_action is found but iv_platform_icon is not, id is R.id.iv_platform_icon
    // and the message ends in its entry name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
