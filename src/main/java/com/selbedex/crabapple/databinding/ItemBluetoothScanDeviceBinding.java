/*
 * Declares the data-binding base type for the item_bluetooth_scan_device layout, exposing a
 * connect text view, a device icon and two device text views. Every inflate and bind path ends in
 * ViewDataBinding, which creates the concrete instance. The overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the deprecated overloads that take
 * one.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbedex.crabapple.R;

public abstract class ItemBluetoothScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  public ItemBluetoothScanDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConnect, ImageView ivDeviceIcon, TextView tvDeviceMac,
      TextView tvDeviceName) {
    // Hands the binding component, root and local field count to ViewDataBinding before storing
    // the four views it was given.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemBluetoothScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers that do not set one get the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBluetoothScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBluetoothScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item_bluetooth_scan_device layout and returns its binding,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemBluetoothScanDeviceBinding>inflateInternal(inflater, R.layout.item_bluetooth_scan_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBluetoothScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemBluetoothScanDeviceBinding>inflateInternal(inflater, R.layout.item_bluetooth_scan_device, null, false, component);
  }

  /**
   * Uses the default component, like the component-free inflate overloads.
   */
  public static ItemBluetoothScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBluetoothScanDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind looks up the binding for this layout id; its result is cast to this type.
    return (ItemBluetoothScanDeviceBinding)bind(component, view, R.layout.item_bluetooth_scan_device);
  }
}
