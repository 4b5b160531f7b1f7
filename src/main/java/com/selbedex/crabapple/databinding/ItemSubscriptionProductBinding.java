/*
 * Binds the item_subscription_product layout, a ConstraintLayout row holding a product icon, an
 * info LinearLayout and text views for name, point price and original price. The inflate overloads
 * create the row and give it to bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first id it cannot resolve, so a returned binding has every
 * field set.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemSubscriptionProductBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductIcon;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPointPrice;

  @NonNull
  public final TextView tvProductName;

  private ItemSubscriptionProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductIcon, @NonNull LinearLayout llProductInfo,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPointPrice,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivProductIcon = ivProductIcon;
    this.llProductInfo = llProductInfo;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPointPrice = tvPointPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent is used only for layout params. Attaching is done
    // next, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_subscription_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each lookup, so after a break it holds the id of the view that
    // was not found. For example, a missing tv_point_price produces a message with its resource
    // name, after the icon, info and original price were already found.
    missingId: {
      id = R.id.iv_product_icon;
      ImageView ivProductIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      // llProductInfo is a child found by id, not the root, so its absence is reported like any
      // other missing view.
      LinearLayout llProductInfo = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_point_price;
      TextView tvPointPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPointPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemSubscriptionProductBinding((ConstraintLayout) rootView, ivProductIcon,
          llProductInfo, tvOriginalPrice, tvPointPrice, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
