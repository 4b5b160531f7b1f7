/*
 * Binds the item_bracelet_setting layout. Its LinearLayout root holds title, subtitle, status and
 * select views, an icon and an arrow, a switch, a find button, a Barrier and an interval panel.
 * The panel has four option rows, each a LinearLayout, CheckBox and TextView with the suffix 5min,
 * 10min, 20min or 30min. inflate always inflates detached, adds the root to the parent only on
 * request, then calls bind. bind resolves all 23 views by id in a fixed order and throws at the
 * first one missing, so a caller gets either a binding with every field set or an exception.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemBraceletSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet the lookup requires it in the inflated tree even
   * though the root is a LinearLayout. Removing it from the layout makes bind throw; this field
   * never stays null.
   */
  @NonNull
  public final Barrier barrierAction;

  @NonNull
  public final LinearLayout btnFind;

  /**
   * The four interval options come as matching triples: an itemOption container, an itemCb check
   * box and an itemTv label. All are required, so adding or removing an option in the layout needs
   * a field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final CheckBox itemCb10min;

  @NonNull
  public final CheckBox itemCb20min;

  @NonNull
  public final CheckBox itemCb30min;

  @NonNull
  public final CheckBox itemCb5min;

  @NonNull
  public final LinearLayout itemIntervalPanel;

  @NonNull
  public final LinearLayout itemOption10min;

  @NonNull
  public final LinearLayout itemOption20min;

  @NonNull
  public final LinearLayout itemOption30min;

  @NonNull
  public final LinearLayout itemOption5min;

  @NonNull
  public final TextView itemTv10min;

  @NonNull
  public final TextView itemTv20min;

  @NonNull
  public final TextView itemTv30min;

  @NonNull
  public final TextView itemTv5min;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final SwitchCompat switchAction;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order of the lookups in bind and of the positional new call there. Many
   * share a type (eight TextViews, seven LinearLayouts, four CheckBoxes), so swapping two
   * arguments still compiles but wires a field to the wrong view.
   */
  private ItemBraceletSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierAction, @NonNull LinearLayout btnFind,
      @NonNull CheckBox itemCb10min, @NonNull CheckBox itemCb20min, @NonNull CheckBox itemCb30min,
      @NonNull CheckBox itemCb5min, @NonNull LinearLayout itemIntervalPanel,
      @NonNull LinearLayout itemOption10min, @NonNull LinearLayout itemOption20min,
      @NonNull LinearLayout itemOption30min, @NonNull LinearLayout itemOption5min,
      @NonNull TextView itemTv10min, @NonNull TextView itemTv20min, @NonNull TextView itemTv30min,
      @NonNull TextView itemTv5min, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutSelect, @NonNull SwitchCompat switchAction,
      @NonNull TextView tvSelect, @NonNull TextView tvStatus, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierAction = barrierAction;
    this.btnFind = btnFind;
    this.itemCb10min = itemCb10min;
    this.itemCb20min = itemCb20min;
    this.itemCb30min = itemCb30min;
    this.itemCb5min = itemCb5min;
    this.itemIntervalPanel = itemIntervalPanel;
    this.itemOption10min = itemOption10min;
    this.itemOption20min = itemOption20min;
    this.itemOption30min = itemOption30min;
    this.itemOption5min = itemOption5min;
    this.itemTv10min = itemTv10min;
    this.itemTv20min = itemTv20min;
    this.itemTv30min = itemTv30min;
    this.itemTv5min = itemTv5min;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.layoutSelect = layoutSelect;
    this.switchAction = switchAction;
    this.tvSelect = tvSelect;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBraceletSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBraceletSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the item root; inflating
    // detached keeps bind working on the item itself. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.item_bracelet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated by other means, as long as its tree holds every id looked up
   * below.
   */
  @NonNull
  public static ItemBraceletSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks past the return and leaves id at the failed resource id; reaching
    // the return means all 23 views were found.
    missingId: {
      id = R.id.barrier_action;
      Barrier barrierAction = ViewUtils.findDescendantById(id, rootView);
      if (barrierAction == null) {
        break missingId;
      }

      id = R.id.btn_find;
      LinearLayout btnFind = ViewUtils.findDescendantById(id, rootView);
      if (btnFind == null) {
        break missingId;
      }

      // Lookups run 10min, 20min, 30min, then 5min, in the order of the id names, not the
      // durations. So if both item_cb_10min and item_cb_5min are missing, the error names
      // item_cb_10min.
      id = R.id.item_cb_10min;
      CheckBox itemCb10min = ViewUtils.findDescendantById(id, rootView);
      if (itemCb10min == null) {
        break missingId;
      }

      id = R.id.item_cb_20min;
      CheckBox itemCb20min = ViewUtils.findDescendantById(id, rootView);
      if (itemCb20min == null) {
        break missingId;
      }

      id = R.id.item_cb_30min;
      CheckBox itemCb30min = ViewUtils.findDescendantById(id, rootView);
      if (itemCb30min == null) {
        break missingId;
      }

      id = R.id.item_cb_5min;
      CheckBox itemCb5min = ViewUtils.findDescendantById(id, rootView);
      if (itemCb5min == null) {
        break missingId;
      }

      id = R.id.item_interval_panel;
      LinearLayout itemIntervalPanel = ViewUtils.findDescendantById(id, rootView);
      if (itemIntervalPanel == null) {
        break missingId;
      }

      id = R.id.item_option_10min;
      LinearLayout itemOption10min = ViewUtils.findDescendantById(id, rootView);
      if (itemOption10min == null) {
        break missingId;
      }

      id = R.id.item_option_20min;
      LinearLayout itemOption20min = ViewUtils.findDescendantById(id, rootView);
      if (itemOption20min == null) {
        break missingId;
      }

      id = R.id.item_option_30min;
      LinearLayout itemOption30min = ViewUtils.findDescendantById(id, rootView);
      if (itemOption30min == null) {
        break missingId;
      }

      id = R.id.item_option_5min;
      LinearLayout itemOption5min = ViewUtils.findDescendantById(id, rootView);
      if (itemOption5min == null) {
        break missingId;
      }

      id = R.id.item_tv_10min;
      TextView itemTv10min = ViewUtils.findDescendantById(id, rootView);
      if (itemTv10min == null) {
        break missingId;
      }

      id = R.id.item_tv_20min;
      TextView itemTv20min = ViewUtils.findDescendantById(id, rootView);
      if (itemTv20min == null) {
        break missingId;
      }

      id = R.id.item_tv_30min;
      TextView itemTv30min = ViewUtils.findDescendantById(id, rootView);
      if (itemTv30min == null) {
        break missingId;
      }

      id = R.id.item_tv_5min;
      TextView itemTv5min = ViewUtils.findDescendantById(id, rootView);
      if (itemTv5min == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewUtils.findDescendantById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewUtils.findDescendantById(id, rootView);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.switch_action;
      SwitchCompat switchAction = ViewUtils.findDescendantById(id, rootView);
      if (switchAction == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewUtils.findDescendantById(id, rootView);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewUtils.findDescendantById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewUtils.findDescendantById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new ItemBraceletSettingBinding((LinearLayout) rootView, barrierAction, btnFind,
          itemCb10min, itemCb20min, itemCb30min, itemCb5min, itemIntervalPanel, itemOption10min,
          itemOption20min, itemOption30min, itemOption5min, itemTv10min, itemTv20min, itemTv30min,
          itemTv5min, ivArrow, ivIcon, layoutSelect, switchAction, tvSelect, tvStatus, tvSubtitle,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing
    // switch_action yields a message ending in id/switch_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
