/*
 * Gives typed access to the views of R.layout.fragment_bracelet; the fields are filled in by bind
 * after either inflate overload creates the layout. bind searches the root for each required ID in
 * turn and wraps the four included item rows in their own bindings. It builds the instance only
 * when every lookup succeeds, and otherwise throws a NullPointerException naming the first ID not
 * found. Two kinds of included row appear: setting rows bound by ItemBraceletSettingBinding and
 * info rows bound by ItemBraceletInfoBinding. The instance holds only final references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.NoScrollRecyclerView;

import app.sidesheet.ViewUtils;

/**
 * {@link ViewBinding View binding} for {@code fragment_bracelet.xml}.
 */
public final class FragmentBraceletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * A ConstraintLayout Group is a helper view whose visibility applies to the views it references.
   * bind looks it up like any other view, and the views it references are separate fields.
   */
  @NonNull
  public final Group groupHealthMonitor;

  /**
   * The item fields hold nested bindings, not views. The heart rate and oxygen rows share the
   * setting row type, and the MAC address and version rows share the info row type, so each pair
   * exposes the same inner fields.
   */
  @NonNull
  public final ItemBraceletSettingBinding itemHeartRateMonitor;

  @NonNull
  public final ItemBraceletInfoBinding itemMacAddress;

  @NonNull
  public final ItemBraceletSettingBinding itemOxygenMonitor;

  @NonNull
  public final ItemBraceletInfoBinding itemVersion;

  @NonNull
  public final ImageView ivBracelet;

  @NonNull
  public final LinearLayout llBraceletStatus;

  @NonNull
  public final LinearLayout llHealthMonitor;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Held as the project's NoScrollRecyclerView type, so the layout must declare that class under
   * rv_quick_setting or the cast in bind throws.
   */
  @NonNull
  public final NoScrollRecyclerView rvQuickSetting;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBraceletInfo;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvHealthMonitor;

  @NonNull
  public final TextView tvQuickSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view class under
   * view_status_dot.
   */
  @NonNull
  public final View viewStatusDot;

  private FragmentBraceletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Group groupHealthMonitor, @NonNull ItemBraceletSettingBinding itemHeartRateMonitor,
      @NonNull ItemBraceletInfoBinding itemMacAddress,
      @NonNull ItemBraceletSettingBinding itemOxygenMonitor,
      @NonNull ItemBraceletInfoBinding itemVersion, @NonNull ImageView ivBracelet,
      @NonNull LinearLayout llBraceletStatus, @NonNull LinearLayout llHealthMonitor,
      @NonNull LinearLayout llTitle, @NonNull NoScrollRecyclerView rvQuickSetting,
      @NonNull TextView tvBattery, @NonNull TextView tvBraceletInfo,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvHealthMonitor,
      @NonNull TextView tvQuickSetting, @NonNull TextView tvTitle, @NonNull View viewStatusDot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.groupHealthMonitor = groupHealthMonitor;
    this.itemHeartRateMonitor = itemHeartRateMonitor;
    this.itemMacAddress = itemMacAddress;
    this.itemOxygenMonitor = itemOxygenMonitor;
    this.itemVersion = itemVersion;
    this.ivBracelet = ivBracelet;
    this.llBraceletStatus = llBraceletStatus;
    this.llHealthMonitor = llHealthMonitor;
    this.llTitle = llTitle;
    this.rvQuickSetting = rvQuickSetting;
    this.tvBattery = tvBattery;
    this.tvBraceletInfo = tvBraceletInfo;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvHealthMonitor = tvHealthMonitor;
    this.tvQuickSetting = tvQuickSetting;
    this.tvTitle = tvTitle;
    this.viewStatusDot = viewStatusDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each search, a null result breaks out of the labeled block, and the code
   * after the block reports that id. Casts run before the null checks, so a view of the wrong
   * class throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentBraceletBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.group_health_monitor;
      Group groupHealthMonitor = (Group) ViewUtils.findDescendantById(id, rootView);
      if (groupHealthMonitor == null) {
        break missingId;
      }

      id = R.id.item_heart_rate_monitor;
      // Found as an untyped View and wrapped only after the null check. A missing include gets
      // this method's message, while a problem inside the included row surfaces from
      // ItemBraceletSettingBinding.bind.
      View itemHeartRateMonitor = ViewUtils.findDescendantById(id, rootView);
      if (itemHeartRateMonitor == null) {
        break missingId;
      }
      ItemBraceletSettingBinding bindingItemHeartRateMonitor = ItemBraceletSettingBinding.bind(itemHeartRateMonitor);

      id = R.id.item_mac_address;
      View itemMacAddress = ViewUtils.findDescendantById(id, rootView);
      if (itemMacAddress == null) {
        break missingId;
      }
      ItemBraceletInfoBinding bindingItemMacAddress = ItemBraceletInfoBinding.bind(itemMacAddress);

      id = R.id.item_oxygen_monitor;
      View itemOxygenMonitor = ViewUtils.findDescendantById(id, rootView);
      if (itemOxygenMonitor == null) {
        break missingId;
      }
      ItemBraceletSettingBinding bindingItemOxygenMonitor = ItemBraceletSettingBinding.bind(itemOxygenMonitor);

      id = R.id.item_version;
      View itemVersion = ViewUtils.findDescendantById(id, rootView);
      if (itemVersion == null) {
        break missingId;
      }
      ItemBraceletInfoBinding bindingItemVersion = ItemBraceletInfoBinding.bind(itemVersion);

      id = R.id.iv_bracelet;
      ImageView ivBracelet = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBracelet == null) {
        break missingId;
      }

      id = R.id.ll_bracelet_status;
      LinearLayout llBraceletStatus = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llBraceletStatus == null) {
        break missingId;
      }

      id = R.id.ll_health_monitor;
      LinearLayout llHealthMonitor = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llHealthMonitor == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_quick_setting;
      NoScrollRecyclerView rvQuickSetting = (NoScrollRecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvQuickSetting == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_bracelet_info;
      TextView tvBraceletInfo = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBraceletInfo == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor;
      TextView tvHealthMonitor = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHealthMonitor == null) {
        break missingId;
      }

      id = R.id.tv_quick_setting;
      TextView tvQuickSetting = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvQuickSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_dot;
      View viewStatusDot = ViewUtils.findDescendantById(id, rootView);
      if (viewStatusDot == null) {
        break missingId;
      }

      // Reached only when all locals are non-null. The root must be a ConstraintLayout, or this
      // cast throws after every lookup has already run.
      return new FragmentBraceletBinding((ConstraintLayout) rootView, btnBack, groupHealthMonitor,
          bindingItemHeartRateMonitor, bindingItemMacAddress, bindingItemOxygenMonitor,
          bindingItemVersion, ivBracelet, llBraceletStatus, llHealthMonitor, llTitle,
          rvQuickSetting, tvBattery, tvBraceletInfo, tvConnectionStatus, tvHealthMonitor,
          tvQuickSetting, tvTitle, viewStatusDot);
    }
    // id holds the first missing ID, and getResourceName converts it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBraceletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBraceletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root for bind. Passing
    // parent still lets the inflater create layout params for the root.
    View root = inflater.inflate(R.layout.fragment_bracelet, parent, false);
    // The attach is done by hand. attachToParent as true needs a non-null parent, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
