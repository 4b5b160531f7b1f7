/*
 * Gives typed access to the refresh header layout: an icon, a percent text and a status text
 * inside a pill. Each inflate overload builds the view tree and calls bind. bind looks up three
 * children by id and uses the root itself as the pill, then passes all of them to the private
 * constructor. A missing child ends bind with an exception naming the first absent id.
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

/**
 * LayoutHealthHomeRefreshHeaderBinding 类：
 * 布局视图绑定类。
 */
public final class LayoutHealthHomeRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefreshIcon;

  @NonNull
  public final LinearLayout layoutRefreshPill;

  @NonNull
  public final TextView tvRefreshPercent;

  @NonNull
  public final TextView tvRefreshText;

  /**
   * rootView and layoutRefreshPill receive the same object from bind, so getRoot and the pill
   * field refer to one view.
   */
  private LayoutHealthHomeRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefreshIcon, @NonNull LinearLayout layoutRefreshPill,
      @NonNull TextView tvRefreshPercent, @NonNull TextView tvRefreshText) {
    this.rootView = rootView;
    this.ivRefreshIcon = ivRefreshIcon;
    this.layoutRefreshPill = layoutRefreshPill;
    this.tvRefreshPercent = tvRefreshPercent;
    this.tvRefreshText = tvRefreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthHomeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that the inflater returns the layout root that bind casts.
   * attachToParent true therefore needs a non-null parent for the manual addView.
   */
  @NonNull
  public static LayoutHealthHomeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_health_home_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthHomeRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Only three ids are looked up, in the order icon, percent, text. The first null leaves id set
    // to that lookup and skips the constructor.
    missingId: {
      id = R.id.iv_refresh_icon;
      @Nullable ImageView ivRefreshIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivRefreshIcon == null) {
        break missingId;
      }

      // The root view itself is the refresh pill.
      LinearLayout layoutRefreshPill = (LinearLayout) rootView;

      // The pill assignment above performs no lookup and cannot fail, so id still holds
      // iv_refresh_icon until this line replaces it.
      id = R.id.tv_refresh_percent;
      @Nullable TextView tvRefreshPercent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRefreshPercent == null) {
        break missingId;
      }

      id = R.id.tv_refresh_text;
      @Nullable TextView tvRefreshText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRefreshText == null) {
        break missingId;
      }

      // rootView is cast twice, once for the pill and once here for the root. Both casts require
      // the layout root to be a LinearLayout.
      return new LayoutHealthHomeRefreshHeaderBinding((LinearLayout) rootView, ivRefreshIcon,
          layoutRefreshPill, tvRefreshPercent, tvRefreshText);
    }
    // Reached only by a break. The failed id is converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
