/*
 * Gives typed access to the online payment dialog: cancel and confirm buttons, a row and a radio
 * button for each of two payment choices, and the title. inflate creates the tree and hands its
 * root to bind, which finds all seven ids in order and builds the holder only if none is missing;
 * otherwise it throws naming the first absent id. The row and the radio button of each choice are
 * held separately, so either is reachable without a further lookup.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class DialogOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * A row container distinct from rbAlipay; each is found under its own id, so either can be the
   * one reported missing.
   */
  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView tvTitle;

  private DialogOnlinePaymentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWechatPay, @NonNull RadioButton rbAlipay,
      @NonNull RadioButton rbWechat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llAlipay = llAlipay;
    this.llWechatPay = llWechatPay;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; calling the other overload with attachToParent true and a null
    // parent would throw at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlinePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out to the exception below when a required child view is missing.
    missingId: {
      // With btn_cancel and btn_confirm present but ll_alipay absent, the break leaves id at
      // ll_alipay, and the later ids are never looked up.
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

      id = R.id.ll_alipay;
      LinearLayout llAlipay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      // A view found under rb_alipay must be a RadioButton, or the cast throws ClassCastException
      // rather than the missing-view exception.
      RadioButton rbAlipay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogOnlinePaymentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          llAlipay, llWechatPay, rbAlipay, rbWechat, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
