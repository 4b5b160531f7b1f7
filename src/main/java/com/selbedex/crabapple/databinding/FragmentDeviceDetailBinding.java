/*
 * Binds the fragment_device_detail layout to typed view references so callers can reach its
 * widgets without repeated id lookups. The two inflate overloads build the view tree from the
 * layout resource and hand the root to bind, which looks up each required child by its R.id
 * constant, casts it to the declared widget type and passes all 48 results to the private
 * constructor. The finished binding only holds final references and does no work of its own. If
 * any required id cannot be found under the root, bind throws instead of returning, so a caller
 * never receives a binding with null fields.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.SliderControlView;
import com.selbedex.crabapple.view.VolumeControlView;

import app.sidesheet.ViewUtils;

/**
 * Implements ViewBinding so callers can treat it like any other generated binding, with getRoot as
 * the single entry point to the bound tree; instances are created only through bind, directly or
 * via inflate.
 */
public final class FragmentDeviceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * ConstraintLayout; bind casts the supplied root to that type before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAlertsTop2;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnDeviceSwitch;

  @NonNull
  public final ImageButton btnLightMode;

  @NonNull
  public final Button btnSleepReport;

  @NonNull
  public final FrameLayout flLightContainer;

  @NonNull
  public final FrameLayout flLightEffect;

  @NonNull
  public final FrameLayout flRingContainer;

  /**
   * Unlike the other fields this is not a widget but a nested binding built from the included view
   * found under ios_loading_dialog, so its children are reached through this object rather than
   * through separate fields here.
   */
  @NonNull
  public final DialogIosLoadingBinding iosLoadingDialog;

  @NonNull
  public final ImageView ivImei;

  @NonNull
  public final ImageView ivLightCircle;

  @NonNull
  public final ImageView ivLightEffect;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTranslateArrow;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final LinearLayout llDeviceStatus;

  @NonNull
  public final LinearLayout llDeviceSwitch;

  @NonNull
  public final LinearLayout llEsim;

  @NonNull
  public final LinearLayout llLightMode;

  @NonNull
  public final LinearLayout llSleepData;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final RecyclerView rvHealthIndicators;

  @NonNull
  public final SliderControlView sliderBrightness;

  @NonNull
  public final ConstraintLayout sliderBrightnessLayout;

  @NonNull
  public final SliderControlView sliderColorTemperature;

  @NonNull
  public final ConstraintLayout sliderColorTemperatureLayout;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvEsimValue;

  @NonNull
  public final TextView tvSleepDataTitle1;

  @NonNull
  public final TextView tvSleepDataTitle2;

  @NonNull
  public final TextView tvSleepDataTitle3;

  @NonNull
  public final TextView tvSleepDataTitle4;

  @NonNull
  public final TextView tvSleepDataTitle5;

  @NonNull
  public final TextView tvSleepDataTitle6;

  @NonNull
  public final TextView tvSleepDataValue1;

  @NonNull
  public final TextView tvSleepDataValue2;

  @NonNull
  public final TextView tvSleepDataValue3;

  @NonNull
  public final TextView tvSleepDataValue4;

  @NonNull
  public final TextView tvSleepDataValue5;

  @NonNull
  public final TextView tvSleepDataValue6;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslateValue1;

  @NonNull
  public final TextView tvTranslateValue2;

  /**
   * Declared as plain View, so bind stores whatever view carries this id without a cast; the same
   * holds for viewRingBorder.
   */
  @NonNull
  public final View viewMovingBall;

  @NonNull
  public final View viewRingBorder;

  @NonNull
  public final VolumeControlView volumeControlView;

  /**
   * Private so that bind is the only caller, which guarantees every argument was checked for null
   * first; the parameter order must match the argument list in bind exactly, since many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAlertsTop2, @NonNull Button btnBack,
      @NonNull ImageButton btnDeviceSwitch, @NonNull ImageButton btnLightMode,
      @NonNull Button btnSleepReport, @NonNull FrameLayout flLightContainer,
      @NonNull FrameLayout flLightEffect, @NonNull FrameLayout flRingContainer,
      @NonNull DialogIosLoadingBinding iosLoadingDialog, @NonNull ImageView ivImei,
      @NonNull ImageView ivLightCircle, @NonNull ImageView ivLightEffect, @NonNull ImageView ivMore,
      @NonNull ImageView ivTranslateArrow, @NonNull ImageView ivWatch,
      @NonNull LinearLayout llDeviceStatus, @NonNull LinearLayout llDeviceSwitch,
      @NonNull LinearLayout llEsim, @NonNull LinearLayout llLightMode,
      @NonNull LinearLayout llSleepData, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTranslate, @NonNull RecyclerView rvAlerts,
      @NonNull RecyclerView rvHealthIndicators, @NonNull SliderControlView sliderBrightness,
      @NonNull ConstraintLayout sliderBrightnessLayout,
      @NonNull SliderControlView sliderColorTemperature,
      @NonNull ConstraintLayout sliderColorTemperatureLayout, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvEsimValue, @NonNull TextView tvSleepDataTitle1,
      @NonNull TextView tvSleepDataTitle2, @NonNull TextView tvSleepDataTitle3,
      @NonNull TextView tvSleepDataTitle4, @NonNull TextView tvSleepDataTitle5,
      @NonNull TextView tvSleepDataTitle6, @NonNull TextView tvSleepDataValue1,
      @NonNull TextView tvSleepDataValue2, @NonNull TextView tvSleepDataValue3,
      @NonNull TextView tvSleepDataValue4, @NonNull TextView tvSleepDataValue5,
      @NonNull TextView tvSleepDataValue6, @NonNull TextView tvTitle,
      @NonNull TextView tvTranslateValue1, @NonNull TextView tvTranslateValue2,
      @NonNull View viewMovingBall, @NonNull View viewRingBorder,
      @NonNull VolumeControlView volumeControlView) {
    // Plain assignments with no checks of their own; the @NonNull promise on each field rests
    // entirely on the null checks already done in bind.
    this.rootView = rootView;
    this.barrierAlertsTop2 = barrierAlertsTop2;
    this.btnBack = btnBack;
    this.btnDeviceSwitch = btnDeviceSwitch;
    this.btnLightMode = btnLightMode;
    this.btnSleepReport = btnSleepReport;
    this.flLightContainer = flLightContainer;
    this.flLightEffect = flLightEffect;
    this.flRingContainer = flRingContainer;
    this.iosLoadingDialog = iosLoadingDialog;
    this.ivImei = ivImei;
    this.ivLightCircle = ivLightCircle;
    this.ivLightEffect = ivLightEffect;
    this.ivMore = ivMore;
    this.ivTranslateArrow = ivTranslateArrow;
    this.ivWatch = ivWatch;
    this.llDeviceStatus = llDeviceStatus;
    this.llDeviceSwitch = llDeviceSwitch;
    this.llEsim = llEsim;
    this.llLightMode = llLightMode;
    this.llSleepData = llSleepData;
    this.llTitle = llTitle;
    this.llTranslate = llTranslate;
    this.rvAlerts = rvAlerts;
    this.rvHealthIndicators = rvHealthIndicators;
    this.sliderBrightness = sliderBrightness;
    this.sliderBrightnessLayout = sliderBrightnessLayout;
    this.sliderColorTemperature = sliderColorTemperature;
    this.sliderColorTemperatureLayout = sliderColorTemperatureLayout;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvEsimValue = tvEsimValue;
    this.tvSleepDataTitle1 = tvSleepDataTitle1;
    this.tvSleepDataTitle2 = tvSleepDataTitle2;
    this.tvSleepDataTitle3 = tvSleepDataTitle3;
    this.tvSleepDataTitle4 = tvSleepDataTitle4;
    this.tvSleepDataTitle5 = tvSleepDataTitle5;
    this.tvSleepDataTitle6 = tvSleepDataTitle6;
    this.tvSleepDataValue1 = tvSleepDataValue1;
    this.tvSleepDataValue2 = tvSleepDataValue2;
    this.tvSleepDataValue3 = tvSleepDataValue3;
    this.tvSleepDataValue4 = tvSleepDataValue4;
    this.tvSleepDataValue5 = tvSleepDataValue5;
    this.tvSleepDataValue6 = tvSleepDataValue6;
    this.tvTitle = tvTitle;
    this.tvTranslateValue1 = tvTranslateValue1;
    this.tvTranslateValue2 = tvTranslateValue2;
    this.viewMovingBall = viewMovingBall;
    this.viewRingBorder = viewRingBorder;
    this.volumeControlView = volumeControlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, not a copy, so changes made through it
    // show up in the live hierarchy.
    return rootView;
  }

  /**
   * Convenience overload for a root that has no parent yet, such as one handed to a dialog or set
   * as content later.
   */
  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater has no container to generate layout params from, so
    // layout_ attributes on the layout's root element are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a non-null parent, because the view is
   * added to it explicitly after inflation.
   */
  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater while still giving the parent lets the inflater build layout
    // params from the parent, yet makes it return the inflated layout root rather than the parent,
    // which is what bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    // The root is added as the parent's last child here, so it ends up attached in the same way as
    // if the inflater had attached it itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout surfaces here as an exception from bind,
    // after the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment, and produces the
   * binding for it; the root itself must be a ConstraintLayout or the cast at construction time
   * fails with a ClassCastException.
   */
  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A labeled block stands in for a chain of nested ifs: each failed lookup breaks out of it,
    // skipping the return at the end and falling through to the throw below, while the normal path
    // returns from inside the block.
    missingId: {
      // Each lookup first stores its id in the shared variable, so that after a break the variable
      // still names the view that was missing; lookups run in field order, so when several are
      // absent only the first in this sequence is reported.
      id = R.id.barrier_alerts_top2;
      // The result is cast before the null check; a null passes the cast, but a view of the wrong
      // type under this id fails with a ClassCastException rather than the missing-view error.
      Barrier barrierAlertsTop2 = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierAlertsTop2 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_device_switch;
      ImageButton btnDeviceSwitch = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.btn_light_mode;
      ImageButton btnLightMode = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnLightMode == null) {
        break missingId;
      }

      id = R.id.btn_sleep_report;
      Button btnSleepReport = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnSleepReport == null) {
        break missingId;
      }

      id = R.id.fl_light_container;
      FrameLayout flLightContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flLightContainer == null) {
        break missingId;
      }

      id = R.id.fl_light_effect;
      FrameLayout flLightEffect = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flLightEffect == null) {
        break missingId;
      }

      id = R.id.fl_ring_container;
      FrameLayout flRingContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (flRingContainer == null) {
        break missingId;
      }

      id = R.id.ios_loading_dialog;
      // Kept as a raw View here because the included layout is wrapped in its own binding type
      // instead of being stored directly.
      View ios_loading_dialog = ViewUtils.findDescendantById(id, rootView);
      if (ios_loading_dialog == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view; the
      // lookups after this point continue against the outer root.
      DialogIosLoadingBinding iosLoadingDialog = DialogIosLoadingBinding.bind(ios_loading_dialog);

      id = R.id.iv_imei;
      ImageView ivImei = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivImei == null) {
        break missingId;
      }

      id = R.id.iv_light_circle;
      ImageView ivLightCircle = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLightCircle == null) {
        break missingId;
      }

      id = R.id.iv_light_effect;
      ImageView ivLightEffect = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLightEffect == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_translate_arrow;
      ImageView ivTranslateArrow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTranslateArrow == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.ll_device_status;
      LinearLayout llDeviceStatus = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ll_device_switch;
      LinearLayout llDeviceSwitch = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_esim;
      LinearLayout llEsim = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llEsim == null) {
        break missingId;
      }

      id = R.id.ll_light_mode;
      LinearLayout llLightMode = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llLightMode == null) {
        break missingId;
      }

      id = R.id.ll_sleep_data;
      LinearLayout llSleepData = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llSleepData == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      LinearLayout llTranslate = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.rv_alerts;
      RecyclerView rvAlerts = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvAlerts == null) {
        break missingId;
      }

      id = R.id.rv_health_indicators;
      RecyclerView rvHealthIndicators = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvHealthIndicators == null) {
        break missingId;
      }

      id = R.id.slider_brightness;
      // Custom widget types are cast the same way as framework ones, so the layout must declare
      // exactly this class, or a subclass of it, under slider_brightness.
      SliderControlView sliderBrightness = (SliderControlView) ViewUtils.findDescendantById(id, rootView);
      if (sliderBrightness == null) {
        break missingId;
      }

      id = R.id.slider_brightness_layout;
      // Stored separately from the slider found just above, so a caller can reach both views
      // regardless of how they are nested.
      ConstraintLayout sliderBrightnessLayout = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (sliderBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.slider_color_temperature;
      SliderControlView sliderColorTemperature = (SliderControlView) ViewUtils.findDescendantById(id, rootView);
      if (sliderColorTemperature == null) {
        break missingId;
      }

      id = R.id.slider_color_temperature_layout;
      ConstraintLayout sliderColorTemperatureLayout = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (sliderColorTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_esim_value;
      TextView tvEsimValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEsimValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_title_1;
      TextView tvSleepDataTitle1 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_title_2;
      TextView tvSleepDataTitle2 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_title_3;
      TextView tvSleepDataTitle3 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_title_4;
      TextView tvSleepDataTitle4 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_title_5;
      TextView tvSleepDataTitle5 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_title_6;
      TextView tvSleepDataTitle6 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_value_1;
      TextView tvSleepDataValue1 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataValue1 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_value_2;
      TextView tvSleepDataValue2 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataValue2 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_value_3;
      TextView tvSleepDataValue3 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataValue3 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_value_4;
      TextView tvSleepDataValue4 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataValue4 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_value_5;
      TextView tvSleepDataValue5 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataValue5 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data_value_6;
      TextView tvSleepDataValue6 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSleepDataValue6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate_value1;
      TextView tvTranslateValue1 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslateValue1 == null) {
        break missingId;
      }

      id = R.id.tv_translate_value2;
      TextView tvTranslateValue2 = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslateValue2 == null) {
        break missingId;
      }

      id = R.id.view_moving_ball;
      // No cast is applied, so any view class placed under view_moving_ball is accepted; only its
      // absence fails the bind.
      View viewMovingBall = ViewUtils.findDescendantById(id, rootView);
      if (viewMovingBall == null) {
        break missingId;
      }

      id = R.id.view_ring_border;
      View viewRingBorder = ViewUtils.findDescendantById(id, rootView);
      if (viewRingBorder == null) {
        break missingId;
      }

      id = R.id.volume_control_view;
      VolumeControlView volumeControlView = (VolumeControlView) ViewUtils.findDescendantById(id, rootView);
      if (volumeControlView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets every field
      // carry @NonNull; the root cast here is the last step that can still fail, with a
      // ClassCastException.
      return new FragmentDeviceDetailBinding((ConstraintLayout) rootView, barrierAlertsTop2, btnBack,
          btnDeviceSwitch, btnLightMode, btnSleepReport, flLightContainer, flLightEffect,
          flRingContainer, iosLoadingDialog, ivImei, ivLightCircle, ivLightEffect, ivMore,
          ivTranslateArrow, ivWatch, llDeviceStatus, llDeviceSwitch, llEsim, llLightMode,
          llSleepData, llTitle, llTranslate, rvAlerts, rvHealthIndicators, sliderBrightness,
          sliderBrightnessLayout, sliderColorTemperature, sliderColorTemperatureLayout,
          tvDeviceStatus, tvEsimValue, tvSleepDataTitle1, tvSleepDataTitle2, tvSleepDataTitle3,
          tvSleepDataTitle4, tvSleepDataTitle5, tvSleepDataTitle6, tvSleepDataValue1,
          tvSleepDataValue2, tvSleepDataValue3, tvSleepDataValue4, tvSleepDataValue5,
          tvSleepDataValue6, tvTitle, tvTranslateValue1, tvTranslateValue2, viewMovingBall,
          viewRingBorder, volumeControlView);
    }
    // Reached only through a break from the labeled block, with id still holding the last constant
    // assigned; for example, if btn_sleep_report is absent, the four lookups before it succeed and
    // id is R.id.btn_sleep_report here. getResourceName turns that id into the full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so every caller either
    // gets a complete binding or fails at once; the message ends with the resource name resolved
    // above, which identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
