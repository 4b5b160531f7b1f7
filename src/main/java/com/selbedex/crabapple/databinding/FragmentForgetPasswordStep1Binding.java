/*
 * Gives typed access to the views of the fragment_forget_password_step1 layout. inflate builds the
 * layout and always ends in bind. bind checks seventeen ids in declaration order, throws naming
 * the first one that is missing, and otherwise passes every view to the private constructor. The
 * root ConstraintLayout is reachable twice, through getRoot and through the public root field, and
 * both hold the same object.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Every public view field is non-null once an instance exists, since bind is the only path to the
 * private constructor.
 */
public final class FragmentForgetPasswordStep1Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnGetVerifyCode;

  public final Button btnGoStep2;

  public final EditText etPhoneNumber;

  public final EditText etVerifyCode;

  /**
   * iv2, iv3, iv5 and iv6 are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  public final View iv2;

  public final View iv3;

  public final View iv5;

  public final View iv6;

  public final TextView phoneNumberError;

  /**
   * Same object as rootView: bind fills it by casting the view it was given, not by a lookup, so
   * it needs no null check.
   */
  public final ConstraintLayout root;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tv4;

  public final TextView tv5;

  public final TextView tv6;

  public final TextView tvResetPwd;

  private FragmentForgetPasswordStep1Binding(ConstraintLayout rootView, Button btnBack,
      Button btnGetVerifyCode, Button btnGoStep2, EditText etPhoneNumber, EditText etVerifyCode,
      View iv2, View iv3, View iv5, View iv6, TextView phoneNumberError, ConstraintLayout root,
      TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6,
      TextView tvResetPwd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnGoStep2 = btnGoStep2;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.phoneNumberError = phoneNumberError;
    this.root = root;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvResetPwd = tvResetPwd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentForgetPasswordStep1Binding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentForgetPasswordStep1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_forget_password_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentForgetPasswordStep1Binding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order follows field order. When a lookup comes back null, the break skips the
      // return, and id still holds the id just tried, which the message below names.
      id = R.id.btnBack;
      Button btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_getVerifyCode;
      Button btnGetVerifyCode = ViewUtils.findDescendantById(id, rootView);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_goStep2;
      Button btnGoStep2 = ViewUtils.findDescendantById(id, rootView);
      if (btnGoStep2 == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      EditText etPhoneNumber = ViewUtils.findDescendantById(id, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = ViewUtils.findDescendantById(id, rootView);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv2;
      View iv2 = ViewUtils.findDescendantById(id, rootView);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      View iv3 = ViewUtils.findDescendantById(id, rootView);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv5;
      View iv5 = ViewUtils.findDescendantById(id, rootView);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      View iv6 = ViewUtils.findDescendantById(id, rootView);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.phoneNumber_error;
      TextView phoneNumberError = ViewUtils.findDescendantById(id, rootView);
      if (phoneNumberError == null) {
        break missingId;
      }

      // Taken by casting rootView itself instead of by lookup; a root that is not a
      // ConstraintLayout fails here with ClassCastException before tv1 is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewUtils.findDescendantById(id, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewUtils.findDescendantById(id, rootView);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewUtils.findDescendantById(id, rootView);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewUtils.findDescendantById(id, rootView);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewUtils.findDescendantById(id, rootView);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewUtils.findDescendantById(id, rootView);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_resetPwd;
      TextView tvResetPwd = ViewUtils.findDescendantById(id, rootView);
      if (tvResetPwd == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; rootView is cast again for the private
      // field, so getRoot() and root return one instance.
      return new FragmentForgetPasswordStep1Binding((ConstraintLayout) rootView, btnBack,
          btnGetVerifyCode, btnGoStep2, etPhoneNumber, etVerifyCode, iv2, iv3, iv5, iv6,
          phoneNumberError, root, tv1, tv2, tv3, tv4, tv5, tv6, tvResetPwd);
    }
    // The full resource name identifies the missing view; for example, a missing et_verifyCode
    // gives a message ending in ':id/et_verifyCode'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
