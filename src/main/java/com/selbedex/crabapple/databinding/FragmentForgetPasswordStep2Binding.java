/*
 * Gives typed access to the views of the fragment_forget_password_step2 layout: two Buttons, two
 * EditTexts, nine TextViews, four plain Views and the root. Both inflate methods end in bind,
 * which looks up seventeen ids one after another and throws on the first missing one. Only a full
 * set reaches the private constructor, so no public field is ever null. getRoot and the root field
 * return the same ConstraintLayout.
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

public final class FragmentForgetPasswordStep2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnReset;

  public final TextView confirmPwdError;

  public final EditText etConfirmPassword;

  public final EditText etPassword;

  /**
   * Held as View rather than a more specific widget type, so callers need a cast for anything
   * beyond View methods.
   */
  public final View iv2;

  public final View iv3;

  public final View iv5;

  public final View iv6;

  public final TextView pwdError;

  /**
   * Set from rootView itself in bind, so it is the same instance that getRoot returns.
   */
  public final ConstraintLayout root;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tv4;

  public final TextView tv5;

  public final TextView tv6;

  public final TextView tvResetPwd;

  /**
   * Private and free of checks: it only stores what bind found, in the order bind found it.
   */
  private FragmentForgetPasswordStep2Binding(ConstraintLayout rootView, Button btnBack,
      Button btnReset, TextView confirmPwdError, EditText etConfirmPassword, EditText etPassword,
      View iv2, View iv3, View iv5, View iv6, TextView pwdError, ConstraintLayout root, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tvResetPwd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReset = btnReset;
    this.confirmPwdError = confirmPwdError;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.pwdError = pwdError;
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

  public static FragmentForgetPasswordStep2Binding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentForgetPasswordStep2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching happens by
    // hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forget_password_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentForgetPasswordStep2Binding bind(View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup; a null result breaks out with id naming that view, so
      // when several are missing, the first in this sequence is reported.
      id = R.id.btnBack;
      Button btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewUtils.findDescendantById(id, rootView);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.confirmPwd_error;
      TextView confirmPwdError = ViewUtils.findDescendantById(id, rootView);
      if (confirmPwdError == null) {
        break missingId;
      }

      id = R.id.et_confirmPassword;
      EditText etConfirmPassword = ViewUtils.findDescendantById(id, rootView);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewUtils.findDescendantById(id, rootView);
      if (etPassword == null) {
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

      id = R.id.pwd_error;
      TextView pwdError = ViewUtils.findDescendantById(id, rootView);
      if (pwdError == null) {
        break missingId;
      }

      // Obtained by casting rather than lookup; a root of another type throws ClassCastException
      // here, before tv1 is looked up.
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

      // Reached only when none of the seventeen lookups returned null; the same rootView fills
      // both the private field and root.
      return new FragmentForgetPasswordStep2Binding((ConstraintLayout) rootView, btnBack, btnReset,
          confirmPwdError, etConfirmPassword, etPassword, iv2, iv3, iv5, iv6, pwdError, root, tv1,
          tv2, tv3, tv4, tv5, tv6, tvResetPwd);
    }
    // A missing et_password, for example, gives "Missing required view with ID: " followed by the
    // full resource name ending in ':id/et_password'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
