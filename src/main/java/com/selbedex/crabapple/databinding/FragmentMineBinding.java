/*
 * Collects typed references to the twenty child views of R.layout.fragment_mine so a screen can
 * fill and wire them directly: four ConstraintLayout sections, one RecyclerView, four ImageViews,
 * nine TextViews and two plain Views. inflate creates the tree without letting LayoutInflater
 * attach it, optionally adds it to a parent, and passes the root to bind. bind resolves the ids
 * one by one and calls the private constructor only when none is missing; otherwise it throws with
 * the name of the first absent id. A constructed instance therefore has all its fields non-null,
 * and since they are final they stay fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so bind casts the btn_sign_in view to TextView. Any TextView
   * subclass, Button included, passes that cast.
   */
  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final ConstraintLayout layoutPoints;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutVersion;

  /**
   * Only the RecyclerView itself is bound. This class sets no adapter or layout manager, so the
   * caller must supply both before the list shows any items.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvPointsRecordLabel;

  @NonNull
  public final TextView tvPointsRecordValue;

  @NonNull
  public final TextView tvPointsValue;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * viewDivider and viewService are bound as plain View, so any widget type with these ids is
   * accepted without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewService;

  /**
   * Private; bind is its only caller and passes twenty-one references that have already been
   * checked for null, the root included.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSignIn,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivService,
      @NonNull ImageView ivSetting, @NonNull ConstraintLayout layoutMenu,
      @NonNull ConstraintLayout layoutPoints, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutVersion, @NonNull RecyclerView rvMenu,
      @NonNull TextView tvPhone, @NonNull TextView tvPointsLabel,
      @NonNull TextView tvPointsRecordLabel, @NonNull TextView tvPointsRecordValue,
      @NonNull TextView tvPointsValue, @NonNull TextView tvService, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View viewDivider, @NonNull View viewService) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivService = ivService;
    this.ivSetting = ivSetting;
    this.layoutMenu = layoutMenu;
    this.layoutPoints = layoutPoints;
    this.layoutTop = layoutTop;
    this.layoutVersion = layoutVersion;
    this.rvMenu = rvMenu;
    this.tvPhone = tvPhone;
    this.tvPointsLabel = tvPointsLabel;
    this.tvPointsRecordLabel = tvPointsRecordLabel;
    this.tvPointsRecordValue = tvPointsRecordValue;
    this.tvPointsValue = tvPointsValue;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewDivider = viewDivider;
    this.viewService = viewService;
  }

  /**
   * Returns the root stored by the constructor, which is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then builds no layout parameters for the root until
   * the caller adds it to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false makes the call return the layout's own root even when parent
    // is given, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching here requires a non-null parent. A null parent is accepted only together with a
    // false flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Every failed lookup breaks out with the id of the missing view.
    int id;
    // id is assigned before each lookup, so after a break it holds the failed id. Lookups run from
    // btn_sign_in to view_service in this order, and only the first absent id is reported.
    missingId: {
      id = R.id.btn_sign_in;
      TextView btnSignIn = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ConstraintLayout layoutMenu = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_points;
      ConstraintLayout layoutPoints = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_version;
      ConstraintLayout layoutVersion = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      // A view with id rv_menu that is not a RecyclerView fails at this cast with
      // ClassCastException, not with the missing-view error below.
      RecyclerView rvMenu = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_points_label;
      TextView tvPointsLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = R.id.tv_points_record_label;
      TextView tvPointsRecordLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPointsRecordLabel == null) {
        break missingId;
      }

      id = R.id.tv_points_record_value;
      TextView tvPointsRecordValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPointsRecordValue == null) {
        break missingId;
      }

      id = R.id.tv_points_value;
      TextView tvPointsValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPointsValue == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvService == null) {
        break missingId;
      }

      // tv_title is also used by the other bindings in this package. Each binding looks it up from
      // its own rootView.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewUtils.findChildViewById(id, rootView);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_service;
      View viewService = ViewUtils.findChildViewById(id, rootView);
      if (viewService == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast of the root throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, btnSignIn, ivAvatar, ivBack,
          ivService, ivSetting, layoutMenu, layoutPoints, layoutTop, layoutVersion, rvMenu, tvPhone,
          tvPointsLabel, tvPointsRecordLabel, tvPointsRecordValue, tvPointsValue, tvService,
          tvTitle, tvVersion, viewDivider, viewService);
    }
    // Reached only through a break. For example, if layout_points were absent, the five lookups
    // before it would have passed, id would still equal R.id.layout_points, and the message would
    // name that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a mismatch between this class and the layout surfaces only at
    // runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
