/*
 * Binds the subscription content layout by resolving its eleven child views once and exposing them
 * as final fields; the children include three RecyclerViews, a SmartRefreshLayout and several
 * layout containers. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and then call bind. bind checks each id in a fixed order and builds the object only
 * when all eleven were found. A missing child ends bind with a NullPointerException naming its id,
 * and a child of the wrong type ends it with a ClassCastException from the cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

public final class FragmentContentSubscriptionBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; bind requires the view it receives to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvHorizontalCategories;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvVerticalCategories;

  /**
   * Typed as the SmartRefreshLayout library class, so the view at smart_refresh_layout must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after it has found every argument in the given
   * tree. The three RecyclerView arguments share a type, so swapping two of them in the call from
   * bind still compiles but stores the wrong views. A new child must be added both here and in
   * that call, at matching positions.
   */
  private FragmentContentSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull LinearLayout layoutEmpty,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvHorizontalCategories, @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvVerticalCategories, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvSearchHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.layoutEmpty = layoutEmpty;
    this.layoutTop = layoutTop;
    this.llSearch = llSearch;
    this.rvHorizontalCategories = rvHorizontalCategories;
    this.rvProducts = rvProducts;
    this.rvVerticalCategories = rvVerticalCategories;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSearchHint = tvSearchHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root produced this way has no layout params from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_content_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and falls through to the error path, leaving
    // the id of the view that was not found in id.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_categories;
      RecyclerView rvHorizontalCategories =
          (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvHorizontalCategories == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.rv_vertical_categories;
      RecyclerView rvVerticalCategories =
          (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvVerticalCategories == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout =
          (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentContentSubscriptionBinding((LinearLayout) rootView, ivBack, ivSetting,
          layoutEmpty, layoutTop, llSearch, rvHorizontalCategories, rvProducts,
          rvVerticalCategories, smartRefreshLayout, tvSearchHint, tvTitle);
    }
    // This path is reached only through a break, so id holds the last id tried. For example, if
    // ll_search is absent, the four lookups before it succeeded and the six after it are never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
