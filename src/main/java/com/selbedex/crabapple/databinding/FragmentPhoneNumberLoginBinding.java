/*
 * Binds the views of the fragment_phone_number_login layout, which include two text inputs, three
 * buttons, a checkbox and several text views, to typed public fields. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up fourteen children by ID, stopping at the
 * first one that is absent. Only when all fourteen are found does it build the object through the
 * private constructor. That gives every public field a non-null view, and the fields never change
 * after construction.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentPhoneNumberLoginBinding implements ViewBinding {
  /**
   * The inflated layout root, handed out by getRoot typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnGetVerifyCode;

  public final Button btnPhoneNumberLogin;

  public final CheckBox cbAgree;

  public final ConstraintLayout clAgreementContainer;

  public final EditText etPhoneNumber;

  public final EditText etVerifyCode;

  public final ImageButton ibLoginAccount;

  public final ImageButton ibLoginWechat;

  public final TextView phoneNumberError;

  public final TextView tv1;

  public final TextView tvAgreement;

  public final TextView tvOtherLogin;

  /**
   * Declared as plain View, so bind stores it without a cast.
   */
  public final View vLine;

  /**
   * Private; bind calls it only after all fourteen child lookups return non-null, so no public
   * field is ever left null.
   */
  private FragmentPhoneNumberLoginBinding(ConstraintLayout rootView,
      Button btnBack, Button btnGetVerifyCode,
      Button btnPhoneNumberLogin, CheckBox cbAgree,
      ConstraintLayout clAgreementContainer, EditText etPhoneNumber,
      EditText etVerifyCode, ImageButton ibLoginAccount,
      ImageButton ibLoginWechat, TextView phoneNumberError,
      TextView tv1, TextView tvAgreement, TextView tvOtherLogin,
      View vLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnPhoneNumberLogin = btnPhoneNumberLogin;
    this.cbAgree = cbAgree;
    this.clAgreementContainer = clAgreementContainer;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.ibLoginAccount = ibLoginAccount;
    this.ibLoginWechat = ibLoginWechat;
    this.phoneNumberError = phoneNumberError;
    this.tv1 = tv1;
    this.tvAgreement = tvAgreement;
    this.tvOtherLogin = tvOtherLogin;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPhoneNumberLoginBinding inflate(LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the inflated root comes back unattached
    // and addView is never reached.
    return inflate(inflater, null, false);
  }

  public static FragmentPhoneNumberLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root itself, which bind
    // requires. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_phone_number_login, parent, false);
    // Attaching happens here rather than in LayoutInflater. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhoneNumberLoginBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID that failed. For
    // example, if both cb_agree and tv1 were absent, cb_agree would be reported because it is
    // searched for earlier.
    missingId: {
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

      id = R.id.btn_PhoneNumberLogin;
      Button btnPhoneNumberLogin = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnPhoneNumberLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cl_agreement_container;
      // A view under this ID that is not a ConstraintLayout throws ClassCastException rather than
      // reaching the missing-ID message.
      ConstraintLayout clAgreementContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (clAgreementContainer == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      EditText etPhoneNumber = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ib_login_account;
      ImageButton ibLoginAccount = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (ibLoginAccount == null) {
        break missingId;
      }

      id = R.id.ib_login_wechat;
      ImageButton ibLoginWechat = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (ibLoginWechat == null) {
        break missingId;
      }

      id = R.id.phoneNumber_error;
      TextView phoneNumberError = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewUtils.findDescendantById(id, rootView);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentPhoneNumberLoginBinding((ConstraintLayout) rootView, btnBack,
          btnGetVerifyCode, btnPhoneNumberLogin, cbAgree, clAgreementContainer, etPhoneNumber,
          etVerifyCode, ibLoginAccount, ibLoginWechat, phoneNumberError, tv1, tvAgreement,
          tvOtherLogin, vLine);
    }
    // id still holds the last ID tried. getResourceName expands it to the package:type/entry form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
