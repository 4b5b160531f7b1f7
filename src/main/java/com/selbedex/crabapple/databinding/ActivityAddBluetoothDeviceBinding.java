/*
 * Builds a typed holder for the activity_add_bluetooth_device layout. inflate expands the layout,
 * optionally attaches the root to a parent, and hands it to bind. bind looks up thirty-five views
 * by ID in a fixed order and casts each one to its field's type. It then passes them with the root
 * to the private constructor, so every public field is non-null once an instance exists. The first
 * lookup that returns null stops construction with a NullPointerException naming that ID's
 * resource, and the instance holds no state beyond these final view references.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.view.RadarScanView;
import com.selbedex.crabapple.view.RippleAnimationView;

import app.sidesheet.ViewUtils;

/**
 * Every field is final and set once in the constructor, so a binding reflects the views present
 * when bind ran; it keeps references only and changes no view's state.
 */
public final class ActivityAddBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout may use any TextView subclass for this ID, a Button
   * included, and the cast in bind still succeeds.
   */
  @NonNull
  public final TextView btnContactCustomerService;

  /**
   * Unlike the two neighbouring btn fields this one is typed Button, so bind fails with
   * ClassCastException if the layout supplies a plain TextView here.
   */
  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView btnRetryConnect;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView connectingDeviceAddress;

  @NonNull
  public final TextView connectingDeviceName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceNotConnect;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivScanStatus;

  /**
   * The ConstraintLayout fields from layoutBindFail through layoutDeviceNotConnect are all
   * required by bind; a layout lacking any one of them cannot be bound at all.
   */
  @NonNull
  public final ConstraintLayout layoutBindFail;

  @NonNull
  public final ConstraintLayout layoutBindSuccess;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutConnecting;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final ConstraintLayout layoutDeviceNotConnect;

  @NonNull
  public final LinearLayout layoutScanFooter;

  @NonNull
  public final LinearLayout llCountdown;

  /**
   * Separate from layoutDeviceNotConnect above; both IDs are required and looked up independently.
   */
  @NonNull
  public final ConstraintLayout notConnectLayout;

  @NonNull
  public final ImageView pbScanFooter;

  /**
   * Custom view type: the layout must declare RadarScanView or a subclass for this ID, otherwise
   * the cast in bind throws ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final RadarScanView radarScanView;

  @NonNull
  public final RippleAnimationView rippleView;

  /**
   * Handed over as a bare reference; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final NestedScrollView scrollDeviceList;

  @NonNull
  public final TextView tvBindCountdown;

  @NonNull
  public final TextView tvBindSuccess;

  @NonNull
  public final TextView tvConnectingHint;

  @NonNull
  public final TextView tvDeviceListTitle;

  @NonNull
  public final TextView tvDeviceNotBindDesc;

  @NonNull
  public final TextView tvDeviceNotConnect;

  @NonNull
  public final TextView tvDeviceNotConnectDesc;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvScanFooter;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddBluetoothDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContactCustomerService, @NonNull Button btnGo,
      @NonNull TextView btnRetryConnect, @NonNull ConstraintLayout clContainer,
      @NonNull TextView connectingDeviceAddress, @NonNull TextView connectingDeviceName,
      @NonNull ImageView ivBack, @NonNull ImageView ivDeviceNotConnect, @NonNull ImageView ivHelp,
      @NonNull ImageView ivScanStatus, @NonNull ConstraintLayout layoutBindFail,
      @NonNull ConstraintLayout layoutBindSuccess, @NonNull ConstraintLayout layoutButton,
      @NonNull ConstraintLayout layoutConnecting, @NonNull ConstraintLayout layoutDefault,
      @NonNull ConstraintLayout layoutDeviceNotConnect, @NonNull LinearLayout layoutScanFooter,
      @NonNull LinearLayout llCountdown, @NonNull ConstraintLayout notConnectLayout,
      @NonNull ImageView pbScanFooter, @NonNull RadarScanView radarScanView,
      @NonNull RippleAnimationView rippleView, @NonNull RecyclerView rvDevices,
      @NonNull NestedScrollView scrollDeviceList, @NonNull TextView tvBindCountdown,
      @NonNull TextView tvBindSuccess, @NonNull TextView tvConnectingHint,
      @NonNull TextView tvDeviceListTitle, @NonNull TextView tvDeviceNotBindDesc,
      @NonNull TextView tvDeviceNotConnect, @NonNull TextView tvDeviceNotConnectDesc,
      @NonNull TextView tvNoDevice, @NonNull TextView tvScanFooter, @NonNull TextView tvSearchHint,
      @NonNull TextView tvTitle) {
    // Plain assignments with no validation; the null checks already happened in bind.
    this.rootView = rootView;
    this.btnContactCustomerService = btnContactCustomerService;
    this.btnGo = btnGo;
    this.btnRetryConnect = btnRetryConnect;
    this.clContainer = clContainer;
    this.connectingDeviceAddress = connectingDeviceAddress;
    this.connectingDeviceName = connectingDeviceName;
    this.ivBack = ivBack;
    this.ivDeviceNotConnect = ivDeviceNotConnect;
    this.ivHelp = ivHelp;
    this.ivScanStatus = ivScanStatus;
    this.layoutBindFail = layoutBindFail;
    this.layoutBindSuccess = layoutBindSuccess;
    this.layoutButton = layoutButton;
    this.layoutConnecting = layoutConnecting;
    this.layoutDefault = layoutDefault;
    this.layoutDeviceNotConnect = layoutDeviceNotConnect;
    this.layoutScanFooter = layoutScanFooter;
    this.llCountdown = llCountdown;
    this.notConnectLayout = notConnectLayout;
    this.pbScanFooter = pbScanFooter;
    this.radarScanView = radarScanView;
    this.rippleView = rippleView;
    this.rvDevices = rvDevices;
    this.scrollDeviceList = scrollDeviceList;
    this.tvBindCountdown = tvBindCountdown;
    this.tvBindSuccess = tvBindSuccess;
    this.tvConnectingHint = tvConnectingHint;
    this.tvDeviceListTitle = tvDeviceListTitle;
    this.tvDeviceNotBindDesc = tvDeviceNotBindDesc;
    this.tvDeviceNotConnect = tvDeviceNotConnect;
    this.tvDeviceNotConnectDesc = tvDeviceNotConnectDesc;
    this.tvNoDevice = tvNoDevice;
    this.tvScanFooter = tvScanFooter;
    this.tvSearchHint = tvSearchHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that was inflated or passed to bind, typed as ConstraintLayout because
   * bind cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached, so the
   * caller must place it.
   */
  @NonNull
  public static ActivityAddBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so LayoutInflater can build the root's layout
    // params from it; attachToRoot stays false so attaching happens only through the explicit
    // addView below, exactly once.
    View root = inflater.inflate(R.layout.activity_add_bluetooth_device, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added to the parent before
    // any view lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddBluetoothDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its resource name.
    int id;
    // The label lets each failed lookup jump past the constructor call with id still holding the
    // ID that failed; the block can only end by that break or by the return at its end.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so order only decides which ID
      // is reported: with both iv_help and tv_title absent, the block breaks at iv_help and
      // tv_title is never checked.
      id = R.id.btn_contact_customer_service;
      TextView btnContactCustomerService = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnContactCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_go;
      Button btnGo = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_retry_connect;
      TextView btnRetryConnect = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnRetryConnect == null) {
        break missingId;
      }

      // clContainer is a nested ConstraintLayout distinct from the root; the root itself is never
      // looked up by ID, only cast at the end.
      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.connecting_device_address;
      TextView connectingDeviceAddress = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (connectingDeviceAddress == null) {
        break missingId;
      }

      id = R.id.connecting_device_name;
      TextView connectingDeviceName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (connectingDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_not_connect;
      ImageView ivDeviceNotConnect = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDeviceNotConnect == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_scan_status;
      ImageView ivScanStatus = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivScanStatus == null) {
        break missingId;
      }

      id = R.id.layout_bind_fail;
      ConstraintLayout layoutBindFail = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutBindFail == null) {
        break missingId;
      }

      id = R.id.layout_bind_success;
      ConstraintLayout layoutBindSuccess = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutBindSuccess == null) {
        break missingId;
      }

      id = R.id.layout_button;
      ConstraintLayout layoutButton = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_connecting;
      ConstraintLayout layoutConnecting = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutConnecting == null) {
        break missingId;
      }

      id = R.id.layout_default;
      ConstraintLayout layoutDefault = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_device_not_connect;
      ConstraintLayout layoutDeviceNotConnect = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDeviceNotConnect == null) {
        break missingId;
      }

      id = R.id.layout_scan_footer;
      LinearLayout layoutScanFooter = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutScanFooter == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.not_connect_layout;
      ConstraintLayout notConnectLayout = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (notConnectLayout == null) {
        break missingId;
      }

      // pb_scan_footer must resolve to an ImageView; a found view of another class fails this cast
      // with ClassCastException, which leaves bind without the resource-name message.
      id = R.id.pb_scan_footer;
      ImageView pbScanFooter = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (pbScanFooter == null) {
        break missingId;
      }

      id = R.id.radar_scan_view;
      RadarScanView radarScanView = (RadarScanView) ViewUtils.findDescendantById(id, rootView);
      if (radarScanView == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleAnimationView rippleView = (RippleAnimationView) ViewUtils.findDescendantById(id, rootView);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.scroll_device_list;
      NestedScrollView scrollDeviceList = (NestedScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_bind_countdown;
      TextView tvBindCountdown = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBindCountdown == null) {
        break missingId;
      }

      id = R.id.tv_bind_success;
      TextView tvBindSuccess = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBindSuccess == null) {
        break missingId;
      }

      id = R.id.tv_connecting_hint;
      TextView tvConnectingHint = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvConnectingHint == null) {
        break missingId;
      }

      id = R.id.tv_device_list_title;
      TextView tvDeviceListTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceListTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_not_bind_desc;
      TextView tvDeviceNotBindDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceNotBindDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_not_connect;
      TextView tvDeviceNotConnect = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceNotConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_not_connect_desc;
      TextView tvDeviceNotConnectDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceNotConnectDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan_footer;
      TextView tvScanFooter = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvScanFooter == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSearchHint == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds does control reach the constructor call.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here even when all thirty-five views were found.
      return new ActivityAddBluetoothDeviceBinding((ConstraintLayout) rootView,
          btnContactCustomerService, btnGo, btnRetryConnect, clContainer, connectingDeviceAddress,
          connectingDeviceName, ivBack, ivDeviceNotConnect, ivHelp, ivScanStatus, layoutBindFail,
          layoutBindSuccess, layoutButton, layoutConnecting, layoutDefault, layoutDeviceNotConnect,
          layoutScanFooter, llCountdown, notConnectLayout, pbScanFooter, radarScanView, rippleView,
          rvDevices, scrollDeviceList, tvBindCountdown, tvBindSuccess, tvConnectingHint,
          tvDeviceListTitle, tvDeviceNotBindDesc, tvDeviceNotConnect, tvDeviceNotConnectDesc,
          tvNoDevice, tvScanFooter, tvSearchHint, tvTitle);
    }
    // Runs only after a break; id holds the failed ID, and getResourceName turns it into
    // package:type/entry form, so R.id.tv_title gives a name ending in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get either all views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
