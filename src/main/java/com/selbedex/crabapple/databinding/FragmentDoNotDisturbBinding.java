/*
 * Holds direct, typed references to the views of the fragment_do_not_disturb layout, so callers
 * can reach each control without repeated lookups. Instances come only from bind, which both
 * inflate overloads reach after inflating the layout. bind looks up every required id under the
 * given root, wraps the six interval option views in ItemSedentaryIntervalOptionBinding, and hands
 * everything to the private constructor. Every field is final and set once, so a binding keeps
 * pointing at the view tree it was built from. If any id is absent, bind throws instead of
 * returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot. The covariant
 * ConstraintLayout return type spares callers of this class a cast.
 */
public final class FragmentDoNotDisturbBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed root to ConstraintLayout,
   * so this is the same object every lookup started from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivIntervalArrow;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final LinearLayout layoutIntervalOptions;

  @NonNull
  public final LinearLayout layoutSettings;

  /**
   * Each optionInterval field holds a nested binding made by passing the found view to
   * ItemSedentaryIntervalOptionBinding.bind, not the raw view. The option row's own children are
   * reached through that binding.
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
  public final LinearLayout rowStartTime;

  @NonNull
  public final SwitchCompat switchAction;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvIntervalValue;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvStartTimeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance. It only stores each argument and relies
   * on bind having already checked that every view is non-null.
   */
  private FragmentDoNotDisturbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView ivIntervalArrow,
      @NonNull ConstraintLayout layoutAction, @NonNull LinearLayout layoutIntervalOptions,
      @NonNull LinearLayout layoutSettings,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval120,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval150,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval180,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval30,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval60,
      @NonNull ItemSedentaryIntervalOptionBinding optionInterval90, @NonNull LinearLayout rowEndTime,
      @NonNull LinearLayout rowInterval, @NonNull LinearLayout rowStartTime,
      @NonNull SwitchCompat switchAction, @NonNull TextView tvEndTimeValue,
      @NonNull TextView tvIntervalValue, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvStartTimeValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivIntervalArrow = ivIntervalArrow;
    this.layoutAction = layoutAction;
    this.layoutIntervalOptions = layoutIntervalOptions;
    this.layoutSettings = layoutSettings;
    this.optionInterval120 = optionInterval120;
    this.optionInterval150 = optionInterval150;
    this.optionInterval180 = optionInterval180;
    this.optionInterval30 = optionInterval30;
    this.optionInterval60 = optionInterval60;
    this.optionInterval90 = optionInterval90;
    this.rowEndTime = rowEndTime;
    this.rowInterval = rowInterval;
    this.rowStartTime = rowStartTime;
    this.switchAction = switchAction;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvIntervalValue = tvIntervalValue;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvStartTimeValue = tvStartTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be generated. attachToRoot is false, so
    // inflate returns the layout's own root rather than the parent, which keeps root pointed at
    // the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_do_not_disturb, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoNotDisturbBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores the id before looking it up, so a null result that breaks out leaves that
    // exact id for the error message. Views are checked in the order written. If
    // option_interval_120 and option_interval_30 are both missing, the message names
    // option_interval_120, because it is looked up first.
    missingId: {
      id = R.id.btn_back;
      // The lookup result is assigned straight to the declared local type. A null result is the
      // only signal that the view is absent.
      ImageButton btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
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

      id = R.id.layout_interval_options;
      LinearLayout layoutIntervalOptions = ViewUtils.findDescendantById(id, rootView);
      if (layoutIntervalOptions == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewUtils.findDescendantById(id, rootView);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.option_interval_120;
      View optionInterval120 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval120 == null) {
        break missingId;
      }
      // The found view is wrapped right away, before the next lookup, so the local already holds
      // the nested binding the constructor takes.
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

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = ViewUtils.findDescendantById(id, rootView);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the root handed to bind
      // is a ConstraintLayout. Any other root type fails here with a ClassCastException rather
      // than with the missing-view message.
      return new FragmentDoNotDisturbBinding((ConstraintLayout) rootView, btnBack, ivIntervalArrow,
          layoutAction, layoutIntervalOptions, layoutSettings, binding_optionInterval120,
          binding_optionInterval150, binding_optionInterval180, binding_optionInterval30,
          binding_optionInterval60, binding_optionInterval90, rowEndTime, rowInterval, rowStartTime,
          switchAction, tvEndTimeValue, tvIntervalValue, tvPhoneLabel, tvStartTimeValue, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by its layout name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
