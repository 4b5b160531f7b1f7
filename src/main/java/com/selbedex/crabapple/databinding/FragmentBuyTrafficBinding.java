/*
 * Binds R.layout.fragment_buy_traffic. Either inflate overload creates the layout, and bind looks
 * up its five required views by ID. bind returns a binding only when all five are found; otherwise
 * it throws a NullPointerException naming the first missing ID.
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

/**
 * {@link ViewBinding View binding} for {@code fragment_buy_traffic.xml}.
 */
public final class FragmentBuyTrafficBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view under btn_my_traffic_package can be a Button or any other
   * TextView subclass and still pass the cast.
   */
  @NonNull
  public final TextView btnMyTrafficPackage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTrafficPackages;

  @NonNull
  public final TextView tvNoTrafficPackageAvailable;

  @NonNull
  public final TextView tvTitle;

  private FragmentBuyTrafficBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMyTrafficPackage, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTrafficPackages, @NonNull TextView tvNoTrafficPackageAvailable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMyTrafficPackage = btnMyTrafficPackage;
    this.ivBack = ivBack;
    this.rvTrafficPackages = rvTrafficPackages;
    this.tvNoTrafficPackageAvailable = tvNoTrafficPackageAvailable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTrafficBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID in id.
    int id;
    // id is assigned before each lookup so that a null result breaks out with the ID to report.
    // Casting a null result never fails, so only a view of the wrong class throws before the
    // check.
    missingId: {
      id = R.id.btn_my_traffic_package;
      TextView btnMyTrafficPackage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnMyTrafficPackage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_traffic_packages;
      RecyclerView rvTrafficPackages = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvTrafficPackages == null) {
        break missingId;
      }

      id = R.id.tv_no_traffic_package_available;
      TextView tvNoTrafficPackageAvailable = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoTrafficPackageAvailable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBuyTrafficBinding((ConstraintLayout) rootView, btnMyTrafficPackage, ivBack,
          rvTrafficPackages, tvNoTrafficPackageAvailable, tvTitle);
    }
    // Runs only after a break and names the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBuyTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. The root
    // is attached to parent afterwards only when asked, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_buy_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
