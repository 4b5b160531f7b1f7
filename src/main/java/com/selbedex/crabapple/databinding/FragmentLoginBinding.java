/*
 * Gives a login screen typed access to the views of R.layout.fragment_login: two Buttons, a
 * CheckBox, two EditText inputs, two ImageButtons, several TextViews, an inner ConstraintLayout
 * and a plain View. inflate builds the tree and passes its root to bind. bind looks up sixteen
 * child ids in a fixed order and builds the object only if all are found; otherwise it throws
 * naming the first absent id. The root view is stored twice, privately as rootView and publicly as
 * root, and both hold the same ConstraintLayout.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clAgreementContainer;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageButton ibLoginPhone;

  @NonNull
  public final ImageButton ibLoginWechat;

  @NonNull
  public final TextView loginPwdError;

  @NonNull
  public final TextView phoneNumberError;

  /**
   * Same object as rootView. bind fills it from a cast rather than a lookup, so this field can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Declared as plain View, so bind stores whatever view carries v_line without a cast, and any
   * widget class satisfies it.
   */
  @NonNull
  public final View vLine;

  /**
   * Called only by bind. The parameters rootView and root receive the same reference.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnLogin, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clAgreementContainer, @NonNull EditText etLoginPassword,
      @NonNull EditText etPhoneNumber, @NonNull ImageButton ibLoginPhone,
      @NonNull ImageButton ibLoginWechat, @NonNull TextView loginPwdError,
      @NonNull TextView phoneNumberError, @NonNull ConstraintLayout root,
      @NonNull TextView tvAgreement, @NonNull TextView tvForgotPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvRegister, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.clAgreementContainer = clAgreementContainer;
    this.etLoginPassword = etLoginPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ibLoginPhone = ibLoginPhone;
    this.ibLoginWechat = ibLoginWechat;
    this.loginPwdError = loginPwdError;
    this.phoneNumberError = phoneNumberError;
    this.root = root;
    this.tvAgreement = tvAgreement;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvOtherLogin = tvOtherLogin;
    this.tvRegister = tvRegister;
    this.vLine = vLine;
  }

  /**
   * Returns the private root, which is identical to the public root field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the call returns the layout's own root. parent is still
    // passed so the root's layout parameters are built from it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Every failed lookup breaks out with the id of the missing view.
    int id;
    // id is updated before every lookup so the error path below can name the absent view. The
    // order here decides which id is reported when several are missing; for example, if both
    // cb_agree and tv_register are absent, only cb_agree appears.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = (Button) ViewUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = (Button) ViewUtils.findChildViewById(id, rootView);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) ViewUtils.findChildViewById(id, rootView);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cl_agreement_container;
      ConstraintLayout clAgreementContainer = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (clAgreementContainer == null) {
        break missingId;
      }

      id = R.id.et_loginPassword;
      EditText etLoginPassword = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      EditText etPhoneNumber = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ib_login_phone;
      ImageButton ibLoginPhone = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (ibLoginPhone == null) {
        break missingId;
      }

      id = R.id.ib_login_wechat;
      ImageButton ibLoginWechat = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (ibLoginWechat == null) {
        break missingId;
      }

      id = R.id.loginPwd_error;
      TextView loginPwdError = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (loginPwdError == null) {
        break missingId;
      }

      id = R.id.phoneNumber_error;
      TextView phoneNumberError = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (phoneNumberError == null) {
        break missingId;
      }

      // The root needs no lookup, so this step leaves id untouched and cannot break out. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the later lookups
      // run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forgotPassword;
      TextView tvForgotPassword = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast is needed because the field type is View.
      View vLine = ViewUtils.findChildViewById(id, rootView);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. rootView is cast again for the
      // constructor's first argument.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnBack, btnLogin, cbAgree,
          clAgreementContainer, etLoginPassword, etPhoneNumber, ibLoginPhone, ibLoginWechat,
          loginPwdError, phoneNumberError, root, tvAgreement, tvForgotPassword, tvLogin,
          tvOtherLogin, tvRegister, vLine);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into a readable name, such as one ending in id/tv_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a mismatch between layout and binding appears only at
    // runtime, in whatever calls inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
