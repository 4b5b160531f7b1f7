/*
 * Binds the order detail layout into one object, with a final field for each of its 72 required
 * child views plus the root. inflate creates the layout and passes its root to bind. bind looks up
 * every child by id in a fixed order, and the first one not found ends the search and is reported
 * by resource name in a NullPointerException. Only after all lookups succeed does bind cast the
 * root to ConstraintLayout and call the private constructor, which copies each view into its
 * field.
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
import androidx.viewbinding.ViewBindings;

import com.selbedex.crabapple.R;

/**
 * Holds the views of R.layout.activity_order_detail that OrderDetailActivity and OrderDetailRenderer use.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * bind stores this only after casting it to ConstraintLayout, and getRoot is its sole reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All six btn fields are typed TextView, not Button, so without a cast they offer only TextView
   * and View methods.
   */
  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnDeleted;

  @NonNull
  public final TextView btnGotoPay;

  @NonNull
  public final TextView btnOrderNo;

  @NonNull
  public final TextView btnPaymentNo;

  /**
   * clCancelReason, clLayAddr and clPricePoints are ConstraintLayouts, like the eight layout
   * fields, so each of these groups can be shown or hidden as one block through its visibility.
   */
  @NonNull
  public final ConstraintLayout clCancelReason;

  @NonNull
  public final ConstraintLayout clLayAddr;

  @NonNull
  public final ConstraintLayout clPricePoints;

  /**
   * ivBack uses the same R.id.iv_back constant as ActivityNotificationTestBinding. Each binding
   * searches only its own root, so the shared id never mixes views across layouts.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelayIcon;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivTry;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout layoutBtn;

  @NonNull
  public final ConstraintLayout layoutDeliveryInfo;

  @NonNull
  public final ConstraintLayout layoutPackageSize;

  @NonNull
  public final ConstraintLayout layoutPackageUnit;

  @NonNull
  public final ConstraintLayout layoutPackageValidTime;

  @NonNull
  public final ConstraintLayout layoutPayDeadline;

  @NonNull
  public final ConstraintLayout layoutPaymentTime;

  @NonNull
  public final ConstraintLayout layoutRechargeAccount;

  /**
   * The five ll fields are LinearLayouts. bind looks them up after the layout group and before the
   * tv group.
   */
  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llExpress;

  @NonNull
  public final LinearLayout llPriceAdjust;

  @NonNull
  public final LinearLayout llProductCard;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * The 41 tv fields are all plain TextViews. Because so many share this type, the constructor
   * parameters, the assignments and the arguments in bind must stay in matching order; swapping
   * two would compile but put the wrong view in each field.
   */
  @NonNull
  public final TextView tvCancelDesc;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDelayHint;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvFinalAmountTitle;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPackageSize;

  @NonNull
  public final TextView tvPackageUnit;

  @NonNull
  public final TextView tvPackageValidTime;

  @NonNull
  public final TextView tvPayDeadline;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentNumber;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAdjust;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvReceAddr;

  @NonNull
  public final TextView tvReceName;

  @NonNull
  public final TextView tvRecePhone;

  @NonNull
  public final TextView tvRechargeAccount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusIcon;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceValue;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTryDesc;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * vCancel, vExpress and vLine are typed only as View, so nothing beyond View methods is
   * available on them without a cast.
   */
  @NonNull
  public final View vCancel;

  @NonNull
  public final View vExpress;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. Parameters follow the same order as the fields and as the argument list in
   * bind.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelOrder,
      @NonNull TextView btnCopy,
      @NonNull TextView btnDeleted,
      @NonNull TextView btnGotoPay,
      @NonNull TextView btnOrderNo,
      @NonNull TextView btnPaymentNo,
      @NonNull ConstraintLayout clCancelReason,
      @NonNull ConstraintLayout clLayAddr,
      @NonNull ConstraintLayout clPricePoints,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivDelayIcon,
      @NonNull ImageView ivProductImage,
      @NonNull ImageView ivStatus,
      @NonNull ImageView ivTry,
      @NonNull ImageView ivVip,
      @NonNull ConstraintLayout layoutBtn,
      @NonNull ConstraintLayout layoutDeliveryInfo,
      @NonNull ConstraintLayout layoutPackageSize,
      @NonNull ConstraintLayout layoutPackageUnit,
      @NonNull ConstraintLayout layoutPackageValidTime,
      @NonNull ConstraintLayout layoutPayDeadline,
      @NonNull ConstraintLayout layoutPaymentTime,
      @NonNull ConstraintLayout layoutRechargeAccount,
      @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llExpress,
      @NonNull LinearLayout llPriceAdjust,
      @NonNull LinearLayout llProductCard,
      @NonNull LinearLayout llStatus,
      @NonNull TextView tvCancelDesc,
      @NonNull TextView tvContactName,
      @NonNull TextView tvContactPhone,
      @NonNull TextView tvDelayHint,
      @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDesc,
      @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvExpressName,
      @NonNull TextView tvExpressNo,
      @NonNull TextView tvFinalAmount,
      @NonNull TextView tvFinalAmountTitle,
      @NonNull TextView tvOrderCreateTime,
      @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderTime,
      @NonNull TextView tvPackageSize,
      @NonNull TextView tvPackageUnit,
      @NonNull TextView tvPackageValidTime,
      @NonNull TextView tvPayDeadline,
      @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentNumber,
      @NonNull TextView tvPaymentStatus,
      @NonNull TextView tvPaymentTime,
      @NonNull TextView tvPrice,
      @NonNull TextView tvPriceAdjust,
      @NonNull TextView tvPriceValue,
      @NonNull TextView tvProductDescription,
      @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductQuantity,
      @NonNull TextView tvReceAddr,
      @NonNull TextView tvReceName,
      @NonNull TextView tvRecePhone,
      @NonNull TextView tvRechargeAccount,
      @NonNull TextView tvStatus,
      @NonNull TextView tvStatusIcon,
      @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceValue,
      @NonNull TextView tvTotalQuantity,
      @NonNull TextView tvTryDesc,
      @NonNull TextView tvVipDesc,
      @NonNull View vCancel,
      @NonNull View vExpress,
      @NonNull View vLine) {
    // Each assignment copies one looked-up view. The fields are final, so a binding never points
    // at a different view later.
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnCopy = btnCopy;
    this.btnDeleted = btnDeleted;
    this.btnGotoPay = btnGotoPay;
    this.btnOrderNo = btnOrderNo;
    this.btnPaymentNo = btnPaymentNo;
    this.clCancelReason = clCancelReason;
    this.clLayAddr = clLayAddr;
    this.clPricePoints = clPricePoints;
    this.ivBack = ivBack;
    this.ivDelayIcon = ivDelayIcon;
    this.ivProductImage = ivProductImage;
    this.ivStatus = ivStatus;
    this.ivTry = ivTry;
    this.ivVip = ivVip;
    this.layoutBtn = layoutBtn;
    this.layoutDeliveryInfo = layoutDeliveryInfo;
    this.layoutPackageSize = layoutPackageSize;
    this.layoutPackageUnit = layoutPackageUnit;
    this.layoutPackageValidTime = layoutPackageValidTime;
    this.layoutPayDeadline = layoutPayDeadline;
    this.layoutPaymentTime = layoutPaymentTime;
    this.layoutRechargeAccount = layoutRechargeAccount;
    this.llBottomBtn = llBottomBtn;
    this.llExpress = llExpress;
    this.llPriceAdjust = llPriceAdjust;
    this.llProductCard = llProductCard;
    this.llStatus = llStatus;
    this.tvCancelDesc = tvCancelDesc;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDelayHint = tvDelayHint;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDesc = tvDesc;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvExpressName = tvExpressName;
    this.tvExpressNo = tvExpressNo;
    this.tvFinalAmount = tvFinalAmount;
    this.tvFinalAmountTitle = tvFinalAmountTitle;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTime = tvOrderTime;
    this.tvPackageSize = tvPackageSize;
    this.tvPackageUnit = tvPackageUnit;
    this.tvPackageValidTime = tvPackageValidTime;
    this.tvPayDeadline = tvPayDeadline;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentNumber = tvPaymentNumber;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPrice = tvPrice;
    this.tvPriceAdjust = tvPriceAdjust;
    this.tvPriceValue = tvPriceValue;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.tvReceAddr = tvReceAddr;
    this.tvReceName = tvReceName;
    this.tvRecePhone = tvRecePhone;
    this.tvRechargeAccount = tvRechargeAccount;
    this.tvStatus = tvStatus;
    this.tvStatusIcon = tvStatusIcon;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceValue = tvTotalPriceValue;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTryDesc = tvTryDesc;
    this.tvVipDesc = tvVipDesc;
    this.vCancel = vCancel;
    this.vExpress = vExpress;
    this.vLine = vLine;
  }

  /**
   * Returns the root stored at construction, already narrowed from View to ConstraintLayout by the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without adding the root to it. With attachToParent true, parent must not be null, because
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws even when the root has already been
    // added to parent, and the root stays there.
    return bind(root);
  }

  /**
   * Accepts any view that is already inflated, not only one from inflate, as long as it is a
   * ConstraintLayout containing all 72 ids.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still holding the last id tried.
    missingId: {
      // Lookups follow the alphabetical order of the id names, and only the first absent one is
      // reported. For example, with both tv_express_no and v_line gone, the message names
      // tv_express_no.
      id = R.id.btn_cancel_order;
      // findChildViewById searches only rootView's descendants and returns null when rootView is
      // not a ViewGroup. In that case this first lookup already breaks, and btn_cancel_order is
      // what gets reported.
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_deleted;
      TextView btnDeleted = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleted == null) {
        break missingId;
      }

      id = R.id.btn_goto_pay;
      TextView btnGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoPay == null) {
        break missingId;
      }

      // Reordering these steps would change only which missing id is reported, not the binding
      // built when every view is present.
      id = R.id.btn_order_no;
      TextView btnOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNo == null) {
        break missingId;
      }

      id = R.id.btn_payment_no;
      TextView btnPaymentNo = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentNo == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries the id. If that view is not a
      // ConstraintLayout, this assignment throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.cl_cancel_reason;
      ConstraintLayout clCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (clCancelReason == null) {
        break missingId;
      }

      id = R.id.cl_lay_addr;
      ConstraintLayout clLayAddr = ViewBindings.findChildViewById(rootView, id);
      if (clLayAddr == null) {
        break missingId;
      }

      id = R.id.cl_price_points;
      ConstraintLayout clPricePoints = ViewBindings.findChildViewById(rootView, id);
      if (clPricePoints == null) {
        break missingId;
      }

      // The search is confined to this root, so the ivBack of another screen that uses iv_back is
      // never returned here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delay_icon;
      ImageView ivDelayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDelayIcon == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_try;
      ImageView ivTry = ViewBindings.findChildViewById(rootView, id);
      if (ivTry == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The eight layout views are required as well. Every field is @NonNull, so a root lacking
      // one of them, such as layout_recharge_account, makes bind throw instead of leaving that
      // field null.
      id = R.id.layout_btn;
      ConstraintLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_delivery_info;
      ConstraintLayout layoutDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.layout_package_size;
      ConstraintLayout layoutPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageSize == null) {
        break missingId;
      }

      id = R.id.layout_package_unit;
      ConstraintLayout layoutPackageUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageUnit == null) {
        break missingId;
      }

      id = R.id.layout_package_valid_time;
      ConstraintLayout layoutPackageValidTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageValidTime == null) {
        break missingId;
      }

      // Worked trace: for a root missing only layout_pay_deadline, the 20 lookups before this one
      // succeed. id then becomes R.id.layout_pay_deadline, the null check breaks, and no binding
      // is built.
      id = R.id.layout_pay_deadline;
      ConstraintLayout layoutPayDeadline = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayDeadline == null) {
        break missingId;
      }

      id = R.id.layout_payment_time;
      ConstraintLayout layoutPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentTime == null) {
        break missingId;
      }

      id = R.id.layout_recharge_account;
      ConstraintLayout layoutRechargeAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRechargeAccount == null) {
        break missingId;
      }

      // A view with id ll_bottom_btn that is not a LinearLayout fails with ClassCastException at
      // this assignment, not with the missing-view message.
      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_express;
      LinearLayout llExpress = ViewBindings.findChildViewById(rootView, id);
      if (llExpress == null) {
        break missingId;
      }

      id = R.id.ll_price_adjust;
      LinearLayout llPriceAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llPriceAdjust == null) {
        break missingId;
      }

      id = R.id.ll_product_card;
      LinearLayout llProductCard = ViewBindings.findChildViewById(rootView, id);
      if (llProductCard == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // The TextView lookups start here and make up 41 of the 72 steps. Each one must succeed
      // before the constructor is reached.
      id = R.id.tv_cancel_desc;
      TextView tvCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_delay_hint;
      TextView tvDelayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayHint == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_final_amount;
      TextView tvFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmount == null) {
        break missingId;
      }

      id = R.id.tv_final_amount_title;
      TextView tvFinalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      // If the root held two views with id tv_order_number, the search would return the first one
      // it reaches and the other would stay unbound.
      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_package_size;
      TextView tvPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageSize == null) {
        break missingId;
      }

      id = R.id.tv_package_unit;
      TextView tvPackageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageUnit == null) {
        break missingId;
      }

      id = R.id.tv_package_valid_time;
      TextView tvPackageValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageValidTime == null) {
        break missingId;
      }

      // tv_pay_deadline and layout_pay_deadline are separate ids with separate fields, and both
      // must be present.
      id = R.id.tv_pay_deadline;
      TextView tvPayDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDeadline == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_number;
      TextView tvPaymentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_payment_time;
      TextView tvPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_adjust;
      TextView tvPriceAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAdjust == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_quantity;
      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }

      id = R.id.tv_rece_addr;
      TextView tvReceAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvReceAddr == null) {
        break missingId;
      }

      id = R.id.tv_rece_name;
      TextView tvReceName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceName == null) {
        break missingId;
      }

      id = R.id.tv_rece_phone;
      TextView tvRecePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecePhone == null) {
        break missingId;
      }

      id = R.id.tv_recharge_account;
      TextView tvRechargeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAccount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_icon;
      TextView tvStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusIcon == null) {
        break missingId;
      }

      // tv_total_amount, tv_total_price, tv_total_price_value and tv_total_quantity are four
      // separate required ids. Removing any one of them stops binding of the whole screen.
      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_value;
      TextView tvTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_total_quantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      // tv_try_desc and tv_vip_desc are found here, whereas iv_try and iv_vip were found earlier
      // among the ImageViews. The steps follow the id names, not which views belong together.
      id = R.id.tv_try_desc;
      TextView tvTryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTryDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // The last three lookups take View as their type, so a widget of any class with these ids
      // passes, unlike the typed lookups above.
      id = R.id.v_cancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_express;
      View vExpress = ViewBindings.findChildViewById(rootView, id);
      if (vExpress == null) {
        break missingId;
      }

      // This is the final lookup: getting past this check means all 72 children were found.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The arguments are in constructor order. The root is cast only here, after all lookups, so
      // a root of another class throws ClassCastException rather than the missing-view error.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, btnCancelOrder, btnCopy, btnDeleted, btnGotoPay, btnOrderNo, btnPaymentNo, clCancelReason, clLayAddr, clPricePoints, ivBack, ivDelayIcon, ivProductImage, ivStatus, ivTry, ivVip, layoutBtn, layoutDeliveryInfo, layoutPackageSize, layoutPackageUnit, layoutPackageValidTime, layoutPayDeadline, layoutPaymentTime, layoutRechargeAccount, llBottomBtn, llExpress, llPriceAdjust, llProductCard, llStatus, tvCancelDesc, tvContactName, tvContactPhone, tvDelayHint, tvDeliveryAddress, tvDesc, tvDiscountAmount, tvExpressName, tvExpressNo, tvFinalAmount, tvFinalAmountTitle, tvOrderCreateTime, tvOrderNumber, tvOrderTime, tvPackageSize, tvPackageUnit, tvPackageValidTime, tvPayDeadline, tvPaymentMethod, tvPaymentNumber, tvPaymentStatus, tvPaymentTime, tvPrice, tvPriceAdjust, tvPriceValue, tvProductDescription, tvProductName, tvProductPrice, tvProductQuantity, tvReceAddr, tvReceName, tvRecePhone, tvRechargeAccount, tvStatus, tvStatusIcon, tvTotalAmount, tvTotalPrice, tvTotalPriceValue, tvTotalQuantity, tvTryDesc, tvVipDesc, vCancel, vExpress, vLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message, and it throws Resources.NotFoundException itself if the id
    // is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
