/*
 * Gives typed access to the views of the week sign-in item layout. Either inflate overload builds
 * the view tree and hands its root to bind, which looks up five required child views by id and
 * passes them to the private constructor. The constructor stores them in public final fields next
 * to the root. bind returns a binding only after every lookup is non-null; otherwise it throws,
 * naming the first absent id.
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

/**
 * 周签到项的 ViewBinding 类。
 * 管理 item_week_sign_in.xml 的视图绑定。
 */
public final class ItemWeekSignInBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSignInIcon;

  @NonNull
  public final ImageView ivSignInIcon;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final TextView tvWeekDay;

  private ItemWeekSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSignInIcon, @NonNull ImageView ivSignInIcon,
      @NonNull TextView tvPoints, @NonNull TextView tvSignInTitle, @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.clSignInIcon = clSignInIcon;
    this.ivSignInIcon = ivSignInIcon;
    this.tvPoints = tvPoints;
    this.tvSignInTitle = tvSignInTitle;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false so that it returns the layout's own
   * root, which bind needs, while a non-null parent still supplies layout params. Attaching is
   * then done by hand, so passing attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static ItemWeekSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_week_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the listed order. A null result breaks out of this block with id still
    // holding that lookup, which skips the constructor. If both tv_points and tv_week_day are
    // absent, the message names tv_points.
    missingId: {
      id = R.id.cl_sign_in_icon;
      // Each cast assumes the view under that id has the named type; a view of another type throws
      // ClassCastException here, before the null check.
      @Nullable ConstraintLayout clSignInIcon = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (clSignInIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_icon;
      @Nullable ImageView ivSignInIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSignInIcon == null) {
        break missingId;
      }

      id = R.id.tv_points;
      @Nullable TextView tvPoints = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      @Nullable TextView tvSignInTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      @Nullable TextView tvWeekDay = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWeekDay == null) {
        break missingId;
      }

      // Three arguments are TextViews, so the argument order must match the constructor's
      // parameters; a swap would compile but wire the wrong views to the fields.
      return new ItemWeekSignInBinding((ConstraintLayout) rootView, clSignInIcon, ivSignInIcon,
          tvPoints, tvSignInTitle, tvWeekDay);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
