/*
 * Connects the activity_checkout layout to typed view references. inflate builds the view tree,
 * then hands its root to bind. bind looks up twenty-eight child views by ID in a fixed order and
 * passes them, with the root, to the private constructor. bind stops at the first ID it cannot
 * resolve and throws, naming that ID, so a binding object exists only when every view was found.
 * Callers that already hold an inflated root can call bind directly and skip inflate.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

  /**
   * Implements ViewBinding so generic code can reach the top view through getRoot without knowing
   * this class. Every public field is final and set once in the constructor, so the references
   * never change after binding.
   */
  public final class ActivityCheckoutBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnBack;

    public final TextView btnConfirmPayment;

    public final ConstraintLayout cardDiscount;

    public final ConstraintLayout cardOnlinePayment;

    public final LinearLayout cardPaymentPoints;

    /**
     * A ConstraintLayout Group has no children of its own. It references sibling views by ID, so
     * setting its visibility changes all of them together.
     */
    public final Group groupDiscount;

    public final ImageView ivAlipayIcon;

    public final ImageView ivPointsIcon;

    public final ImageView ivWechatIcon;

    public final LinearLayout llAlipayPayment;

    public final LinearLayout llWechatPayment;

    public final RadioButton rbAlipay;

    public final RadioButton rbPoints;

    public final RadioButton rbWechat;

    public final ConstraintLayout topBar;

    public final TextView tvAlipayPayment;

    public final TextView tvAvailablePoints;

    public final TextView tvContactInfo;

    public final TextView tvDiscountAmount;

    public final TextView tvDiscountLabel;

    public final TextView tvPointsLabel;

    public final TextView tvPointsPayment;

    public final TextView tvPrice;

    public final TextView tvPriceUnit;

    public final TextView tvProductName;

    public final TextView tvTimeRemaining;

    public final TextView tvTitle;

    public final TextView tvWechatPayment;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * argument has been checked for null.
     */
    private ActivityCheckoutBinding(ConstraintLayout rootView, ImageView btnBack,
        TextView btnConfirmPayment, ConstraintLayout cardDiscount,
        ConstraintLayout cardOnlinePayment, LinearLayout cardPaymentPoints,
        Group groupDiscount, ImageView ivAlipayIcon,
        ImageView ivPointsIcon, ImageView ivWechatIcon,
        LinearLayout llAlipayPayment, LinearLayout llWechatPayment,
        RadioButton rbAlipay, RadioButton rbPoints, RadioButton rbWechat,
        ConstraintLayout topBar, TextView tvAlipayPayment,
        TextView tvAvailablePoints, TextView tvContactInfo,
        TextView tvDiscountAmount, TextView tvDiscountLabel,
        TextView tvPointsLabel, TextView tvPointsPayment,
        TextView tvPrice, TextView tvPriceUnit, TextView tvProductName,
        TextView tvTimeRemaining, TextView tvTitle,
        TextView tvWechatPayment) {
      // Only references are stored, so the binding and the on-screen tree share the same view
      // objects, and a change made through a field shows directly in the layout.
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.btnConfirmPayment = btnConfirmPayment;
      this.cardDiscount = cardDiscount;
      this.cardOnlinePayment = cardOnlinePayment;
      this.cardPaymentPoints = cardPaymentPoints;
      this.groupDiscount = groupDiscount;
      this.ivAlipayIcon = ivAlipayIcon;
      this.ivPointsIcon = ivPointsIcon;
      this.ivWechatIcon = ivWechatIcon;
      this.llAlipayPayment = llAlipayPayment;
      this.llWechatPayment = llWechatPayment;
      this.rbAlipay = rbAlipay;
      this.rbPoints = rbPoints;
      this.rbWechat = rbWechat;
      this.topBar = topBar;
      this.tvAlipayPayment = tvAlipayPayment;
      this.tvAvailablePoints = tvAvailablePoints;
      this.tvContactInfo = tvContactInfo;
      this.tvDiscountAmount = tvDiscountAmount;
      this.tvDiscountLabel = tvDiscountLabel;
      this.tvPointsLabel = tvPointsLabel;
      this.tvPointsPayment = tvPointsPayment;
      this.tvPrice = tvPrice;
      this.tvPriceUnit = tvPriceUnit;
      this.tvProductName = tvProductName;
      this.tvTimeRemaining = tvTimeRemaining;
      this.tvTitle = tvTitle;
      this.tvWechatPayment = tvWechatPayment;
    }

    /**
     * Covariant override: ViewBinding declares getRoot as returning View, and this narrows it to
     * ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Because there is no parent, the layout parameters
     * declared on the root element are not applied.
     */
    public static ActivityCheckoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, because parent.addView is called on
     * it directly.
     */
    public static ActivityCheckoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      // Passing false stops the inflater from attaching the view, while a non-null parent still
      // supplies layout parameters. Attaching is then done below, only when asked.
      View root = inflater.inflate(R.layout.activity_checkout, parent, false);
      // The root is added as the parent's last child before bind runs, so if bind throws, the view
      // is already attached.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Works on any already-inflated tree. All child lookups run before the root is cast, so a
     * missing child is reported before a root of the wrong type would raise ClassCastException.
     */
    public static ActivityCheckoutBinding bind(View rootView) {
      // Declared outside the labeled block so the error path after it can still read the ID of the
      // lookup that failed.
      int id;
      // The labeled block works as a forward jump. Each break skips past the constructor call to
      // the exception code below, and the only exit without a break is the return.
      missingId: {
        id = R.id.btn_back;
        // Each result is cast to its field's type. A view found under this ID but of another class
        // fails here with ClassCastException rather than being reported as missing.
        ImageView btnBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
        if (btnBack == null) {
          break missingId;
        }

        id = R.id.btn_confirm_payment;
        TextView btnConfirmPayment = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (btnConfirmPayment == null) {
          break missingId;
        }

        id = R.id.card_discount;
        ConstraintLayout cardDiscount = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
        if (cardDiscount == null) {
          break missingId;
        }

        id = R.id.card_online_payment;
        ConstraintLayout cardOnlinePayment = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
        if (cardOnlinePayment == null) {
          break missingId;
        }

        id = R.id.card_payment_points;
        LinearLayout cardPaymentPoints = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
        if (cardPaymentPoints == null) {
          break missingId;
        }

        // Each step sets id before the lookup, so whichever check breaks out, id already names the
        // view that was absent.
        id = R.id.group_discount;
        Group groupDiscount = (Group) ViewUtils.findDescendantById(id, rootView);
        if (groupDiscount == null) {
          break missingId;
        }

        id = R.id.iv_alipay_icon;
        ImageView ivAlipayIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
        if (ivAlipayIcon == null) {
          break missingId;
        }

        id = R.id.iv_points_icon;
        ImageView ivPointsIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
        if (ivPointsIcon == null) {
          break missingId;
        }

        id = R.id.iv_wechat_icon;
        ImageView ivWechatIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
        if (ivWechatIcon == null) {
          break missingId;
        }

        id = R.id.ll_alipay_payment;
        LinearLayout llAlipayPayment = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
        if (llAlipayPayment == null) {
          break missingId;
        }

        id = R.id.ll_wechat_payment;
        LinearLayout llWechatPayment = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
        if (llWechatPayment == null) {
          break missingId;
        }

        id = R.id.rb_alipay;
        RadioButton rbAlipay = (RadioButton) ViewUtils.findDescendantById(id, rootView);
        if (rbAlipay == null) {
          break missingId;
        }

        id = R.id.rb_points;
        RadioButton rbPoints = (RadioButton) ViewUtils.findDescendantById(id, rootView);
        if (rbPoints == null) {
          break missingId;
        }

        id = R.id.rb_wechat;
        RadioButton rbWechat = (RadioButton) ViewUtils.findDescendantById(id, rootView);
        if (rbWechat == null) {
          break missingId;
        }

        id = R.id.top_bar;
        ConstraintLayout topBar = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
        if (topBar == null) {
          break missingId;
        }

        id = R.id.tv_alipay_payment;
        TextView tvAlipayPayment = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvAlipayPayment == null) {
          break missingId;
        }

        id = R.id.tv_available_points;
        TextView tvAvailablePoints = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvAvailablePoints == null) {
          break missingId;
        }

        id = R.id.tv_contact_info;
        TextView tvContactInfo = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvContactInfo == null) {
          break missingId;
        }

        id = R.id.tv_discount_amount;
        TextView tvDiscountAmount = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvDiscountAmount == null) {
          break missingId;
        }

        id = R.id.tv_discount_label;
        TextView tvDiscountLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvDiscountLabel == null) {
          break missingId;
        }

        id = R.id.tv_points_label;
        TextView tvPointsLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvPointsLabel == null) {
          break missingId;
        }

        id = R.id.tv_points_payment;
        TextView tvPointsPayment = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvPointsPayment == null) {
          break missingId;
        }

        // Order matters only for error reporting. If tv_price were absent while every earlier ID
        // resolved, the message would name tv_price, and the five lookups after it would never
        // run.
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

        id = R.id.tv_product_name;
        TextView tvProductName = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvProductName == null) {
          break missingId;
        }

        id = R.id.tv_time_remaining;
        TextView tvTimeRemaining = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvTimeRemaining == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.tv_wechat_payment;
        TextView tvWechatPayment = (TextView) ViewUtils.findDescendantById(id, rootView);
        if (tvWechatPayment == null) {
          break missingId;
        }

        // Reached only when all twenty-eight lookups returned non-null. The root is cast here,
        // after its children are known to exist.
        return new ActivityCheckoutBinding((ConstraintLayout) rootView, btnBack, btnConfirmPayment,
            cardDiscount, cardOnlinePayment, cardPaymentPoints, groupDiscount, ivAlipayIcon,
            ivPointsIcon, ivWechatIcon, llAlipayPayment, llWechatPayment, rbAlipay, rbPoints,
            rbWechat, topBar, tvAlipayPayment, tvAvailablePoints, tvContactInfo, tvDiscountAmount,
            tvDiscountLabel, tvPointsLabel, tvPointsPayment, tvPrice, tvPriceUnit, tvProductName,
            tvTimeRemaining, tvTitle, tvWechatPayment);
      }
      // id still holds the value set just before the failing break. getResourceName turns that
      // number into its package:type/entry name, and itself throws Resources.NotFoundException for
      // an ID the resources do not know.
      String missingId = rootView.getResources().getResourceName(id);
      // Raised as NullPointerException, so code that catches that type will also catch a layout
      // missing a required view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
