/*
 * Binds the fragment_bind_phone layout, which holds three Buttons, two EditTexts and three
 * TextViews, so callers can reach them without repeated lookups. inflate builds the tree and
 * passes its root to bind. bind resolves the eight required ids in order, hands them to the
 * private constructor, and throws a NullPointerException naming the first missing id. The root
 * must be a ConstraintLayout, and getRoot returns it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Field names follow the ids despite their mixed styles: this one comes from phoneNumber_error,
   * btnBack from btnBack, and btnGetVerifyCode from btn_getVerifyCode.
   */
  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final TextView tvPhoneLoginBind;

  @NonNull
  public final TextView tvPhoneLoginBindDesc;

  /**
   * Private; bind is the only caller and passes the views in field order.
   */
  private FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnGetVerifyCode, @NonNull Button btnSubmit, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerifyCode, @NonNull TextView phoneNumberError,
      @NonNull TextView tvPhoneLoginBind, @NonNull TextView tvPhoneLoginBindDesc) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnSubmit = btnSubmit;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.phoneNumberError = phoneNumberError;
    this.tvPhoneLoginBind = tvPhoneLoginBind;
    this.tvPhoneLoginBindDesc = tvPhoneLoginBindDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the first view not found, in
    // order from btnBack through tv_phone_login_bind_desc.
    missingId: {
      // These ids must match the layout exactly, including the mixed styles such as btnBack and
      // btn_getVerifyCode; renaming one in the layout changes the R.id constant this code refers
      // to.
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

      id = R.id.btn_submit;
      Button btnSubmit = ViewUtils.findDescendantById(id, rootView);
      if (btnSubmit == null) {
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

      id = R.id.phoneNumber_error;
      TextView phoneNumberError = ViewUtils.findDescendantById(id, rootView);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.tv_phone_login_bind;
      TextView tvPhoneLoginBind = ViewUtils.findDescendantById(id, rootView);
      if (tvPhoneLoginBind == null) {
        break missingId;
      }

      id = R.id.tv_phone_login_bind_desc;
      TextView tvPhoneLoginBindDesc = ViewUtils.findDescendantById(id, rootView);
      if (tvPhoneLoginBindDesc == null) {
        break missingId;
      }

      // Reached only with all eight views non-null. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBindPhoneBinding((ConstraintLayout) rootView, btnBack, btnGetVerifyCode,
          btnSubmit, etPhoneNumber, etVerifyCode, phoneNumberError, tvPhoneLoginBind,
          tvPhoneLoginBindDesc);
    }
    // Looks up the resource name for the message. An id unknown to these Resources throws
    // Resources.NotFoundException here instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
