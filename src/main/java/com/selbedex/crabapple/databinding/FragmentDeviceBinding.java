/*
 * Collects the views of the fragment_device layout into one object of typed, non-null references,
 * so a screen with a header, a device list and an empty state can reach each widget without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up sixteen child ids in a fixed order and builds the binding only when every one is found;
 * otherwise it throws. All fields are final, so a binding never changes after construction.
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

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it is given to
   * ConstraintLayout, so a layout with any other root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddDevice;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnPullDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout layoutDeviceListContainer;

  @NonNull
  public final ConstraintLayout layoutEmptyState;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * bind only checks that this view exists; no adapter or layout manager is attached here, so
   * callers must set both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvDeviceListTitle;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, directly or through inflate, which has already
   * checked every argument for null.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddDevice,
      @NonNull ImageView btnMore, @NonNull ImageView btnPullDown, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmpty, @NonNull ConstraintLayout layoutDeviceListContainer,
      @NonNull ConstraintLayout layoutEmptyState, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvDeviceListTitle,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvEmptyTitle, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.btnMore = btnMore;
    this.btnPullDown = btnPullDown;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.layoutDeviceListContainer = layoutDeviceListContainer;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutHeader = layoutHeader;
    this.layoutTop = layoutTop;
    this.rvDeviceList = rvDeviceList;
    this.tvDeviceCount = tvDeviceCount;
    this.tvDeviceListTitle = tvDeviceListTitle;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand lets a given parent
    // supply layout params while inflate still returns the layout's own root rather than the
    // parent; when attachToParent is false, adding the view is left to the caller.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same checks as a direct bind call, so a layout that lacks a required id
    // fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the error path. id always holds the last id tried, which is the missing one: if
    // btn_add_device, btn_more and btn_pullDown are found but iv_back is not, id is R.id.iv_back
    // when the break happens, and the exception names iv_back. Views after the first missing one
    // are never looked up.
    missingId: {
      id = R.id.btn_add_device;
      TextView btnAddDevice = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_pullDown;
      ImageView btnPullDown = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (btnPullDown == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_device_list_container;
      ConstraintLayout layoutDeviceListContainer = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutDeviceListContainer == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      ConstraintLayout layoutEmptyState = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      // Each cast assumes the id belongs to a widget of the expected class; a view of another
      // class throws ClassCastException here instead of failing the null check.
      RecyclerView rvDeviceList = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_device_list_title;
      TextView tvDeviceListTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDeviceListTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, btnAddDevice, btnMore,
          btnPullDown, ivBack, ivEmpty, layoutDeviceListContainer, layoutEmptyState, layoutHeader,
          layoutTop, rvDeviceList, tvDeviceCount, tvDeviceListTitle, tvEmptyDesc, tvEmptyTitle,
          tvPhone, tvTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // exact missing view. Throwing here makes a layout mismatch fail at bind time instead of at
    // the first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
