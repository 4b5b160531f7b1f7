/*
 * Binds the item_product layout to typed fields: a ConstraintLayout root, one product image and
 * seven text views. inflate turns the layout into a view tree and passes its root to bind. bind
 * searches the eight children by id in declaration order and builds the binding only when every
 * lookup returns a view. The first null result ends the search and becomes a NullPointerException
 * whose message carries that id's resource name.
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.iv_product_image is also used by ItemOrderListBinding; each bind passes its own root to
   * the lookup.
   */
  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeNumber;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginalPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductPriceUnit;

  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductImage, @NonNull TextView tvExchange,
      @NonNull TextView tvExchangeNumber, @NonNull TextView tvProductDescription,
      @NonNull TextView tvProductName, @NonNull TextView tvProductOriginalPrice,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductPriceUnit) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvExchange = tvExchange;
    this.tvExchangeNumber = tvExchangeNumber;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductOriginalPrice = tvProductOriginalPrice;
    this.tvProductPrice = tvProductPrice;
    this.tvProductPriceUnit = tvProductPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized from parent's layout params but attached only below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_product_image;
      // Each typed cast assumes the layout's view class; a view of another class under the id
      // throws ClassCastException instead of the missing-view error.
      ImageView ivProductImage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_number;
      TextView tvExchangeNumber = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvExchangeNumber == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView tvProductDescription = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductName == null) {
        break missingId;
      }

      // For example, if tv_product_original_price is missing, the image, exchange, description and
      // name lookups have already succeeded, id is R.id.tv_product_original_price at the break,
      // and tv_product_price and tv_product_price_unit are never searched.
      id = R.id.tv_product_original_price;
      TextView tvProductOriginalPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price_unit;
      TextView tvProductPriceUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductPriceUnit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight children are found.
      return new ItemProductBinding((ConstraintLayout) rootView, ivProductImage, tvExchange,
          tvExchangeNumber, tvProductDescription, tvProductName, tvProductOriginalPrice,
          tvProductPrice, tvProductPriceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
