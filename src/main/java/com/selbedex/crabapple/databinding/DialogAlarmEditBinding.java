/*
 * Binds the views of the alarm edit dialog layout to typed fields so callers reach each widget
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind, and both paths end in bind. bind resolves every
 * required id in a fixed order and builds the binding in one constructor call. A missing view
 * stops bind with a NullPointerException naming the first absent id, so a binding object only
 * exists with every field set. Each of the four repeat options is wrapped in its own nested
 * binding, and the root itself is exposed twice, through getRoot and through layoutAlarmSheet.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.view.AlarmWheelColumn;

import app.sidesheet.ViewUtils;

public final class DialogAlarmEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so a layout whose top view is
   * another type fails with ClassCastException before any binding is built.
   */
  private final LinearLayout rootView;

  public final ImageButton btnBack;

  public final ImageButton btnClose;

  public final ImageButton btnSave;

  public final TextView dayFri;

  public final TextView dayMon;

  public final TextView daySat;

  public final TextView daySun;

  public final TextView dayThu;

  public final TextView dayTue;

  public final TextView dayWed;

  public final EditText etRemark;

  public final FrameLayout layoutAlarmContent;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  public final LinearLayout layoutAlarmSheet;

  public final LinearLayout layoutCustomDays;

  public final ConstraintLayout layoutHeader;

  public final FrameLayout layoutTimeWheel;

  public final LinearLayout layoutWheelCurtain;

  /**
   * Wraps the option_custom view in a nested binding; its inner widgets are reached through this
   * object rather than through fields of this class.
   */
  public final ItemAlarmRepeatOptionBinding optionCustom;

  public final ItemAlarmRepeatOptionBinding optionDaily;

  public final ItemAlarmRepeatOptionBinding optionOnce;

  public final ItemAlarmRepeatOptionBinding optionWeekdays;

  public final LinearLayout panelEdit;

  public final LinearLayout panelRepeat;

  public final LinearLayout rowRemark;

  public final LinearLayout rowRepeat;

  public final TextView tvDialogTitle;

  public final TextView tvNextRing;

  public final TextView tvRepeatValue;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and accepts any view type
   * under that id.
   */
  public final View viewCurtainHour;

  public final View viewCurtainMinute;

  /**
   * bind casts the view under wheel_hour to AlarmWheelColumn, so the layout must use that class
   * there or binding throws ClassCastException.
   */
  public final AlarmWheelColumn wheelHour;

  public final AlarmWheelColumn wheelMinute;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first.
   */
  private DialogAlarmEditBinding(LinearLayout rootView, ImageButton btnBack,
      ImageButton btnClose, ImageButton btnSave, TextView dayFri,
      TextView dayMon, TextView daySat, TextView daySun,
      TextView dayThu, TextView dayTue, TextView dayWed,
      EditText etRemark, FrameLayout layoutAlarmContent,
      LinearLayout layoutAlarmSheet, LinearLayout layoutCustomDays,
      ConstraintLayout layoutHeader, FrameLayout layoutTimeWheel,
      LinearLayout layoutWheelCurtain, ItemAlarmRepeatOptionBinding optionCustom,
      ItemAlarmRepeatOptionBinding optionDaily,
      ItemAlarmRepeatOptionBinding optionOnce,
      ItemAlarmRepeatOptionBinding optionWeekdays, LinearLayout panelEdit,
      LinearLayout panelRepeat, LinearLayout rowRemark,
      LinearLayout rowRepeat, TextView tvDialogTitle, TextView tvNextRing,
      TextView tvRepeatValue, View viewCurtainHour,
      View viewCurtainMinute, AlarmWheelColumn wheelHour,
      AlarmWheelColumn wheelMinute) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.dayFri = dayFri;
    this.dayMon = dayMon;
    this.daySat = daySat;
    this.daySun = daySun;
    this.dayThu = dayThu;
    this.dayTue = dayTue;
    this.dayWed = dayWed;
    this.etRemark = etRemark;
    this.layoutAlarmContent = layoutAlarmContent;
    this.layoutAlarmSheet = layoutAlarmSheet;
    this.layoutCustomDays = layoutCustomDays;
    this.layoutHeader = layoutHeader;
    this.layoutTimeWheel = layoutTimeWheel;
    this.layoutWheelCurtain = layoutWheelCurtain;
    this.optionCustom = optionCustom;
    this.optionDaily = optionDaily;
    this.optionOnce = optionOnce;
    this.optionWeekdays = optionWeekdays;
    this.panelEdit = panelEdit;
    this.panelRepeat = panelRepeat;
    this.rowRemark = rowRemark;
    this.rowRepeat = rowRepeat;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNextRing = tvNextRing;
    this.tvRepeatValue = tvRepeatValue;
    this.viewCurtainHour = viewCurtainHour;
    this.viewCurtainMinute = viewCurtainMinute;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  /**
   * Returns the root received by bind, narrowed to LinearLayout by the covariant return type.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when a parent is known.
   */
  public static DialogAlarmEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the root is then
   * added with parent.addView and a null parent throws NullPointerException.
   */
  public static DialogAlarmEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params from the parent
    // while leaving the adding to the step below; the root is attached after inflation and before
    // the views are bound.
    View root = inflater.inflate(R.layout.dialog_alarm_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order and returns the binding only if all
   * are found; otherwise it throws NullPointerException carrying the resource name of the first
   * missing id. For example, if btn_back and btn_close are found but btn_save is absent, id holds
   * R.id.btn_save when the block is left, no later lookup runs, and the message ends in that id's
   * resource name.
   */
  public static DialogAlarmEditBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Each lookup sets id before searching, so breaking out at any null check leaves id naming the
    // view just tried; moving an assignment after its lookup would report the wrong id.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnSave == null) {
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

      id = R.id.et_remark;
      EditText etRemark = (EditText) ViewUtils.findChildViewById(id, rootView);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_alarm_content;
      FrameLayout layoutAlarmContent = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutAlarmContent == null) {
        break missingId;
      }

      // The root is used directly here with no id check, so this step cannot fail except by
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutAlarmSheet = (LinearLayout) rootView;

      id = R.id.layout_custom_days;
      LinearLayout layoutCustomDays = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutCustomDays == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_time_wheel;
      FrameLayout layoutTimeWheel = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutTimeWheel == null) {
        break missingId;
      }

      id = R.id.layout_wheel_curtain;
      LinearLayout layoutWheelCurtain = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutWheelCurtain == null) {
        break missingId;
      }

      id = R.id.option_custom;
      View optionCustom = ViewUtils.findChildViewById(id, rootView);
      if (optionCustom == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives a null view.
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

      id = R.id.panel_edit;
      LinearLayout panelEdit = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (panelEdit == null) {
        break missingId;
      }

      id = R.id.panel_repeat;
      LinearLayout panelRepeat = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (panelRepeat == null) {
        break missingId;
      }

      id = R.id.row_remark;
      LinearLayout rowRemark = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (rowRemark == null) {
        break missingId;
      }

      id = R.id.row_repeat;
      LinearLayout rowRepeat = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (rowRepeat == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_next_ring;
      TextView tvNextRing = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvNextRing == null) {
        break missingId;
      }

      id = R.id.tv_repeat_value;
      TextView tvRepeatValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvRepeatValue == null) {
        break missingId;
      }

      id = R.id.view_curtain_hour;
      // Stored uncast as View, unlike most fields, so only absence can fail this step.
      View viewCurtainHour = ViewUtils.findChildViewById(id, rootView);
      if (viewCurtainHour == null) {
        break missingId;
      }

      id = R.id.view_curtain_minute;
      View viewCurtainMinute = ViewUtils.findChildViewById(id, rootView);
      if (viewCurtainMinute == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      // The cast throws ClassCastException, not the missing-view exception, if the view with this
      // id exists but is not an AlarmWheelColumn.
      AlarmWheelColumn wheelHour = (AlarmWheelColumn) ViewUtils.findChildViewById(id, rootView);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      AlarmWheelColumn wheelMinute = (AlarmWheelColumn) ViewUtils.findChildViewById(id, rootView);
      if (wheelMinute == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every field of the new binding
      // is non-null.
      return new DialogAlarmEditBinding((LinearLayout) rootView, btnBack, btnClose, btnSave, dayFri,
          dayMon, daySat, daySun, dayThu, dayTue, dayWed, etRemark, layoutAlarmContent,
          layoutAlarmSheet, layoutCustomDays, layoutHeader, layoutTimeWheel, layoutWheelCurtain,
          binding_optionCustom, binding_optionDaily, binding_optionOnce, binding_optionWeekdays,
          panelEdit, panelRepeat, rowRemark, rowRepeat, tvDialogTitle, tvNextRing, tvRepeatValue,
          viewCurtainHour, viewCurtainMinute, wheelHour, wheelMinute);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
