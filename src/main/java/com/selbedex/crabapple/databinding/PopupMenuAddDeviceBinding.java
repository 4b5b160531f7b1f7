/*
 * Binds the add-device popup menu layout. inflate builds R.layout.popup_menu_add_device, and bind
 * looks up twelve views by id: six ImageViews, three ConstraintLayouts and three TextViews. The
 * values are passed positionally to the private constructor, together with the root
 * ConstraintLayout. A missing id throws a NullPointerException naming the first missing view in
 * lookup order.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class PopupMenuAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddBluetoothDevice;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivBgAddBluetoothDevice;

  @NonNull
  public final ImageView ivBgAddDevice;

  @NonNull
  public final ImageView ivBgScan;

  @NonNull
  public final ImageView ivScan;

  /**
   * Although the names start with ll, the three ll fields are ConstraintLayouts, and bind casts
   * them to that type.
   */
  @NonNull
  public final ConstraintLayout llAddBluetooth;

  @NonNull
  public final ConstraintLayout llAddDevice;

  @NonNull
  public final ConstraintLayout llScan;

  @NonNull
  public final TextView tvAddBluetoothDevice;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvScan;

  /**
   * Takes twelve views of only three types, so arguments passed in the wrong order could still
   * compile. bind passes them in the same order as the parameter list.
   */
  private PopupMenuAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddBluetoothDevice, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivBgAddBluetoothDevice, @NonNull ImageView ivBgAddDevice,
      @NonNull ImageView ivBgScan, @NonNull ImageView ivScan,
      @NonNull ConstraintLayout llAddBluetooth, @NonNull ConstraintLayout llAddDevice,
      @NonNull ConstraintLayout llScan, @NonNull TextView tvAddBluetoothDevice,
      @NonNull TextView tvAddDevice, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivAddBluetoothDevice = ivAddBluetoothDevice;
    this.ivAddDevice = ivAddDevice;
    this.ivBgAddBluetoothDevice = ivBgAddBluetoothDevice;
    this.ivBgAddDevice = ivBgAddDevice;
    this.ivBgScan = ivBgScan;
    this.ivScan = ivScan;
    this.llAddBluetooth = llAddBluetooth;
    this.llAddDevice = llAddDevice;
    this.llScan = llScan;
    this.tvAddBluetoothDevice = tvAddBluetoothDevice;
    this.tvAddDevice = tvAddDevice;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned and parent only supplies layout
    // params. With attachToParent true, parent must be non-null for addView below.
    final View root = inflater.inflate(R.layout.popup_menu_add_device, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still set to the failing id, and the code
    // after the block turns it into the exception message.
    missingId: {
      id = R.id.iv_add_bluetooth_device;
      // Lookups run in alphabetical order of id: iv_, then ll_, then tv_ entries. For example, if
      // both iv_scan and tv_scan are missing, only iv_scan is reported.
      ImageView ivAddBluetoothDevice = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivAddBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_bg_add_bluetooth_device;
      ImageView ivBgAddBluetoothDevice = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivBgAddBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.iv_bg_add_device;
      ImageView ivBgAddDevice = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivBgAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_bg_scan;
      ImageView ivBgScan = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivBgScan == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_add_bluetooth;
      // A view with this id of a type other than ConstraintLayout throws ClassCastException at
      // this cast rather than being reported as missing.
      ConstraintLayout llAddBluetooth = (ConstraintLayout) ViewUtils.findDescendantById(id,rootView);
      if (llAddBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      ConstraintLayout llAddDevice = (ConstraintLayout) ViewUtils.findDescendantById(id,rootView);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      ConstraintLayout llScan = (ConstraintLayout) ViewUtils.findDescendantById(id,rootView);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.tv_add_bluetooth_device;
      TextView tvAddBluetoothDevice = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvAddBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvScan == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast happens here, after
      // the lookups.
      return new PopupMenuAddDeviceBinding((ConstraintLayout) rootView, ivAddBluetoothDevice,
          ivAddDevice, ivBgAddBluetoothDevice, ivBgAddDevice, ivBgScan, ivScan, llAddBluetooth,
          llAddDevice, llScan, tvAddBluetoothDevice, tvAddDevice, tvScan);
    }
    // Runs only after a break; getResourceName gives the package:type/entry name of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
