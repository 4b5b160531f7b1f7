/*
 * Binds the settings popup menu layout. inflate builds R.layout.popup_menu_setting, and bind looks
 * up eight views by id, forming four LinearLayout and TextView pairs for change password, logout,
 * privacy policy and unregister account. bind passes them with the root LinearLayout to the
 * private constructor. Binding stops at the first id not found, throwing a NullPointerException
 * that names it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class PopupMenuSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four layout fields are LinearLayouts distinct from the root and come from id lookups,
   * unlike the root itself.
   */
  @NonNull
  public final LinearLayout layoutChangePassword;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutUnregisterAccount;

  /**
   * The four tv fields are looked up separately from the layout fields, so bind does not check
   * whether each TextView sits inside the matching layout.
   */
  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUnregisterAccount;

  /**
   * Private, so callers obtain instances only from bind or inflate, both of which go through the
   * null checks in bind.
   */
  private PopupMenuSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChangePassword, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutUnregisterAccount,
      @NonNull TextView tvChangePassword, @NonNull TextView tvLogout,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUnregisterAccount) {
    this.rootView = rootView;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutLogout = layoutLogout;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutUnregisterAccount = layoutUnregisterAccount;
    this.tvChangePassword = tvChangePassword;
    this.tvLogout = tvLogout;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUnregisterAccount = tvUnregisterAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and the layout's own root is
    // returned. Attaching below requires a non-null parent.
    final View root = inflater.inflate(R.layout.popup_menu_setting, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id holding the failing id, and the code
    // after the block reports that id.
    missingId: {
      // All four layout ids are checked before any tv id. If layout_logout and tv_change_password
      // are both missing, the exception names layout_logout, because it is checked first.
      id = R.id.layout_change_password;
      LinearLayout layoutChangePassword = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      LinearLayout layoutPrivacyPolicy = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_unregister_account;
      LinearLayout layoutUnregisterAccount = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (layoutUnregisterAccount == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_unregister_account;
      // Last lookup. When it succeeds, all eight fields are non-null, and the constructor call
      // below cannot receive a null view.
      TextView tvUnregisterAccount = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvUnregisterAccount == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a non-LinearLayout root fails with
      // ClassCastException only once all eight ids have been found.
      return new PopupMenuSettingBinding((LinearLayout) rootView, layoutChangePassword, layoutLogout,
          layoutPrivacyPolicy, layoutUnregisterAccount, tvChangePassword, tvLogout, tvPrivacyPolicy,
          tvUnregisterAccount);
    }
    // Reached only through a break; getResourceName converts the stored id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
