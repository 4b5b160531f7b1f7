/*
 * Binds the views of the fragment_one_key_login2 layout to typed public fields, so callers reach
 * them without doing their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each required child by resource ID, casts it to its widget type and
 * builds the object through the private constructor. Because bind refuses to construct unless
 * every lookup returns non-null, every public view field of an instance holds a view. An instance
 * keeps no state beyond these final references.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentOneKeyLogin2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final EditText etPhone;

  public final ImageButton ibLoginAccount;

  public final ImageButton ibLoginPhone;

  public final ImageButton ibLoginWechat;

  public final FrameLayout llLoadingOverlay;

  public final ProgressBar pbAuthLoading;

  public final TextView tipTextView;

  public final TextView tvOneKeyLogin;

  public final TextView tvOneKeyLoginDesc;

  public final TextView tvOtherLogin;

  /**
   * Typed as plain View, so bind stores its lookup result without any cast.
   */
  public final View vLine;

  /**
   * Private, so bind is the only caller; that keeps the guarantee that each field was checked for
   * null before it is stored.
   */
  private FragmentOneKeyLogin2Binding(ConstraintLayout rootView,
      EditText etPhone, ImageButton ibLoginAccount,
      ImageButton ibLoginPhone, ImageButton ibLoginWechat,
      FrameLayout llLoadingOverlay, ProgressBar pbAuthLoading,
      TextView tipTextView, TextView tvOneKeyLogin,
      TextView tvOneKeyLoginDesc, TextView tvOtherLogin, View vLine) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ibLoginAccount = ibLoginAccount;
    this.ibLoginPhone = ibLoginPhone;
    this.ibLoginWechat = ibLoginWechat;
    this.llLoadingOverlay = llLoadingOverlay;
    this.pbAuthLoading = pbAuthLoading;
    this.tipTextView = tipTextView;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvOneKeyLoginDesc = tvOneKeyLoginDesc;
    this.tvOtherLogin = tvOtherLogin;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOneKeyLogin2Binding inflate(LayoutInflater inflater) {
    // Passing a null parent together with false means the root is returned detached, and the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  public static FragmentOneKeyLogin2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false so LayoutInflater returns the inflated root rather than
    // the parent. A non-null parent still supplies the root's layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_one_key_login2, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOneKeyLogin2Binding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each step writes the ID it is about to search for into id before looking it up, so a break
    // leaves id naming the view that was not found. If et_phone and v_line were both absent,
    // et_phone would be reported because it is checked first.
    missingId: {
      id = R.id.et_phone;
      // Casting null succeeds, so only a null result reaches the missing-ID error. A view of
      // another type under this ID throws ClassCastException instead.
      EditText etPhone = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ib_login_account;
      ImageButton ibLoginAccount = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (ibLoginAccount == null) {
        break missingId;
      }

      id = R.id.ib_login_phone;
      ImageButton ibLoginPhone = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (ibLoginPhone == null) {
        break missingId;
      }

      id = R.id.ib_login_wechat;
      ImageButton ibLoginWechat = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (ibLoginWechat == null) {
        break missingId;
      }

      id = R.id.ll_loading_overlay;
      FrameLayout llLoadingOverlay = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (llLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.pb_auth_loading;
      ProgressBar pbAuthLoading = (ProgressBar) ViewUtils.findDescendantById(id, rootView);
      if (pbAuthLoading == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login_desc;
      TextView tvOneKeyLoginDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOneKeyLoginDesc == null) {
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

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentOneKeyLogin2Binding((ConstraintLayout) rootView, etPhone, ibLoginAccount,
          ibLoginPhone, ibLoginWechat, llLoadingOverlay, pbAuthLoading, tipTextView, tvOneKeyLogin,
          tvOneKeyLoginDesc, tvOtherLogin, vLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
