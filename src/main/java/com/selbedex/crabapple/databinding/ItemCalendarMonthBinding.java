/*
 * Binds the item_calendar_month layout: a LinearLayout root holding a CalendarMonthDayGridView and
 * a month title TextView. inflate inflates detached, adds the root to the parent only on request,
 * and passes it to bind. bind finds both views by id and throws naming the first missing one, so a
 * returned binding always has both fields set.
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
import com.selbedex.crabapple.iot.calendar.CalendarMonthDayGridView;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarMonthDayGridView dayGrid;

  @NonNull
  public final TextView tvMonthTitle;

  /**
   * Private; bind is the only creator, and it passes only views that passed their null checks.
   */
  private ItemCalendarMonthBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarMonthDayGridView dayGrid, @NonNull TextView tvMonthTitle) {
    this.rootView = rootView;
    this.dayGrid = dayGrid;
    this.tvMonthTitle = tvMonthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root, not parent. Attaching is done
    // by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMonthBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.day_grid;
      CalendarMonthDayGridView dayGrid = ViewUtils.findDescendantById(id, rootView);
      if (dayGrid == null) {
        break missingId;
      }

      id = R.id.tv_month_title;
      TextView tvMonthTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvMonthTitle == null) {
        break missingId;
      }

      return new ItemCalendarMonthBinding((LinearLayout) rootView, dayGrid, tvMonthTitle);
    }
    // Reached only through a break, with id at the lookup that failed. For example, it holds
    // R.id.tv_month_title when the grid exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
