/*
 * Gives typed access to the math-code dialog layout: cancel and confirm buttons, a card, the code
 * input, two images and an error text. bind looks up each of the seven ids in a fixed order and
 * stops at the first that is missing, throwing with its resource name; only when all resolve does
 * it build the holder around the FrameLayout root. Both inflate overloads create the tree and
 * delegate to bind, so both entry points share the same checks.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class DialogMathCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the FrameLayout cast in bind, so a root of any other
   * class cannot be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etMathCode;

  @NonNull
  public final ImageView ivMathCode;

  @NonNull
  public final ImageView ivUpgradeTop;

  @NonNull
  public final TextView tvError;

  private DialogMathCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CardView cardView, @NonNull EditText etMathCode,
      @NonNull ImageView ivMathCode, @NonNull ImageView ivUpgradeTop, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.etMathCode = etMathCode;
    this.ivMathCode = ivMathCode;
    this.ivUpgradeTop = ivUpgradeTop;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMathCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout attributes, so the container
    // that later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMathCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_math_code, parent, false);
    // Attachment happens after inflation rather than through the inflater, so bind always receives
    // the inflated root itself and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMathCodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out to the exception below when a required child view is missing.
    missingId: {
      // Lookups run in the order btn_cancel, btn_confirm, card_view, et_math_code, iv_math_code,
      // iv_upgrade_top, tv_error; if only iv_math_code and tv_error are absent, the exception
      // names iv_math_code.
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et_math_code;
      EditText etMathCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMathCode == null) {
        break missingId;
      }

      id = R.id.iv_math_code;
      ImageView ivMathCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMathCode == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_top;
      ImageView ivUpgradeTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeTop == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogMathCodeBinding((FrameLayout) rootView, btnCancel, btnConfirm, cardView,
          etMathCode, ivMathCode, ivUpgradeTop, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time makes a layout missing a required id fail here rather than at the
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
