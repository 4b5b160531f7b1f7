/*
 * Binds the views of the Bluetooth permission dialog layout, a ConstraintLayout root holding a
 * confirm button, three images and four text views, to typed fields. Both inflate methods funnel
 * into bind, which resolves the eight ids in a fixed order and either returns the binding or
 * throws NullPointerException naming the first id it could not find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogBluetoothPermissionBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with a different top-level type fails
   * with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnConfirm;

  public final ImageView ivBack;

  public final ImageView ivBluetooth;

  public final ImageView ivNearbyDevice;

  public final TextView tvBluetooth;

  public final TextView tvDescription;

  public final TextView tvNearbyDevice;

  public final TextView tvTitle;

  private DialogBluetoothPermissionBinding(ConstraintLayout rootView,
      Button btnConfirm, ImageView ivBack, ImageView ivBluetooth,
      ImageView ivNearbyDevice, TextView tvBluetooth,
      TextView tvDescription, TextView tvNearbyDevice, TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivNearbyDevice = ivNearbyDevice;
    this.tvBluetooth = tvBluetooth;
    this.tvDescription = tvDescription;
    this.tvNearbyDevice = tvNearbyDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root.
   */
  public static DialogBluetoothPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView after inflation.
   */
  public static DialogBluetoothPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bluetooth_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so when a lookup returns null the break leaves id
   * naming that view; for example, a missing tv_description leaves id at R.id.tv_description, and
   * tv_nearby_device and tv_title are never looked up.
   */
  public static DialogBluetoothPermissionBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewUtils.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      // The resource name is iv_Back with a capital B, unlike the other ids here, so references to
      // it must use that exact spelling.
      id = R.id.iv_Back;
      ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_nearby_device;
      ImageView ivNearbyDevice = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivNearbyDevice == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_nearby_device;
      TextView tvNearbyDevice = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvNearbyDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no field of the binding is null.
      return new DialogBluetoothPermissionBinding((ConstraintLayout) rootView, btnConfirm, ivBack,
          ivBluetooth, ivNearbyDevice, tvBluetooth, tvDescription, tvNearbyDevice, tvTitle);
    }
    // Runs only after a break and turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
