/*
 * Binds the item_search_result layout, a LinearLayout row with a product icon and five text views
 * for name, description, price, price unit and original price. Inflation goes through bind, which
 * checks the children in declaration order and throws a NullPointerException naming the first
 * missing id. The llProductItem field is the root itself rather than a child, so it and getRoot
 * return the same object.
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

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductIcon;

  /**
   * Same instance as rootView; bind takes it from the root, so no separate lookup is done.
   */
  @NonNull
  public final LinearLayout llProductItem;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProductIcon,
      @NonNull LinearLayout llProductItem, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.ivProductIcon = ivProductIcon;
    this.llProductItem = llProductItem;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with parent.addView
    // after inflation; otherwise the parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null the break leaves id
    // holding that view's resource id. For example, if tv_price_unit is missing, the icon and
    // original price were already found and the message names tv_price_unit.
    missingId: {
      id = R.id.iv_product_icon;
      ImageView ivProductIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivProductIcon == null) {
        break missingId;
      }

      // Taken by casting rootView, not by lookup, and id is left unchanged, so this step can never
      // trigger the missing-id error.
      LinearLayout llProductItem = (LinearLayout) rootView;

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductPrice == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((LinearLayout) rootView, ivProductIcon, llProductItem,
          tvOriginalPrice, tvPriceUnit, tvProductDesc, tvProductName, tvProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
