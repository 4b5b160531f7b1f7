/*
 * Collects the views of the fragment_reminder_manage layout into one object with a final field per
 * view. The fields cover a back button, three cards, three health rows with icons, titles and
 * switches, an app list and their labels. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required id under that root and then either calls the private
 * constructor or throws, naming the first id it could not find. Nothing is changed after
 * construction, so callers bind once per tree and then read the fields and getRoot.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentReminderManageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one or binding throws
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found for the id with the matching snake_case name, e.g.
   * btnBack for R.id.btn_back, and none is null after construction because bind checks each lookup
   * first.
   */
  public final ImageView btnBack;

  public final ImageView btnHealthExpand;

  public final ConstraintLayout cardApp;

  public final ConstraintLayout cardCall;

  public final ConstraintLayout cardHealth;

  public final ImageView ivBloodOxygenIcon;

  public final ImageView ivHeartRateIcon;

  public final ImageView ivTemperatureIcon;

  public final LinearLayout layoutHealthContent;

  public final ConstraintLayout layoutTop;

  public final ConstraintLayout rowBloodOxygen;

  public final ConstraintLayout rowHeartRate;

  public final ConstraintLayout rowTemperature;

  public final RecyclerView rvAppList;

  public final SwitchCompat switchApp;

  public final SwitchCompat switchBloodOxygen;

  public final SwitchCompat switchCall;

  public final SwitchCompat switchHeartRate;

  public final SwitchCompat switchTemperature;

  public final TextView tvAppTitle;

  public final TextView tvBloodOxygenTitle;

  public final TextView tvCallSubtitle;

  public final TextView tvCallTitle;

  public final TextView tvHealthSubtitle;

  public final TextView tvHealthTitle;

  public final TextView tvHeartRateTitle;

  public final TextView tvTemperatureTitle;

  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * several parameters share a type, so swapping two in the call inside bind would compile but
   * bind the wrong views.
   */
  private FragmentReminderManageBinding(ConstraintLayout rootView,
      ImageView btnBack, ImageView btnHealthExpand,
      ConstraintLayout cardApp, ConstraintLayout cardCall,
      ConstraintLayout cardHealth, ImageView ivBloodOxygenIcon,
      ImageView ivHeartRateIcon, ImageView ivTemperatureIcon,
      LinearLayout layoutHealthContent, ConstraintLayout layoutTop,
      ConstraintLayout rowBloodOxygen, ConstraintLayout rowHeartRate,
      ConstraintLayout rowTemperature, RecyclerView rvAppList,
      SwitchCompat switchApp, SwitchCompat switchBloodOxygen,
      SwitchCompat switchCall, SwitchCompat switchHeartRate,
      SwitchCompat switchTemperature, TextView tvAppTitle,
      TextView tvBloodOxygenTitle, TextView tvCallSubtitle,
      TextView tvCallTitle, TextView tvHealthSubtitle,
      TextView tvHealthTitle, TextView tvHeartRateTitle,
      TextView tvTemperatureTitle, TextView tvTitle) {
    // Only stores references; no view is modified and no listener is added, so the views keep
    // whatever state the inflated tree had.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHealthExpand = btnHealthExpand;
    this.cardApp = cardApp;
    this.cardCall = cardCall;
    this.cardHealth = cardHealth;
    this.ivBloodOxygenIcon = ivBloodOxygenIcon;
    this.ivHeartRateIcon = ivHeartRateIcon;
    this.ivTemperatureIcon = ivTemperatureIcon;
    this.layoutHealthContent = layoutHealthContent;
    this.layoutTop = layoutTop;
    this.rowBloodOxygen = rowBloodOxygen;
    this.rowHeartRate = rowHeartRate;
    this.rowTemperature = rowTemperature;
    this.rvAppList = rvAppList;
    this.switchApp = switchApp;
    this.switchBloodOxygen = switchBloodOxygen;
    this.switchCall = switchCall;
    this.switchHeartRate = switchHeartRate;
    this.switchTemperature = switchTemperature;
    this.tvAppTitle = tvAppTitle;
    this.tvBloodOxygenTitle = tvBloodOxygenTitle;
    this.tvCallSubtitle = tvCallSubtitle;
    this.tvCallTitle = tvCallTitle;
    this.tvHealthSubtitle = tvHealthSubtitle;
    this.tvHealthTitle = tvHealthTitle;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view given to bind, typed as ConstraintLayout so callers need no cast; after
   * inflate(inflater) it is detached and the caller must add it to a hierarchy.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes cannot be turned into LayoutParams and the
   * caller must supply them when adding the view.
   */
  public static FragmentReminderManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReminderManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true, because with true the inflater
    // returns parent instead of the new root and bind needs the root; parent is still passed so
    // the root's layout attributes become LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_reminder_manage, parent, false);
    // Attaches by hand afterwards; if attachToParent is true and parent is null, addView throws
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as one a fragment already holds, provided
   * rootView is that layout's root.
   */
  public static FragmentReminderManageBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error code below,
    // with id still set to the id that failed; only the path where every lookup succeeds returns
    // from inside it.
    missingId: {
      // id is set before each lookup so a null result reports this exact id; e.g. if btn_back and
      // btn_health_expand are found but card_app is not, the block exits with id equal to
      // R.id.card_app.
      id = R.id.btn_back;
      // The cast checks the found view's class, so a view with this id but another type throws
      // ClassCastException instead of reaching the missing-id report.
      ImageView btnBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_health_expand;
      ImageView btnHealthExpand = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnHealthExpand == null) {
        break missingId;
      }

      id = R.id.card_app;
      ConstraintLayout cardApp = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardApp == null) {
        break missingId;
      }

      id = R.id.card_call;
      ConstraintLayout cardCall = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardCall == null) {
        break missingId;
      }

      id = R.id.card_health;
      ConstraintLayout cardHealth = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (cardHealth == null) {
        break missingId;
      }

      id = R.id.iv_blood_oxygen_icon;
      ImageView ivBloodOxygenIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBloodOxygenIcon == null) {
        break missingId;
      }

      id = R.id.iv_heart_rate_icon;
      ImageView ivHeartRateIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivHeartRateIcon == null) {
        break missingId;
      }

      id = R.id.iv_temperature_icon;
      ImageView ivTemperatureIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.layout_health_content;
      LinearLayout layoutHealthContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutHealthContent == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.row_blood_oxygen;
      ConstraintLayout rowBloodOxygen = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowBloodOxygen == null) {
        break missingId;
      }

      id = R.id.row_heart_rate;
      ConstraintLayout rowHeartRate = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowHeartRate == null) {
        break missingId;
      }

      id = R.id.row_temperature;
      ConstraintLayout rowTemperature = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowTemperature == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.switch_app;
      SwitchCompat switchApp = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchApp == null) {
        break missingId;
      }

      id = R.id.switch_blood_oxygen;
      SwitchCompat switchBloodOxygen = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchBloodOxygen == null) {
        break missingId;
      }

      id = R.id.switch_call;
      SwitchCompat switchCall = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchCall == null) {
        break missingId;
      }

      id = R.id.switch_heart_rate;
      SwitchCompat switchHeartRate = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchHeartRate == null) {
        break missingId;
      }

      id = R.id.switch_temperature;
      SwitchCompat switchTemperature = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchTemperature == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_title;
      TextView tvBloodOxygenTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBloodOxygenTitle == null) {
        break missingId;
      }

      id = R.id.tv_call_subtitle;
      TextView tvCallSubtitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCallSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_call_title;
      TextView tvCallTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvCallTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_subtitle;
      TextView tvHealthSubtitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHealthSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_health_title;
      TextView tvHealthTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHealthTitle == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_title;
      TextView tvHeartRateTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new FragmentReminderManageBinding((ConstraintLayout) rootView, btnBack,
          btnHealthExpand, cardApp, cardCall, cardHealth, ivBloodOxygenIcon, ivHeartRateIcon,
          ivTemperatureIcon, layoutHealthContent, layoutTop, rowBloodOxygen, rowHeartRate,
          rowTemperature, rvAppList, switchApp, switchBloodOxygen, switchCall, switchHeartRate,
          switchTemperature, tvAppTitle, tvBloodOxygenTitle, tvCallSubtitle, tvCallTitle,
          tvHealthSubtitle, tvHealthTitle, tvHeartRateTitle, tvTemperatureTitle, tvTitle);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into the package:type/entry form, e.g. ending in id/card_app.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; adding or removing a required
    // id means changing the fields, the constructor and this method together.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
