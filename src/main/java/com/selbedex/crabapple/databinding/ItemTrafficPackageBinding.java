/*
 * Binds the item_traffic_package layout: one Button and fourteen TextViews under a
 * ConstraintLayout root, each stored as a public final field. Either inflate overload ends in
 * bind, which resolves the fifteen views one by one in the order of the constructor's parameters
 * and stops at the first absent id. When all are present they are passed positionally to the
 * private constructor; otherwise a NullPointerException carries the resource name of the view that
 * was not found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_traffic_package.xml".
 */
public final class ItemTrafficPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyTraffic;

  /**
   * Each package* TextView has a tv-prefixed counterpart with the same suffix, such as packageCode
   * and tvPackageCode. All fourteen are separate required ids and none is optional.
   */
  @NonNull
  public final TextView packageCode;

  @NonNull
  public final TextView packageCountry;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView packageSize;

  @NonNull
  public final TextView packageUnit;

  @NonNull
  public final TextView packageValidity;

  @NonNull
  public final TextView tvPackageCode;

  @NonNull
  public final TextView tvPackageCountry;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageSize;

  @NonNull
  public final TextView tvPackageUnit;

  @NonNull
  public final TextView tvPackageValidity;

  /**
   * Parameters are positional and fourteen share the TextView type. Reordering arguments here or
   * in the call in bind still compiles but stores views in the wrong fields.
   */
  private ItemTrafficPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBuyTraffic, @NonNull TextView packageCode,
      @NonNull TextView packageCountry, @NonNull TextView packageName,
      @NonNull TextView packagePrice, @NonNull TextView packageSize, @NonNull TextView packageUnit,
      @NonNull TextView packageValidity, @NonNull TextView tvPackageCode,
      @NonNull TextView tvPackageCountry, @NonNull TextView tvPackageName,
      @NonNull TextView tvPackagePrice, @NonNull TextView tvPackageSize,
      @NonNull TextView tvPackageUnit, @NonNull TextView tvPackageValidity) {
    this.rootView = rootView;
    this.btnBuyTraffic = btnBuyTraffic;
    this.packageCode = packageCode;
    this.packageCountry = packageCountry;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.packageSize = packageSize;
    this.packageUnit = packageUnit;
    this.packageValidity = packageValidity;
    this.tvPackageCode = tvPackageCode;
    this.tvPackageCountry = tvPackageCountry;
    this.tvPackageName = tvPackageName;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageSize = tvPackageSize;
    this.tvPackageUnit = tvPackageUnit;
    this.tvPackageValidity = tvPackageValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root, with parent
    // used only for layout params. Attaching is then done by addView when requested.
    View root = inflater.inflate(R.layout.item_traffic_package, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficPackageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break out of this block it identifies
    // exactly the view that failed.
    missingId: {
      id = R.id.btn_buy_traffic;
      // A view with this id but of a non-Button class fails the cast with ClassCastException and
      // never reaches the null check.
      Button btnBuyTraffic = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBuyTraffic == null) {
        break missingId;
      }

      id = R.id.package_code;
      TextView packageCode = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (packageCode == null) {
        break missingId;
      }

      id = R.id.package_country;
      TextView packageCountry = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (packageCountry == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_price;
      TextView packagePrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.package_size;
      TextView packageSize = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (packageSize == null) {
        break missingId;
      }

      id = R.id.package_unit;
      TextView packageUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      // If package_unit is absent while the six lookups before it succeed, the break leaves id at
      // R.id.package_unit and the eight later lookups never run.
      if (packageUnit == null) {
        break missingId;
      }

      id = R.id.package_validity;
      TextView packageValidity = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (packageValidity == null) {
        break missingId;
      }

      // From here the tv_package_* ids are resolved in the same suffix order as the package_* ones
      // above.
      id = R.id.tv_package_code;
      TextView tvPackageCode = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackageCode == null) {
        break missingId;
      }

      id = R.id.tv_package_country;
      TextView tvPackageCountry = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackageCountry == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_size;
      TextView tvPackageSize = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackageSize == null) {
        break missingId;
      }

      id = R.id.tv_package_unit;
      TextView tvPackageUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackageUnit == null) {
        break missingId;
      }

      id = R.id.tv_package_validity;
      TextView tvPackageValidity = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPackageValidity == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is cast to
      // ConstraintLayout here, so a root of another type throws ClassCastException.
      return new ItemTrafficPackageBinding((ConstraintLayout) rootView, btnBuyTraffic, packageCode, packageCountry, packageName, packagePrice, packageSize, packageUnit, packageValidity, tvPackageCode, tvPackageCountry, tvPackageName, tvPackagePrice, tvPackageSize, tvPackageUnit, tvPackageValidity);
    }
    // getResourceName turns the stored id into a package:type/entry string, so the message names
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
