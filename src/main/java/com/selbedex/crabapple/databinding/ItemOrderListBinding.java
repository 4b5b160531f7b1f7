/*
 * Binds the item_order_list layout to fourteen public fields: three text views named as buttons,
 * the root ConstraintLayout exposed again as clOrderItem, three nested ConstraintLayout sections,
 * one image view and six text views. inflate creates the tree and calls bind, which searches the
 * thirteen descendants by id in a fixed order. It constructs the binding only if all are found.
 * The first lookup that returns null stops the search, and its id becomes a resource name in the
 * NullPointerException message.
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

public final class ItemOrderListBinding implements ViewBinding {
  /**
   * Same object as clOrderItem: bind passes the one cast root into both constructor slots, so
   * getRoot and clOrderItem always refer to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts what it finds under btn_cancel_order to TextView, so the layout must use TextView
   * or a subclass of it for this id.
   */
  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnDeleteOrder;

  @NonNull
  public final TextView btnOrderDetail;

  @NonNull
  public final ConstraintLayout clOrderItem;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutOrderHeader;

  @NonNull
  public final ConstraintLayout layoutProductInfo;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductQuantity;

  private ItemOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelOrder, @NonNull TextView btnDeleteOrder,
      @NonNull TextView btnOrderDetail, @NonNull ConstraintLayout clOrderItem,
      @NonNull ImageView ivProductImage, @NonNull ConstraintLayout layoutButtons,
      @NonNull ConstraintLayout layoutOrderHeader, @NonNull ConstraintLayout layoutProductInfo,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvProductDescription, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductQuantity) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnOrderDetail = btnOrderDetail;
    this.clOrderItem = clOrderItem;
    this.ivProductImage = ivProductImage;
    this.layoutButtons = layoutButtons;
    this.layoutOrderHeader = layoutOrderHeader;
    this.layoutProductInfo = layoutProductInfo;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach false so the root picks up params suited to parent; it
    // is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // naming that lookup.
    missingId: {
      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_delete_order;
      TextView btnDeleteOrder = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnDeleteOrder == null) {
        break missingId;
      }

      id = R.id.btn_order_detail;
      TextView btnOrderDetail = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnOrderDetail == null) {
        break missingId;
      }

      // No lookup for the root: it is cast in place, between the button lookups and the image
      // lookup. A root that is not a ConstraintLayout therefore fails with ClassCastException only
      // after the three buttons are found, while a missing button is reported first as a
      // NullPointerException.
      ConstraintLayout clOrderItem = (ConstraintLayout) rootView;

      id = R.id.iv_product_image;
      ImageView ivProductImage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      // The three section layouts are cast to ConstraintLayout, so a view of another ViewGroup
      // type under these ids throws ClassCastException rather than the missing-view error.
      ConstraintLayout layoutButtons = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_order_header;
      ConstraintLayout layoutOrderHeader =
          (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutOrderHeader == null) {
        break missingId;
      }

      id = R.id.layout_product_info;
      ConstraintLayout layoutProductInfo =
          (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOrderStatus == null) {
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

      id = R.id.tv_product_price;
      TextView tvProductPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_quantity;
      TextView tvProductQuantity = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductQuantity == null) {
        break missingId;
      }

      // clOrderItem is passed twice, once as the root and once as its own field.
      return new ItemOrderListBinding(clOrderItem, btnCancelOrder, btnDeleteOrder, btnOrderDetail,
          clOrderItem, ivProductImage, layoutButtons, layoutOrderHeader, layoutProductInfo,
          tvOrderId, tvOrderStatus, tvProductDescription, tvProductName, tvProductPrice,
          tvProductQuantity);
    }
    // Reached only through a break; for example, if tv_product_price is absent, id is
    // R.id.tv_product_price here, tv_product_quantity was never searched, and the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
