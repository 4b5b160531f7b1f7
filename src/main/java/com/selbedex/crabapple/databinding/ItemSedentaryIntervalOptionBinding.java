/*
 * Binds the item_sedentary_interval_option layout, a LinearLayout row holding a check icon, a
 * label and a plain View behind the check. The inflate overloads create the row and pass it to
 * bind. bind resolves the three children by id and throws a NullPointerException naming the first
 * one missing.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemSedentaryIntervalOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed as a plain View, so bind applies no cast to it and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View viewCheckBg;

  private ItemSedentaryIntervalOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvLabel, @NonNull View viewCheckBg) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvLabel = tvLabel;
    this.viewCheckBg = viewCheckBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSedentaryIntervalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSedentaryIntervalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so the parent shapes layout params
    // only. Attaching happens below when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sedentary_interval_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSedentaryIntervalOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_check, tv_label, view_check_bg. If both the label and the
    // background are missing, only tv_label is reported.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.view_check_bg;
      View viewCheckBg = ViewUtils.findDescendantById(id, rootView);
      if (viewCheckBg == null) {
        break missingId;
      }

      return new ItemSedentaryIntervalOptionBinding((LinearLayout) rootView, ivCheck, tvLabel,
          viewCheckBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
