/*
 * Gives typed, final references to the children of the R.layout.fragment_sedentary_reminder view
 * tree, so callers never search for them by id. Both inflate overloads build the tree and pass its
 * root to bind. bind resolves each required child by id, wraps each interval option view in its
 * own ItemSedentaryIntervalOptionBinding, and hands the results to the private constructor. An
 * instance exists only once every lookup has succeeded; the first missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding lets generic code reach the screen through getRoot. The constructor is
 * private, so every instance comes from bind, directly or through inflate, and is tied to the one
 * view tree it was made from.
 */
public final class FragmentSedentaryReminderBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, narrowed to ConstraintLayout by the cast
   * at construction; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The seven day fields are declared in alphabetical order (Fri, Mon, Sat, Sun, Thu, Tue, Wed),
   * not weekday order. Anything that iterates them by position must map each one to its day
   * explicitly.
   */
  @NonNull
  public final TextView dayFri;

  @NonNull
  public final TextView dayMon;

  @NonNull
  public final TextView daySat;

  @NonNull
  public final TextView daySun;

  @NonNull
  public final TextView dayThu;

  @NonNull
  public final TextView dayTue;

  @NonNull
  public final TextView dayWed;

  @NonNull
  public final ImageView ivIntervalArrow;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final LinearLayout layoutCustomDays;

  @NonNull
  public final LinearLayout layoutIntervalOptions;

  @NonNull
  public final ConstraintLayout layoutNoDisturb;

  @NonNull
  public final LinearLayout layoutSettings;

  /**
   * The six option fields hold nested bindings, not views. A caller reaches an option's own
   * children through these objects. Declaration order is by string, so 120, 150 and 180 sort
   * before 30, 60 and 90.
   */
  @NonNull
  public final ItemSedentaryIntervalOptionBinding optionInterval120;

  @NonNull
  public final ItemSedentaryIntervalOptionBinding optionInterval150;

  @NonNull
  public final ItemSedentaryIntervalOptionBinding optionInterval180;

  @NonNull
  public final ItemSedentaryIntervalOptionBinding optionInterval30;

  @NonNull
  public final ItemSedentaryIntervalOptionBinding optionInterval60;

  @NonNull
  public final ItemSedentaryIntervalOptionBinding optionInterval90;

  @NonNull
  public final LinearLayout rowEndTime;

  @NonNull
  public final LinearLayout rowInterval;

  @NonNull
  public final LinearLayout rowRepeat;

  @NonNull
  public final LinearLayout rowStartTime;

  /**
   * switchAction and switchNoDisturb are SwitchCompat rather than platform Switch, so any listener
   * or cast on them must use the appcompat type.
   */
  @NonNull
  public final SwitchCompat switchAction;

  @NonNull
  public final SwitchCompat switchNoDisturb;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvIntervalValue;

  @NonNull
  public final TextView tvNoDisturb;

  @NonNull
  public final TextView tvNoDisturbDesc;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvRepeatValue;

  @NonNull
  public final TextView tvStartTimeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores its arguments and does no null checks, because bind reaches this call only after
   * every lookup returned non-null. The parameter order must match the call in bind exactly;
   * several parameters share a type, so a swap would still compile and silently mix up views.
   */
  private FragmentSedentaryReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView dayFri, @NonNull TextView dayMon,
      @NonNull TextView daySat, @NonNull TextView daySun, @NonNull TextView dayThu,
      @NonNull TextView dayTue, @NonNull TextView dayWed, @NonNull ImageView ivIntervalArrow,
      @NonNull ConstraintLayout layoutAction, @NonNull LinearLayout layoutCustomDays,
      @NonNull LinearLayout layoutIntervalOptions, @NonNull ConstraintLayout layoutNoDisturb,
      @NonNull LinearLayout layoutSettings, @NonNull ItemSedentaryIntervalOptionBinding optionInterval120,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval150,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval180,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval30,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval60,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval90, @NonNull LinearLayout rowEndTime,
      @NonNull LinearLayout rowInterval, @NonNull LinearLayout rowRepeat,
      @NonNull LinearLayout rowStartTime, @NonNull SwitchCompat switchAction,
      @NonNull SwitchCompat switchNoDisturb, @NonNull TextView tvEndTimeValue,
      @NonNull TextView tvIntervalValue, @NonNull TextView tvNoDisturb,
      @NonNull TextView tvNoDisturbDesc, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvRepeatValue, @NonNull TextView tvStartTimeValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dayFri = dayFri;
    this.dayMon = dayMon;
    this.daySat = daySat;
    this.daySun = daySun;
    this.dayThu = dayThu;
    this.dayTue = dayTue;
    this.dayWed = dayWed;
    this.ivIntervalArrow = ivIntervalArrow;
    this.layoutAction = layoutAction;
    this.layoutCustomDays = layoutCustomDays;
    this.layoutIntervalOptions = layoutIntervalOptions;
    this.layoutNoDisturb = layoutNoDisturb;
    this.layoutSettings = layoutSettings;
    this.optionInterval120 = optionInterval120;
    this.optionInterval150 = optionInterval150;
    this.optionInterval180 = optionInterval180;
    this.optionInterval30 = optionInterval30;
    this.optionInterval60 = optionInterval60;
    this.optionInterval90 = optionInterval90;
    this.rowEndTime = rowEndTime;
    this.rowInterval = rowInterval;
    this.rowRepeat = rowRepeat;
    this.rowStartTime = rowStartTime;
    this.switchAction = switchAction;
    this.switchNoDisturb = switchNoDisturb;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvIntervalValue = tvIntervalValue;
    this.tvNoDisturb = tvNoDisturb;
    this.tvNoDisturbDesc = tvNoDisturbDesc;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvRepeatValue = tvRepeatValue;
    this.tvStartTimeValue = tvStartTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, never a fresh inflation.
    return rootView;
  }

  @NonNull
  public static FragmentSedentaryReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root therefore gets no LayoutParams from a container, and the
    // caller attaches it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSedentaryReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the inflater return the layout's own root
    // rather than the parent. That keeps the view given to bind the layout root in both cases,
    // while a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sedentary_reminder, parent, false);
    // Precondition: passing attachToParent as true requires a non-null parent, since addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same views now in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSedentaryReminderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code after the block can name it.
    int id;
    // Each break jumps past the return to the throw below. Reaching the constructor call at the
    // end is the only way to leave this block normally.
    missingId: {
      id = R.id.btn_back;
      // Lookups run in a fixed order, and the first null result stops the search. For example, if
      // btn_back is found but day_fri is absent, id is left as R.id.day_fri and no later id is
      // checked, so only one missing view is ever reported.
      ImageButton btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.day_fri;
      TextView dayFri = ViewUtils.findDescendantById(id, rootView);
      if (dayFri == null) {
        break missingId;
      }

      id = R.id.day_mon;
      TextView dayMon = ViewUtils.findDescendantById(id, rootView);
      if (dayMon == null) {
        break missingId;
      }

      id = R.id.day_sat;
      TextView daySat = ViewUtils.findDescendantById(id, rootView);
      if (daySat == null) {
        break missingId;
      }

      id = R.id.day_sun;
      TextView daySun = ViewUtils.findDescendantById(id, rootView);
      if (daySun == null) {
        break missingId;
      }

      id = R.id.day_thu;
      TextView dayThu = ViewUtils.findDescendantById(id, rootView);
      if (dayThu == null) {
        break missingId;
      }

      id = R.id.day_tue;
      TextView dayTue = ViewUtils.findDescendantById(id, rootView);
      if (dayTue == null) {
        break missingId;
      }

      id = R.id.day_wed;
      TextView dayWed = ViewUtils.findDescendantById(id, rootView);
      if (dayWed == null) {
        break missingId;
      }

      id = R.id.iv_interval_arrow;
      ImageView ivIntervalArrow = ViewUtils.findDescendantById(id, rootView);
      if (ivIntervalArrow == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewUtils.findDescendantById(id, rootView);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_custom_days;
      LinearLayout layoutCustomDays = ViewUtils.findDescendantById(id, rootView);
      if (layoutCustomDays == null) {
        break missingId;
      }

      id = R.id.layout_interval_options;
      LinearLayout layoutIntervalOptions = ViewUtils.findDescendantById(id, rootView);
      if (layoutIntervalOptions == null) {
        break missingId;
      }

      id = R.id.layout_no_disturb;
      ConstraintLayout layoutNoDisturb = ViewUtils.findDescendantById(id, rootView);
      if (layoutNoDisturb == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewUtils.findDescendantById(id, rootView);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.option_interval_120;
      // Fetched as a plain View because it is the root of a nested item layout. The typed wiring
      // of its children is left to ItemSedentaryIntervalOptionBinding.bind.
      View optionInterval120 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval120 == null) {
        break missingId;
      }
      // The nested bind runs right after each option view is found, before the remaining lookups.
      // Any exception it throws is outside the missingId handling, so it propagates unchanged
      // rather than becoming the message below.
      ItemSedentaryIntervalOptionBinding binding_optionInterval120 = ItemSedentaryIntervalOptionBinding.bind(optionInterval120);

      id = R.id.option_interval_150;
      View optionInterval150 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval150 == null) {
        break missingId;
      }
      ItemSedentaryIntervalOptionBinding binding_optionInterval150 = ItemSedentaryIntervalOptionBinding.bind(optionInterval150);

      id = R.id.option_interval_180;
      View optionInterval180 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval180 == null) {
        break missingId;
      }
      ItemSedentaryIntervalOptionBinding binding_optionInterval180 = ItemSedentaryIntervalOptionBinding.bind(optionInterval180);

      id = R.id.option_interval_30;
      View optionInterval30 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval30 == null) {
        break missingId;
      }
      ItemSedentaryIntervalOptionBinding binding_optionInterval30 = ItemSedentaryIntervalOptionBinding.bind(optionInterval30);

      id = R.id.option_interval_60;
      View optionInterval60 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval60 == null) {
        break missingId;
      }
      ItemSedentaryIntervalOptionBinding binding_optionInterval60 = ItemSedentaryIntervalOptionBinding.bind(optionInterval60);

      id = R.id.option_interval_90;
      View optionInterval90 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval90 == null) {
        break missingId;
      }
      ItemSedentaryIntervalOptionBinding binding_optionInterval90 = ItemSedentaryIntervalOptionBinding.bind(optionInterval90);

      // The four row layouts are resolved after all six option bindings, so a missing option view
      // is reported ahead of a missing row.
      id = R.id.row_end_time;
      LinearLayout rowEndTime = ViewUtils.findDescendantById(id, rootView);
      if (rowEndTime == null) {
        break missingId;
      }

      id = R.id.row_interval;
      LinearLayout rowInterval = ViewUtils.findDescendantById(id, rootView);
      if (rowInterval == null) {
        break missingId;
      }

      id = R.id.row_repeat;
      LinearLayout rowRepeat = ViewUtils.findDescendantById(id, rootView);
      if (rowRepeat == null) {
        break missingId;
      }

      id = R.id.row_start_time;
      LinearLayout rowStartTime = ViewUtils.findDescendantById(id, rootView);
      if (rowStartTime == null) {
        break missingId;
      }

      id = R.id.switch_action;
      SwitchCompat switchAction = ViewUtils.findDescendantById(id, rootView);
      if (switchAction == null) {
        break missingId;
      }

      id = R.id.switch_no_disturb;
      SwitchCompat switchNoDisturb = ViewUtils.findDescendantById(id, rootView);
      if (switchNoDisturb == null) {
        break missingId;
      }

      id = R.id.tv_end_time_value;
      TextView tvEndTimeValue = ViewUtils.findDescendantById(id, rootView);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_interval_value;
      TextView tvIntervalValue = ViewUtils.findDescendantById(id, rootView);
      if (tvIntervalValue == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb;
      TextView tvNoDisturb = ViewUtils.findDescendantById(id, rootView);
      if (tvNoDisturb == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb_desc;
      TextView tvNoDisturbDesc = ViewUtils.findDescendantById(id, rootView);
      if (tvNoDisturbDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_repeat_value;
      TextView tvRepeatValue = ViewUtils.findDescendantById(id, rootView);
      if (tvRepeatValue == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = ViewUtils.findDescendantById(id, rootView);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // tv_title is the last id checked. If it is missing, every earlier lookup has already
      // succeeded and the message names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException here even when every child was found. Arguments follow the
      // constructor's parameter order, with the nested bindings passed in place of the raw option
      // views.
      return new FragmentSedentaryReminderBinding((ConstraintLayout) rootView, btnBack, dayFri,
          dayMon, daySat, daySun, dayThu, dayTue, dayWed, ivIntervalArrow, layoutAction,
          layoutCustomDays, layoutIntervalOptions, layoutNoDisturb, layoutSettings,
          binding_optionInterval120, binding_optionInterval150, binding_optionInterval180,
          binding_optionInterval30, binding_optionInterval60, binding_optionInterval90, rowEndTime,
          rowInterval, rowRepeat, rowStartTime, switchAction, switchNoDisturb, tvEndTimeValue,
          tvIntervalValue, tvNoDisturb, tvNoDisturbDesc, tvPhoneLabel, tvRepeatValue,
          tvStartTimeValue, tvTitle);
    }
    // getResourceName gives the full form package:type/entry, so a missing day_fri yields a name
    // ending in id/day_fri. This makes the failing view identifiable in logs without the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks a required child. The message is the fixed prefix followed by
    // the resource name, for example "Missing required view with ID: " plus package:id/day_fri.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
