/*
 * Holds the LinearLayout root of the item_blood_oxygen_interval_option layout and three required
 * children: a check image, a label and a plain View used as the check background. The inflate
 * overloads inflate that layout and delegate to bind. bind looks each child up in order and throws
 * with the missing view's resource name.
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

public final class ItemBloodOxygenIntervalOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View viewCheckBg;

  private ItemBloodOxygenIntervalOptionBinding(@NonNull LinearLayout rootView,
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
  public static ItemBloodOxygenIntervalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodOxygenIntervalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only shapes layout parameters; addView runs below when
    // requested, and with a null parent it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_blood_oxygen_interval_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodOxygenIntervalOptionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each id is stored before its lookup, so a failed lookup of tv_label breaks with id equal to
    // R.id.tv_label.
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
      // No cast is needed because this field is typed as a plain View.
      View viewCheckBg = ViewUtils.findDescendantById(id, rootView);
      if (viewCheckBg == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException.
      return new ItemBloodOxygenIntervalOptionBinding((LinearLayout) rootView, ivCheck, tvLabel,
          viewCheckBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
