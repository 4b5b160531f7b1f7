/*
 * Holds the FrameLayout root of the item_alarm layout together with five required child views, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate that layout and
 * pass the result to bind. bind resolves each child by id in a fixed order and builds an instance
 * only when every child is found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnSwipeDelete;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final SwitchCompat switchEnabled;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  private ItemAlarmBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnSwipeDelete,
      @NonNull ConstraintLayout layoutContent, @NonNull SwitchCompat switchEnabled,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSwipeDelete = btnSwipeDelete;
    this.layoutContent = layoutContent;
    this.switchEnabled = switchEnabled;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // from it, and attaching is done below only on request; calling with attachToParent true and a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // naming the missing view; for example, a layout without switch_enabled passes the first two
    // checks and breaks with id equal to R.id.switch_enabled.
    missingId: {
      id = R.id.btn_swipe_delete;
      ImageButton btnSwipeDelete = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnSwipeDelete == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      SwitchCompat switchEnabled = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the passed view is of another
      // type.
      return new ItemAlarmBinding((FrameLayout) rootView, btnSwipeDelete, layoutContent,
          switchEnabled, tvSubtitle, tvTime);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
