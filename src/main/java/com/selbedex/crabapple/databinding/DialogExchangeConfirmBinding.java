/*
 * Binds the exchange confirm dialog layout, whose root is a ConstraintLayout, exposing thirty-one
 * child views as final fields: four ConstraintLayouts, a LinearLayoutCompat, seven ImageViews, a
 * RecyclerView and eighteen TextViews. Both inflate overloads lead to bind, which resolves the
 * thirty-one ids one by one in sorted name order. bind stops at the first id that is absent and
 * throws with its resource name. Only a complete set of views reaches the private constructor, so
 * code holding a binding can read any field without a null check.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogExchangeConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four container fields are ConstraintLayouts found under the root; bind casts each lookup
   * to that class.
   */
  @NonNull
  public final ConstraintLayout addressContainer;

  /**
   * Declared as LinearLayoutCompat, not a text or image view, so the layout must use that class or
   * a subclass at this id or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat btnExchange;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * ImageView fields run from here through ivProductImage; each needs a view of ImageView type at
   * its id.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ConstraintLayout productContainer;

  /**
   * The only list view in this binding; bind resolves it after productContainer and before
   * totalContainer.
   */
  @NonNull
  public final RecyclerView rvStyleList;

  @NonNull
  public final ConstraintLayout totalContainer;

  /**
   * TextView fields run from here to the end of the list, eighteen in all, each set by bind from a
   * matching id.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvPaymentValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvShippingTitle;

  @NonNull
  public final TextView tvShippingValue;

  @NonNull
  public final TextView tvStyleTitle;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalOriginalPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvTotalUnit;

  /**
   * Thirty-two parameters, the root plus one per field, in the same order bind passes them;
   * swapping two of the same type would compile but bind the wrong view, so keep the lists in
   * step.
   */
  private DialogExchangeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressContainer,
      @NonNull LinearLayoutCompat btnExchange,
      @NonNull ConstraintLayout infoContainer,
      @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivEditAddress,
      @NonNull ImageView ivLocation,
      @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus,
      @NonNull ImageView ivProductImage,
      @NonNull ConstraintLayout productContainer,
      @NonNull RecyclerView rvStyleList,
      @NonNull ConstraintLayout totalContainer,
      @NonNull TextView tvAddress,
      @NonNull TextView tvContact,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvExchange,
      @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPaymentTitle,
      @NonNull TextView tvPaymentValue,
      @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit,
      @NonNull TextView tvQuantity,
      @NonNull TextView tvShippingTitle,
      @NonNull TextView tvShippingValue,
      @NonNull TextView tvStyleTitle,
      @NonNull TextView tvTotalDiscount,
      @NonNull TextView tvTotalOriginalPrice,
      @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalTitle,
      @NonNull TextView tvTotalUnit) {
    // Plain assignments with no null checks; bind has already rejected any missing view.
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnExchange = btnExchange;
    this.infoContainer = infoContainer;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivEditAddress = ivEditAddress;
    this.ivLocation = ivLocation;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivProductImage = ivProductImage;
    this.productContainer = productContainer;
    this.rvStyleList = rvStyleList;
    this.totalContainer = totalContainer;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvDiscount = tvDiscount;
    this.tvExchange = tvExchange;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPaymentValue = tvPaymentValue;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvQuantity = tvQuantity;
    this.tvShippingTitle = tvShippingTitle;
    this.tvShippingValue = tvShippingValue;
    this.tvStyleTitle = tvStyleTitle;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalOriginalPrice = tvTotalOriginalPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalUnit = tvTotalUnit;
  }

  /**
   * Returns the same ConstraintLayout bind received, so callers can add it to a dialog without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned view is this layout's root; attachment, when
    // asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_exchange_confirm, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in sorted id-name order, so when several views are absent the reported one is
    // the first alphabetically, e.g. address_container before tv_address.
    missingId: {
      id = R.id.address_container;
      // A view of another class at this id throws ClassCastException here, which is not caught and
      // skips the missing-id message.
      ConstraintLayout addressContainer =
          (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      // Same rule for LinearLayoutCompat: only a view of that class or a subclass passes the cast.
      LinearLayoutCompat btnExchange =
          (LinearLayoutCompat) ViewUtils.findDescendantById(id, rootView);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer =
          (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_address;
      ImageView ivEditAddress = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivEditAddress == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.product_container;
      ConstraintLayout productContainer =
          (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.rv_style_list;
      // A view at rv_style_list that is not a RecyclerView fails the cast before the null check is
      // reached.
      RecyclerView rvStyleList = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvStyleList == null) {
        break missingId;
      }

      id = R.id.total_container;
      ConstraintLayout totalContainer =
          (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView tvPaymentValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_shipping_title;
      TextView tvShippingTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvShippingTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_value;
      TextView tvShippingValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvShippingValue == null) {
        break missingId;
      }

      id = R.id.tv_style_title;
      TextView tvStyleTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStyleTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_original_price;
      TextView tvTotalOriginalPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // Final lookup; once it passes, all thirty-one fields are known non-null.
      id = R.id.tv_total_unit;
      TextView tvTotalUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTotalUnit == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout, even when all children are present.
      return new DialogExchangeConfirmBinding((ConstraintLayout) rootView, addressContainer,
          btnExchange, infoContainer, ivArrow, ivClose, ivEditAddress, ivLocation, ivMinus, ivPlus,
          ivProductImage, productContainer, rvStyleList, totalContainer, tvAddress, tvContact,
          tvDiscount, tvExchange, tvOriginPrice, tvPaymentTitle, tvPaymentValue, tvPrice,
          tvPriceUnit, tvQuantity, tvShippingTitle, tvShippingValue, tvStyleTitle, tvTotalDiscount,
          tvTotalOriginalPrice, tvTotalPrice, tvTotalTitle, tvTotalUnit);
    }
    // Reached only via break, with id at the failed lookup; e.g. a layout missing tv_quantity but
    // holding every id before it stops there, so the message names tv_quantity and the eight ids
    // after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the prefix to the name from getResourceName, which has the form
    // package:type/entry; the exception is a NullPointerException even though no null was
    // dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
