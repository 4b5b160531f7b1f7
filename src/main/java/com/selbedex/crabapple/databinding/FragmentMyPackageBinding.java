/*
 * Binds the four child views of R.layout.fragment_my_package, an ImageView, a RecyclerView and two
 * TextViews, to final fields. inflate builds the tree and hands the root to bind. bind looks up
 * each id in turn and builds the object only when all four exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentMyPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTrafficPackages;

  @NonNull
  public final TextView tvNoTrafficPackage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind, after every lookup has returned non-null.
   */
  private FragmentMyPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTrafficPackages, @NonNull TextView tvNoTrafficPackage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvTrafficPackages = rvTrafficPackages;
    this.tvNoTrafficPackage = tvNoTrafficPackage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. A given parent only
    // supplies layout parameters here, and it is added to below only when attachToParent is true,
    // which then requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPackageBinding bind(@NonNull View rootView) {
    // Every failed lookup breaks out with the id of the missing view.
    int id;
    // The four lookups run in the order iv_back, rv_traffic_packages, tv_no_traffic_package,
    // tv_title. If both the second and fourth ids were absent, the break after rv_traffic_packages
    // would leave id at that value, and only that id would be reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_traffic_packages;
      RecyclerView rvTrafficPackages = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvTrafficPackages == null) {
        break missingId;
      }

      id = R.id.tv_no_traffic_package;
      TextView tvNoTrafficPackage = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvNoTrafficPackage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentMyPackageBinding((ConstraintLayout) rootView, ivBack, rvTrafficPackages,
          tvNoTrafficPackage, tvTitle);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
