package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the popup_points_rule layout: inflate builds the view tree, and bind resolves a button, a
 * scroll view and two text views beneath its ConstraintLayout root. Binding stops at the first id
 * it cannot find and throws with that id's resource name, so either all four references exist or
 * no object is made.
 */
public final class PopupPointsRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRule1;

  @NonNull
  public final TextView tvTitle;

  private PopupPointsRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ScrollView scrollView, @NonNull TextView tvRule1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.scrollView = scrollView;
    this.tvRule1 = tvRule1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPointsRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPointsRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root the parent's layout parameters;
    // addView below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.popup_points_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPointsRuleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends them. If scroll_view and tv_title were
      // both absent, id would still hold R.id.scroll_view when the block is left, so only that
      // view is named.
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_rule_1;
      TextView tvRule1 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRule1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException, not the missing-view error.
      return new PopupPointsRuleBinding((ConstraintLayout) rootView, btnConfirm, scrollView,
          tvRule1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
