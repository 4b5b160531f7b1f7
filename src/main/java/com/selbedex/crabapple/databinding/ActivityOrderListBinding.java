/*
 * Wraps the view tree of the order-list layout and hands out typed, non-null references to its
 * search box, back button, tab row, tab labels, indicator view, title and list. Callers either
 * inflate the layout through one of the inflate methods or pass an existing tree to bind. Both
 * paths end in bind, which resolves every child by ID and builds the holder only when all of them
 * are present. The resulting object never changes, and getRoot returns the LinearLayout that must
 * sit at the top of the tree.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.sidesheet.ViewUtils;

public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Top of the tree; kept private and exposed only through getRoot, so callers receive it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabCanceled;

  @NonNull
  public final TextView tabPaid;

  @NonNull
  public final TextView tabUnpaid;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View viewIndicator;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutSearch,
      @NonNull ConstraintLayout layoutTab, @NonNull ConstraintLayout layoutTop,
      @NonNull RecyclerView rvOrderList, @NonNull TextView tabAll, @NonNull TextView tabCanceled,
      @NonNull TextView tabPaid, @NonNull TextView tabUnpaid, @NonNull TextView tvTitle,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.layoutTab = layoutTab;
    this.layoutTop = layoutTop;
    this.rvOrderList = rvOrderList;
    this.tabAll = tabAll;
    this.tabCanceled = tabCanceled;
    this.tabPaid = tabPaid;
    this.tabUnpaid = tabUnpaid;
    this.tvTitle = tvTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child in a fixed order and casts it to its field's class. The first
   * lookup that yields null jumps out of the labelled block to the throw, so a half-filled binding
   * is never returned. A child of the wrong class fails the cast with ClassCastException instead.
   */
  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the absent view;
    // e.g. if et_search and iv_back resolve but layout_search does not, id equals
    // R.id.layout_search when the message is built.
    int id;
    missingId: {
      id = com.selbedex.crabapple.R.id.et_search;
      EditText etSearch = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.layout_search;
      ConstraintLayout layoutSearch = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSearch == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.layout_tab;
      ConstraintLayout layoutTab = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTab == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.rv_order_list;
      RecyclerView rvOrderList = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvOrderList == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tab_all;
      TextView tabAll = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabAll == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tab_canceled;
      TextView tabCanceled = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabCanceled == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tab_paid;
      TextView tabPaid = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabPaid == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tab_unpaid;
      TextView tabUnpaid = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tabUnpaid == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.view_indicator;
      // No cast, matching the plain View field.
      View viewIndicator = ViewUtils.findDescendantById(id, rootView);
      if (viewIndicator == null) {
        break missingId;
      }

      // Casting the root also requires the layout's top-level view to be a LinearLayout; any other
      // class throws ClassCastException even when every child was found.
      return new ActivityOrderListBinding((LinearLayout) rootView, etSearch, ivBack, layoutSearch,
          layoutTab, layoutTop, rvOrderList, tabAll, tabCanceled, tabPaid, tabUnpaid, tvTitle,
          viewIndicator);
    }
    // Reached only through a break; turns the numeric ID into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the inflated view rather than the parent;
    // the parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(com.selbedex.crabapple.R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent or this throws NullPointerException; the
      // view is added before bind runs, so a failing bind leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
