/*
 * Wraps the watch screen. inflate builds R.layout.fragment_watch and passes its root to bind. bind
 * resolves eighteen required child views by ID, one after another, and stops at the first one that
 * is absent. Only when all are found does it call the private constructor, which copies each view
 * into a public final field. A returned binding therefore always has every field set, and a layout
 * missing any of these IDs fails at bind time with the ID named.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * 手表页面
 */
public final class FragmentWatchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final GridLayout glFunc;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final LinearLayout llFindDevice;

  @NonNull
  public final LinearLayout llGeofence;

  @NonNull
  public final LinearLayout llHealthMonitor;

  @NonNull
  public final LinearLayout llHealthReminder;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llScreenDisplay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus eighteen views by position: one Button, one GridLayout, three ImageViews,
   * ten LinearLayouts and three TextViews. Parameters of the same type can be swapped in the call
   * in bind without a compile error, which would silently store views in the wrong fields. The
   * argument order in bind must therefore match this list.
   */
  private FragmentWatchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull GridLayout glFunc, @NonNull ImageView ivBattery, @NonNull ImageView ivMore,
      @NonNull ImageView ivWatch, @NonNull LinearLayout llAlarm, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llContacts, @NonNull LinearLayout llFindDevice,
      @NonNull LinearLayout llGeofence, @NonNull LinearLayout llHealthMonitor,
      @NonNull LinearLayout llHealthReminder, @NonNull LinearLayout llPersonalInfo,
      @NonNull LinearLayout llScreenDisplay, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBattery, @NonNull TextView tvMacAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.glFunc = glFunc;
    this.ivBattery = ivBattery;
    this.ivMore = ivMore;
    this.ivWatch = ivWatch;
    this.llAlarm = llAlarm;
    this.llBattery = llBattery;
    this.llContacts = llContacts;
    this.llFindDevice = llFindDevice;
    this.llGeofence = llGeofence;
    this.llHealthMonitor = llHealthMonitor;
    this.llHealthReminder = llHealthReminder;
    this.llPersonalInfo = llPersonalInfo;
    this.llScreenDisplay = llScreenDisplay;
    this.llTitle = llTitle;
    this.tvBattery = tvBattery;
    this.tvMacAddress = tvMacAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout rather than View, so callers get the root's concrete type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent: the root is not attached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and then added by addView only when asked. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the view that was missing.
    // Example: if btn_back, gl_func and the three ImageViews are found but ll_alarm is not, the
    // block exits with id = R.id.ll_alarm. The thirteen later lookups are skipped, and the message
    // names ll_alarm.
    missingId: {
      id = R.id.btn_back;
      // If the view with this ID is not a Button, the cast throws ClassCastException instead of
      // the missing-ID exception.
      Button btnBack = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gl_func;
      GridLayout glFunc = (GridLayout) ViewUtils.findDescendantById(id, rootView);
      if (glFunc == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivWatch == null) {
        break missingId;
      }

      // The ten LinearLayout lookups below follow the same pattern. Their order only decides which
      // ID is reported when several are absent at once.
      id = R.id.ll_alarm;
      LinearLayout llAlarm = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_contacts;
      LinearLayout llContacts = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.ll_find_device;
      LinearLayout llFindDevice = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llFindDevice == null) {
        break missingId;
      }

      id = R.id.ll_geofence;
      LinearLayout llGeofence = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llGeofence == null) {
        break missingId;
      }

      id = R.id.ll_health_monitor;
      LinearLayout llHealthMonitor = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llHealthMonitor == null) {
        break missingId;
      }

      id = R.id.ll_health_reminder;
      LinearLayout llHealthReminder = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llHealthReminder == null) {
        break missingId;
      }

      id = R.id.ll_personal_info;
      LinearLayout llPersonalInfo = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ll_screen_display;
      LinearLayout llScreenDisplay = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llScreenDisplay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBattery == null) {
        break missingId;
      }

      // The ID here is spelled tv_macAddress, not in the all-lowercase form of its neighbours. The
      // layout must declare exactly that name, or this lookup returns null.
      id = R.id.tv_macAddress;
      TextView tvMacAddress = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new FragmentWatchBinding((ConstraintLayout) rootView, btnBack, glFunc, ivBattery,
          ivMore, ivWatch, llAlarm, llBattery, llContacts, llFindDevice, llGeofence,
          llHealthMonitor, llHealthReminder, llPersonalInfo, llScreenDisplay, llTitle, tvBattery,
          tvMacAddress, tvTitle);
    }
    // Only reached by a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
