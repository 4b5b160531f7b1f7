/*
 * Holds typed references to the views of the layout R.layout.fragment_blood_oxygen_setting that
 * bind looks up, so callers can reach them as fields instead of searching the view tree. Both
 * inflate overloads create the layout and pass its root to bind. bind finds each required ID under
 * that root, wraps the four included interval option rows in their own bindings, and passes
 * everything to the private constructor. An instance either has every field set or is never made,
 * because the first ID that cannot be found ends bind with a NullPointerException naming it. The
 * object holds no state besides these final references.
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
 * {@link ViewBinding View binding} for {@code fragment_blood_oxygen_setting.xml}.
 */
public final class FragmentBloodOxygenSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout only after all lookups succeed, so a root of any other type fails
   * at that point with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivFrequencyArrow;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutCustomTime;

  @NonNull
  public final ConstraintLayout layoutFrequency;

  @NonNull
  public final LinearLayout layoutFrequencyOptions;

  @NonNull
  public final ConstraintLayout layoutPeriod;

  @NonNull
  public final LinearLayout layoutPeriodTabs;

  @NonNull
  public final LinearLayout layoutSettings;

  /**
   * The four option fields hold bindings of included rows rather than views. bind finds each
   * include's root by ID and wraps it with ItemBloodOxygenIntervalOptionBinding.bind, so the inner
   * views of each row are reached through these objects.
   */
  @NonNull
  public final ItemBloodOxygenIntervalOptionBinding optionInterval10;

  @NonNull
  public final ItemBloodOxygenIntervalOptionBinding optionInterval120;

  @NonNull
  public final ItemBloodOxygenIntervalOptionBinding optionInterval30;

  @NonNull
  public final ItemBloodOxygenIntervalOptionBinding optionInterval60;

  @NonNull
  public final LinearLayout rowEndTime;

  @NonNull
  public final LinearLayout rowFrequency;

  @NonNull
  public final LinearLayout rowStartTime;

  @NonNull
  public final LinearLayout rowSwitchHeader;

  /**
   * Typed as the AppCompat SwitchCompat, so the view under switch_action must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final SwitchCompat switchAction;

  @NonNull
  public final TextView tvBloodOxygenDesc;

  @NonNull
  public final TextView tvBloodOxygenLabel;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvFrequencyDesc;

  @NonNull
  public final TextView tvFrequencyLabel;

  @NonNull
  public final TextView tvFrequencyValue;

  @NonNull
  public final TextView tvMidnightTip;

  @NonNull
  public final TextView tvPeriodDesc;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvStartTimeValue;

  @NonNull
  public final TextView tvTabAllDay;

  @NonNull
  public final TextView tvTabCustom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private FragmentBloodOxygenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView ivFrequencyArrow,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutCustomTime,
      @NonNull ConstraintLayout layoutFrequency, @NonNull LinearLayout layoutFrequencyOptions,
      @NonNull ConstraintLayout layoutPeriod, @NonNull LinearLayout layoutPeriodTabs,
      @NonNull LinearLayout layoutSettings,
      @NonNull ItemBloodOxygenIntervalOptionBinding optionInterval10,
      @NonNull ItemBloodOxygenIntervalOptionBinding optionInterval120,
      @NonNull ItemBloodOxygenIntervalOptionBinding optionInterval30,
      @NonNull ItemBloodOxygenIntervalOptionBinding optionInterval60,
      @NonNull LinearLayout rowEndTime, @NonNull LinearLayout rowFrequency,
      @NonNull LinearLayout rowStartTime, @NonNull LinearLayout rowSwitchHeader,
      @NonNull SwitchCompat switchAction, @NonNull TextView tvBloodOxygenDesc,
      @NonNull TextView tvBloodOxygenLabel, @NonNull TextView tvEndTimeValue,
      @NonNull TextView tvFrequencyDesc, @NonNull TextView tvFrequencyLabel,
      @NonNull TextView tvFrequencyValue, @NonNull TextView tvMidnightTip,
      @NonNull TextView tvPeriodDesc, @NonNull TextView tvPeriodLabel,
      @NonNull TextView tvStartTimeValue, @NonNull TextView tvTabAllDay,
      @NonNull TextView tvTabCustom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivFrequencyArrow = ivFrequencyArrow;
    this.layoutAction = layoutAction;
    this.layoutCustomTime = layoutCustomTime;
    this.layoutFrequency = layoutFrequency;
    this.layoutFrequencyOptions = layoutFrequencyOptions;
    this.layoutPeriod = layoutPeriod;
    this.layoutPeriodTabs = layoutPeriodTabs;
    this.layoutSettings = layoutSettings;
    this.optionInterval10 = optionInterval10;
    this.optionInterval120 = optionInterval120;
    this.optionInterval30 = optionInterval30;
    this.optionInterval60 = optionInterval60;
    this.rowEndTime = rowEndTime;
    this.rowFrequency = rowFrequency;
    this.rowStartTime = rowStartTime;
    this.rowSwitchHeader = rowSwitchHeader;
    this.switchAction = switchAction;
    this.tvBloodOxygenDesc = tvBloodOxygenDesc;
    this.tvBloodOxygenLabel = tvBloodOxygenLabel;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvFrequencyDesc = tvFrequencyDesc;
    this.tvFrequencyLabel = tvFrequencyLabel;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvMidnightTip = tvMidnightTip;
    this.tvPeriodDesc = tvPeriodDesc;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvStartTimeValue = tvStartTimeValue;
    this.tvTabAllDay = tvTabAllDay;
    this.tvTabCustom = tvTabCustom;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view that bind received, so a caller that needs the layout root gets the
   * same object the fields were found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required ID under rootView in a fixed order. id is assigned before each lookup,
   * so when a lookup returns null the break leaves the labeled block with id naming that view. On
   * success it returns a fully populated binding. A view that is present but has the wrong type
   * throws ClassCastException at its cast instead, because each cast happens before its null
   * check.
   */
  @NonNull
  public static FragmentBloodOxygenSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID in id.
    int id;
    // A labeled block instead of early returns lets every failure check share one exit path, which
    // builds the error message from id.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      // A null result from ViewUtils.findDescendantById is the only sign of a missing view here;
      // the cast on the line above has already passed, because casting null never fails in Java.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_frequency_arrow;
      ImageView ivFrequencyArrow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivFrequencyArrow == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_custom_time;
      LinearLayout layoutCustomTime = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutCustomTime == null) {
        break missingId;
      }

      id = R.id.layout_frequency;
      ConstraintLayout layoutFrequency = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutFrequency == null) {
        break missingId;
      }

      id = R.id.layout_frequency_options;
      LinearLayout layoutFrequencyOptions = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutFrequencyOptions == null) {
        break missingId;
      }

      id = R.id.layout_period;
      ConstraintLayout layoutPeriod = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.layout_period_tabs;
      LinearLayout layoutPeriodTabs = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutPeriodTabs == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.option_interval_10;
      // Looked up as a plain View with no cast, because the type of the include's root is not
      // fixed in this class. Wrapping happens only after the null check, so a missing include is
      // reported by this method's own message.
      View optionInterval10 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval10 == null) {
        break missingId;
      }
      // If the nested bind throws because the included row lacks one of its own views, that
      // exception propagates out of this method and no partial binding is returned.
      ItemBloodOxygenIntervalOptionBinding bindingOptionInterval10 = ItemBloodOxygenIntervalOptionBinding.bind(optionInterval10);

      id = R.id.option_interval_120;
      View optionInterval120 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval120 == null) {
        break missingId;
      }
      ItemBloodOxygenIntervalOptionBinding bindingOptionInterval120 = ItemBloodOxygenIntervalOptionBinding.bind(optionInterval120);

      id = R.id.option_interval_30;
      View optionInterval30 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval30 == null) {
        break missingId;
      }
      ItemBloodOxygenIntervalOptionBinding bindingOptionInterval30 = ItemBloodOxygenIntervalOptionBinding.bind(optionInterval30);

      id = R.id.option_interval_60;
      View optionInterval60 = ViewUtils.findDescendantById(id, rootView);
      if (optionInterval60 == null) {
        break missingId;
      }
      ItemBloodOxygenIntervalOptionBinding bindingOptionInterval60 = ItemBloodOxygenIntervalOptionBinding.bind(optionInterval60);

      id = R.id.row_end_time;
      LinearLayout rowEndTime = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowEndTime == null) {
        break missingId;
      }

      id = R.id.row_frequency;
      LinearLayout rowFrequency = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowFrequency == null) {
        break missingId;
      }

      id = R.id.row_start_time;
      LinearLayout rowStartTime = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowStartTime == null) {
        break missingId;
      }

      id = R.id.row_switch_header;
      LinearLayout rowSwitchHeader = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowSwitchHeader == null) {
        break missingId;
      }

      id = R.id.switch_action;
      SwitchCompat switchAction = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchAction == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_desc;
      TextView tvBloodOxygenDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBloodOxygenDesc == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_label;
      TextView tvBloodOxygenLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBloodOxygenLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_time_value;
      TextView tvEndTimeValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_frequency_desc;
      TextView tvFrequencyDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvFrequencyDesc == null) {
        break missingId;
      }

      id = R.id.tv_frequency_label;
      TextView tvFrequencyLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      TextView tvFrequencyValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_midnight_tip;
      TextView tvMidnightTip = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMidnightTip == null) {
        break missingId;
      }

      id = R.id.tv_period_desc;
      TextView tvPeriodDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPeriodDesc == null) {
        break missingId;
      }

      id = R.id.tv_period_label;
      TextView tvPeriodLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_tab_all_day;
      TextView tvTabAllDay = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabAllDay == null) {
        break missingId;
      }

      id = R.id.tv_tab_custom;
      TextView tvTabCustom = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabCustom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so every local passed here is non-null. The root cast is
      // the last check and throws for a root that is not a ConstraintLayout.
      return new FragmentBloodOxygenSettingBinding((ConstraintLayout) rootView, btnBack,
          ivFrequencyArrow, layoutAction, layoutCustomTime, layoutFrequency, layoutFrequencyOptions,
          layoutPeriod, layoutPeriodTabs, layoutSettings, bindingOptionInterval10,
          bindingOptionInterval120, bindingOptionInterval30, bindingOptionInterval60, rowEndTime,
          rowFrequency, rowStartTime, rowSwitchHeader, switchAction, tvBloodOxygenDesc,
          tvBloodOxygenLabel, tvEndTimeValue, tvFrequencyDesc, tvFrequencyLabel, tvFrequencyValue,
          tvMidnightTip, tvPeriodDesc, tvPeriodLabel, tvStartTimeValue, tvTabAllDay, tvTabCustom,
          tvTitle);
    }
    // Runs only after a break, when id still holds the ID of the first view not found.
    // getResourceName turns that ID into its package:type/entry name, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means that a layout without a required view never produces a binding whose
    // field would later turn out to be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBloodOxygenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodOxygenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false. With true, LayoutInflater returns the parent
    // instead of the new root, and bind needs the layout's own root. The parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_blood_oxygen_setting, parent, false);
    // Attaching is done by hand afterwards. Passing attachToParent as true with a null parent
    // throws NullPointerException at addView, so callers must supply a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }
}
