/*
 * Binds the calendar picker layout's root and its three required views: a back Button, a
 * RecyclerView of months and a title TextView. Callers inflate the layout, optionally attaching it
 * to a parent, or call bind on an existing root. bind checks the views in a fixed order and
 * returns only when all three exist. Otherwise it throws, naming the first missing id in that
 * order.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityCalendarPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * bind only finds the list view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all three views are found.
   */
  private ActivityCalendarPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull RecyclerView rvMonths, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvMonths = rvMonths;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root is returned and bound; a parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_calendar_picker, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind, so a
    // missing view still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order btn_back, rv_months, tv_title. If btn_back is present but rv_months
    // is absent, id is R.id.rv_months when the block is left, and that id is reported even if
    // tv_title is missing too.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack != null) {
        id = R.id.rv_months;
        RecyclerView rvMonths = ViewUtils.findDescendantById(id, rootView);
        if (rvMonths != null) {
          id = R.id.tv_title;
          TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
          if (tvTitle != null) {
            // Reached only after all three lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityCalendarPickerBinding((ConstraintLayout) rootView, btnBack, rvMonths, tvTitle);
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
