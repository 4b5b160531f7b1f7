/*
 * Binds the item_oxygen_metric layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to typed fields for a FrameLayout, an image view and two text views. inflate
 * creates the tree and passes it to bind. bind fetches the four children by id and returns the
 * binding, or throws a NullPointerException naming the first id it cannot find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemOxygenMetricBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from ivMetricIcon; bind does not check whether the icon sits inside this
   * frame, only that each lookup returns a view.
   */
  @NonNull
  public final FrameLayout flMetricIconBg;

  @NonNull
  public final ImageView ivMetricIcon;

  @NonNull
  public final TextView tvMetricLabel;

  @NonNull
  public final TextView tvMetricValue;

  private ItemOxygenMetricBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMetricIconBg, @NonNull ImageView ivMetricIcon,
      @NonNull TextView tvMetricLabel, @NonNull TextView tvMetricValue) {
    this.rootView = rootView;
    this.flMetricIconBg = flMetricIconBg;
    this.ivMetricIcon = ivMetricIcon;
    this.tvMetricLabel = tvMetricLabel;
    this.tvMetricValue = tvMetricValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOxygenMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOxygenMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays unattached and the caller adds it; true adds it
    // here and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_oxygen_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOxygenMetricBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_metric_icon_bg;
      FrameLayout flMetricIconBg = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flMetricIconBg == null) {
        break missingId;
      }

      id = R.id.iv_metric_icon;
      ImageView ivMetricIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivMetricIcon == null) {
        break missingId;
      }

      id = R.id.tv_metric_label;
      TextView tvMetricLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMetricLabel == null) {
        break missingId;
      }

      id = R.id.tv_metric_value;
      TextView tvMetricValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMetricValue == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found; a root of another
      // type throws ClassCastException here.
      return new ItemOxygenMetricBinding((LinearLayout) rootView, flMetricIconBg, ivMetricIcon,
          tvMetricLabel, tvMetricValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
