/*
 * Collects the views of the fragment_screen_display layout into one object: a back button, a
 * raise-to-wake row with a switch and label, start and end time rows with value texts, and a
 * title. inflate builds the tree and passes its root to bind. bind looks up each id in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentScreenDisplayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so the layout must
   * have that type at its top.
   */
  private final ConstraintLayout rootView;

  /**
   * Found by bind with the id btn_back and cast to ImageButton, so that id must name an
   * ImageButton in this layout.
   */
  public final ImageButton btnBack;

  public final LinearLayout layoutRaiseTime;

  public final LinearLayout rowEndTime;

  public final ConstraintLayout rowRaiseToWake;

  public final LinearLayout rowStartTime;

  public final SwitchCompat switchRaiseToWake;

  public final TextView tvEndTimeValue;

  public final TextView tvRaiseToWake;

  public final TextView tvStartTimeValue;

  public final TextView tvTitle;

  /**
   * Private so that only bind, after checking all ten views for null, can create an instance.
   */
  private FragmentScreenDisplayBinding(ConstraintLayout rootView,
      ImageButton btnBack, LinearLayout layoutRaiseTime,
      LinearLayout rowEndTime, ConstraintLayout rowRaiseToWake,
      LinearLayout rowStartTime, SwitchCompat switchRaiseToWake,
      TextView tvEndTimeValue, TextView tvRaiseToWake,
      TextView tvStartTimeValue, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutRaiseTime = layoutRaiseTime;
    this.rowEndTime = rowEndTime;
    this.rowRaiseToWake = rowRaiseToWake;
    this.rowStartTime = rowStartTime;
    this.switchRaiseToWake = switchRaiseToWake;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvRaiseToWake = tvRaiseToWake;
    this.tvStartTimeValue = tvStartTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScreenDisplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScreenDisplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here lets inflate return the new root rather than parent, while parent still supplies
    // LayoutParams for the root's layout attributes; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_screen_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root came from this layout, not only on one built by inflate.
   */
  public static FragmentScreenDisplayBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break inside this block skips the constructor and lands on the error code below, with id
    // holding the id that failed.
    missingId: {
      // Setting id before every lookup is what lets the error path name the right view; e.g. if
      // only row_end_time is absent, the message names row_end_time.
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_raise_time;
      LinearLayout layoutRaiseTime = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutRaiseTime == null) {
        break missingId;
      }

      id = R.id.row_end_time;
      LinearLayout rowEndTime = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowEndTime == null) {
        break missingId;
      }

      id = R.id.row_raise_to_wake;
      ConstraintLayout rowRaiseToWake = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowRaiseToWake == null) {
        break missingId;
      }

      id = R.id.row_start_time;
      LinearLayout rowStartTime = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowStartTime == null) {
        break missingId;
      }

      id = R.id.switch_raise_to_wake;
      SwitchCompat switchRaiseToWake = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchRaiseToWake == null) {
        break missingId;
      }

      id = R.id.tv_end_time_value;
      TextView tvEndTimeValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_raise_to_wake;
      TextView tvRaiseToWake = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRaiseToWake == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the arguments follow the constructor's
      // order.
      return new FragmentScreenDisplayBinding((ConstraintLayout) rootView, btnBack,
          layoutRaiseTime, rowEndTime, rowRaiseToWake, rowStartTime, switchRaiseToWake,
          tvEndTimeValue, tvRaiseToWake, tvStartTimeValue, tvTitle);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
