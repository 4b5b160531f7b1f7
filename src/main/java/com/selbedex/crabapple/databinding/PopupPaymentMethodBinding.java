/*
 * Ties the popup_payment_method layout to typed references. inflate builds the view tree and hands
 * it to bind, which looks up the two text views under the root and creates a binding only when
 * both are found. Callers reach the root through getRoot and the text views through the public
 * fields, which are set once and never change.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class PopupPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvPoints;

  /**
   * Private, so bind is the only caller, and it runs only after both lookups return non-null
   * views.
   */
  private PopupPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCash,
      @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.tvCash = tvCash;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attaching is left to the next step.
    // When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.popup_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cash;
      TextView tvCash = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPoints == null) {
        break missingId;
      }

      return new PopupPaymentMethodBinding((LinearLayout) rootView, tvCash, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
