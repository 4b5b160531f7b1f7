/*
 * Wraps the payment-result layout, exposing its two action labels, result icon, back button,
 * button row, top bar and four text views. Both inflate methods inflate
 * R.layout.activity_payment_result and pass the tree to bind. bind resolves every child by ID,
 * throws if any is absent, and otherwise builds a fixed holder whose root must be a
 * RelativeLayout.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.sidesheet.ViewUtils;

public final class ActivityPaymentResultBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two btn fields are TextView, and bind casts to that class, so a Button or any other
   * TextView subclass fits under those IDs but a non-text view does not.
   */
  @NonNull
  public final TextView btnBackToHome;

  @NonNull
  public final TextView btnViewOrder;

  @NonNull
  public final ImageView icPaymentIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final ConstraintLayout rlTopBar;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only through bind; several parameters share TextView, so the argument
   * order in bind must match this list exactly or fields receive the wrong views without a compile
   * error.
   */
  private ActivityPaymentResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBackToHome, @NonNull TextView btnViewOrder,
      @NonNull ImageView icPaymentIcon, @NonNull ImageView ivBack, @NonNull LinearLayout layoutBtn,
      @NonNull ConstraintLayout rlTopBar, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentResult,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.btnViewOrder = btnViewOrder;
    this.icPaymentIcon = icPaymentIcon;
    this.ivBack = ivBack;
    this.layoutBtn = layoutBtn;
    this.rlTopBar = rlTopBar;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentResult = tvPaymentResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ten child IDs in order, breaking to the throw on the first null, so an instance is
   * returned only when all are present. E.g. if tv_payment_result is absent, the eight lookups
   * before it succeed, tv_title is never looked up, and the message names tv_payment_result.
   */
  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Keeps the ID being resolved so the error path knows which view was absent.
    int id;
    missingId: {
      id = com.selbedex.crabapple.R.id.btn_back_to_home;
      TextView btnBackToHome = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.btn_view_order;
      TextView btnViewOrder = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnViewOrder == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.ic_payment_icon;
      ImageView icPaymentIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (icPaymentIcon == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.layout_btn;
      LinearLayout layoutBtn = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutBtn == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.rl_top_bar;
      ConstraintLayout rlTopBar = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_payment_amount;
      TextView tvPaymentAmount = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_payment_method;
      TextView tvPaymentMethod = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_payment_result;
      TextView tvPaymentResult = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPaymentResult == null) {
        break missingId;
      }

      id = com.selbedex.crabapple.R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // RelativeLayout.
      return new ActivityPaymentResultBinding((RelativeLayout) rootView, btnBackToHome,
          btnViewOrder, icPaymentIcon, ivBack, layoutBtn, rlTopBar, tvPaymentAmount,
          tvPaymentMethod, tvPaymentResult, tvTitle);
    }
    // Reached only by a break; converts the held ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the returned view is the inflated root, not the
    // parent.
    View root = inflater.inflate(com.selbedex.crabapple.R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException;
      // attaching happens before bind, so a failing bind leaves the view in the parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
