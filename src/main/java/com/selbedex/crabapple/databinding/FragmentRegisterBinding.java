/*
 * Maps the views of the fragment_register layout to typed fields: three buttons, an agreement
 * checkbox, phone, code and password inputs, error labels and welcome headings. Layouts come in
 * through either inflate method, which inflates fragment_register and passes its root to bind.
 * bind looks each required id up in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Only when every lookup succeeds does bind call the private
 * constructor, so each view field of a returned binding is set.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Like the other bindings, instances exist only through bind, because the constructor is private.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clAgreementContainer;

  @NonNull
  public final TextView confirmPwdError;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final TextView pwdError;

  /**
   * Not the binding's root: this is a NestedScrollView found inside the layout under the id named
   * root, while getRoot returns the ConstraintLayout passed to bind.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvWelcome1;

  @NonNull
  public final TextView tvWelcome2;

  /**
   * Pure assignment; parameter order here is the order bind must use when calling it.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnGetVerifyCode, @NonNull Button btnRegister, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clAgreementContainer, @NonNull TextView confirmPwdError,
      @NonNull EditText etConfirmPassword, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull EditText etVerifyCode, @NonNull TextView phoneNumberError, @NonNull TextView pwdError,
      @NonNull NestedScrollView root, @NonNull TextView tvAgreement, @NonNull TextView tvLogin,
      @NonNull TextView tvWelcome1, @NonNull TextView tvWelcome2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnRegister = btnRegister;
    this.cbAgree = cbAgree;
    this.clAgreementContainer = clAgreementContainer;
    this.confirmPwdError = confirmPwdError;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.phoneNumberError = phoneNumberError;
    this.pwdError = pwdError;
    this.root = root;
    this.tvAgreement = tvAgreement;
    this.tvLogin = tvLogin;
    this.tvWelcome1 = tvWelcome1;
    this.tvWelcome2 = tvWelcome2;
  }

  /**
   * Returns rootView, never the public root field; confusing the two would hand out the scroll
   * view instead of the layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the inflated layout root, unrelated to the root field declared
    // above.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it receives the view here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Ids in this layout mix naming styles (btnBack, btn_getVerifyCode, tvWelcome1), so a new
      // lookup must copy the R.id name exactly; the Java fields use the camel-case form of each.
      id = R.id.btnBack;
      Button btnBack = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_getVerifyCode;
      Button btnGetVerifyCode = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cl_agreement_container;
      ConstraintLayout clAgreementContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (clAgreementContainer == null) {
        break missingId;
      }

      id = R.id.confirmPwd_error;
      TextView confirmPwdError = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (confirmPwdError == null) {
        break missingId;
      }

      id = R.id.et_confirmPassword;
      EditText etConfirmPassword = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etPassword == null) {
        break missingId;
      }

      // Because lookups stop at the first miss, a layout lacking both et_phone and tv_login
      // reports only et_phone, which is checked earlier.
      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.phoneNumber_error;
      TextView phoneNumberError = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.pwd_error;
      TextView pwdError = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (pwdError == null) {
        break missingId;
      }

      id = R.id.root;
      // Resolved like any other id inside the layout; the NestedScrollView found here goes into
      // the root field, separate from rootView.
      NestedScrollView root = (NestedScrollView) ViewUtils.findDescendantById(id, rootView);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvWelcome1;
      TextView tvWelcome1 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWelcome1 == null) {
        break missingId;
      }

      id = R.id.tvWelcome2;
      TextView tvWelcome2 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWelcome2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The four EditText and seven TextView parameters
      // mean a swapped pair of the same type would compile yet bind the wrong view, for example
      // swapping etPassword and etConfirmPassword.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnBack, btnGetVerifyCode,
          btnRegister, cbAgree, clAgreementContainer, confirmPwdError, etConfirmPassword,
          etPassword, etPhone, etVerifyCode, phoneNumberError, pwdError, root, tvAgreement,
          tvLogin, tvWelcome1, tvWelcome2);
    }
    // e.g. "com.selbedex.crabapple:id/btn_register" when the register button is absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the id of the view that was missing when
    // this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
