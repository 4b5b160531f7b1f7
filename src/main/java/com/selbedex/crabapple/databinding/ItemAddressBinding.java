/*
 * Wraps one row of an address list. inflate builds R.layout.item_address and hands the root to
 * bind. bind finds ten required child views by ID, among them two CheckBoxes and two nested
 * ConstraintLayouts. It either returns a binding with every field set or throws a
 * NullPointerException naming the first missing ID.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * 地址列表项
 */
public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final CheckBox cbSelectAddress;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutAddressInfo;

  @NonNull
  public final ConstraintLayout layoutTypeTag;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDefaultTag;

  @NonNull
  public final TextView tvType;

  /**
   * Ten views are passed by position, and several share a type: two CheckBoxes, two
   * ConstraintLayouts and five TextViews. Reordering same-type arguments in the call from bind
   * would compile but put views into the wrong fields.
   */
  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull CheckBox cbSelectAddress, @NonNull ImageView ivEdit,
      @NonNull ConstraintLayout layoutAddressInfo, @NonNull ConstraintLayout layoutTypeTag,
      @NonNull TextView tvAddress, @NonNull TextView tvContactName,
      @NonNull TextView tvContactPhone, @NonNull TextView tvDefaultTag, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.cbSelectAddress = cbSelectAddress;
    this.ivEdit = ivEdit;
    this.layoutAddressInfo = layoutAddressInfo;
    this.layoutTypeTag = layoutTypeTag;
    this.tvAddress = tvAddress;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDefaultTag = tvDefaultTag;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed as such.
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row's layout params be built for that parent
    // without attaching it. This suits list adapters, which must not attach the row themselves. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, and id keeps that view's ID. Example: if cb_select is
    // present but cb_select_address is missing, the block exits with id = R.id.cb_select_address,
    // and iv_edit through tv_type are never searched.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cb_select_address;
      CheckBox cbSelectAddress = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (cbSelectAddress == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_address_info;
      // A view with this ID that is not a ConstraintLayout makes the cast throw ClassCastException
      // rather than reach the missing-ID path.
      ConstraintLayout layoutAddressInfo = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAddressInfo == null) {
        break missingId;
      }

      id = R.id.layout_type_tag;
      ConstraintLayout layoutTypeTag = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_default_tag;
      TextView tvDefaultTag = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDefaultTag == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemAddressBinding((ConstraintLayout) rootView, cbSelect, cbSelectAddress, ivEdit,
          layoutAddressInfo, layoutTypeTag, tvAddress, tvContactName, tvContactPhone, tvDefaultTag,
          tvType);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
