/*
 * Binds the views of the alarm repeat dialog layout to typed fields: a back button, seven day
 * labels, the custom-days container and four repeat options, each option wrapped in its own nested
 * binding. Both inflate methods end in bind, which checks every id in a fixed order and either
 * builds the binding in one constructor call or throws NullPointerException naming the first id it
 * could not find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogAlarmRepeatBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayout, so a different top-level view type fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageButton btnBack;

  public final TextView dayFri;

  public final TextView dayMon;

  public final TextView daySat;

  public final TextView daySun;

  public final TextView dayThu;

  public final TextView dayTue;

  public final TextView dayWed;

  public final LinearLayout layoutCustomDays;

  /**
   * Nested binding over the option_custom view; its inner widgets are accessed through this
   * object.
   */
  public final ItemAlarmRepeatOptionBinding optionCustom;

  public final ItemAlarmRepeatOptionBinding optionDaily;

  public final ItemAlarmRepeatOptionBinding optionOnce;

  public final ItemAlarmRepeatOptionBinding optionWeekdays;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogAlarmRepeatBinding(LinearLayout rootView, ImageButton btnBack,
      TextView dayFri, TextView dayMon, TextView daySat,
      TextView daySun, TextView dayThu, TextView dayTue,
      TextView dayWed, LinearLayout layoutCustomDays,
      ItemAlarmRepeatOptionBinding optionCustom,
      ItemAlarmRepeatOptionBinding optionDaily,
      ItemAlarmRepeatOptionBinding optionOnce,
      ItemAlarmRepeatOptionBinding optionWeekdays) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dayFri = dayFri;
    this.dayMon = dayMon;
    this.daySat = daySat;
    this.daySun = daySun;
    this.dayThu = dayThu;
    this.dayTue = dayTue;
    this.dayWed = dayWed;
    this.layoutCustomDays = layoutCustomDays;
    this.optionCustom = optionCustom;
    this.optionDaily = optionDaily;
    this.optionOnce = optionOnce;
    this.optionWeekdays = optionWeekdays;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no layout params from a container at inflation time.
   */
  public static DialogAlarmRepeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the root is then added with
   * parent.addView.
   */
  public static DialogAlarmRepeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so layout params can come from parent while the add
    // happens below, before binding.
    View root = inflater.inflate(R.layout.dialog_alarm_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id under rootView in order; if, say, btn_back and day_fri exist but day_mon does
   * not, id holds R.id.day_mon when the block is left, the exception names it, and no later lookup
   * runs.
   */
  public static DialogAlarmRepeatBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the view that
      // was missing.
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.day_fri;
      TextView dayFri = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayFri == null) {
        break missingId;
      }

      id = R.id.day_mon;
      TextView dayMon = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayMon == null) {
        break missingId;
      }

      id = R.id.day_sat;
      TextView daySat = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (daySat == null) {
        break missingId;
      }

      id = R.id.day_sun;
      TextView daySun = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (daySun == null) {
        break missingId;
      }

      id = R.id.day_thu;
      TextView dayThu = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayThu == null) {
        break missingId;
      }

      id = R.id.day_tue;
      TextView dayTue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayTue == null) {
        break missingId;
      }

      id = R.id.day_wed;
      TextView dayWed = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (dayWed == null) {
        break missingId;
      }

      id = R.id.layout_custom_days;
      LinearLayout layoutCustomDays = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutCustomDays == null) {
        break missingId;
      }

      id = R.id.option_custom;
      View optionCustom = ViewUtils.findChildViewById(id, rootView);
      if (optionCustom == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      ItemAlarmRepeatOptionBinding binding_optionCustom = ItemAlarmRepeatOptionBinding.bind(optionCustom);

      id = R.id.option_daily;
      View optionDaily = ViewUtils.findChildViewById(id, rootView);
      if (optionDaily == null) {
        break missingId;
      }
      ItemAlarmRepeatOptionBinding binding_optionDaily = ItemAlarmRepeatOptionBinding.bind(optionDaily);

      id = R.id.option_once;
      View optionOnce = ViewUtils.findChildViewById(id, rootView);
      if (optionOnce == null) {
        break missingId;
      }
      ItemAlarmRepeatOptionBinding binding_optionOnce = ItemAlarmRepeatOptionBinding.bind(optionOnce);

      id = R.id.option_weekdays;
      View optionWeekdays = ViewUtils.findChildViewById(id, rootView);
      if (optionWeekdays == null) {
        break missingId;
      }
      ItemAlarmRepeatOptionBinding binding_optionWeekdays = ItemAlarmRepeatOptionBinding.bind(optionWeekdays);

      // Reached only when all thirteen lookups returned non-null, so every field of the binding is
      // non-null.
      return new DialogAlarmRepeatBinding((LinearLayout) rootView, btnBack, dayFri, dayMon, daySat,
          daySun, dayThu, dayTue, dayWed, layoutCustomDays, binding_optionCustom,
          binding_optionDaily, binding_optionOnce, binding_optionWeekdays);
    }
    // Converts the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
