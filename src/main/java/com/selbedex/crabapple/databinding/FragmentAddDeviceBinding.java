/*
 * Binds the add-device screen, a ConstraintLayout root with twenty-two required children: an
 * EditText, five ImageViews, two RecyclerViews, two Barrier helpers, five nested ConstraintLayouts
 * and seven TextViews. inflate creates the tree and passes its root to bind. bind resolves the
 * children in alphabetical order of their ids and throws for the first absent one, so a binding is
 * returned only with every field filled. Fields are final and set once, so each binding stays tied
 * to the single tree it was built from.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier extends View through ConstraintHelper, so it can be looked up and stored like any
   * other child even though it draws nothing.
   */
  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final Barrier barrierDeviceKeyValue;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final EditText etImei;

  /**
   * inputContainer and the four layout fields are ConstraintLayouts under the root, each kept as
   * its own reference so a group can be handled as a unit.
   */
  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceNotFound;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final ConstraintLayout layoutDeviceFound;

  @NonNull
  public final ConstraintLayout layoutDeviceNotFound;

  @NonNull
  public final RecyclerView rvDeviceKeyValue1;

  @NonNull
  public final RecyclerView rvDeviceKeyValue2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDeviceNotFound;

  @NonNull
  public final TextView tvDeviceNotFoundDesc;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in the same alphabetical order as the lookups in bind. Several neighbours share
   * a type, for example tvDeviceNotFound and tvDeviceNotFoundDesc, so any reordering must be
   * mirrored in the call at the end of bind or views will be silently swapped.
   */
  private FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContent, @NonNull Barrier barrierDeviceKeyValue,
      @NonNull TextView btnAction, @NonNull TextView btnRetry, @NonNull EditText etImei,
      @NonNull ConstraintLayout inputContainer, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceNotFound, @NonNull ImageView ivHelp,
      @NonNull ConstraintLayout layoutButton, @NonNull ConstraintLayout layoutDefault,
      @NonNull ConstraintLayout layoutDeviceFound, @NonNull ConstraintLayout layoutDeviceNotFound,
      @NonNull RecyclerView rvDeviceKeyValue1, @NonNull RecyclerView rvDeviceKeyValue2,
      @NonNull TextView tvDescription, @NonNull TextView tvDeviceNotFound,
      @NonNull TextView tvDeviceNotFoundDesc, @NonNull TextView tvNoDevice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierContent = barrierContent;
    this.barrierDeviceKeyValue = barrierDeviceKeyValue;
    this.btnAction = btnAction;
    this.btnRetry = btnRetry;
    this.etImei = etImei;
    this.inputContainer = inputContainer;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDevice = ivDevice;
    this.ivDeviceNotFound = ivDeviceNotFound;
    this.ivHelp = ivHelp;
    this.layoutButton = layoutButton;
    this.layoutDefault = layoutDefault;
    this.layoutDeviceFound = layoutDeviceFound;
    this.layoutDeviceNotFound = layoutDeviceNotFound;
    this.rvDeviceKeyValue1 = rvDeviceKeyValue1;
    this.rvDeviceKeyValue2 = rvDeviceKeyValue2;
    this.tvDescription = tvDescription;
    this.tvDeviceNotFound = tvDeviceNotFound;
    this.tvDeviceNotFoundDesc = tvDeviceNotFoundDesc;
    this.tvNoDevice = tvNoDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind searched, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view's own layout attributes from XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to derive layout parameters; attaching there would
    // make inflate return parent instead of this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run from barrier_content to tv_title. The first null ends the block, so later ids
      // are not checked and only one missing view is reported per call.
      id = R.id.barrier_content;
      Barrier barrierContent = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.barrier_device_key_value;
      Barrier barrierDeviceKeyValue = (Barrier) ViewUtils.findDescendantById(id, rootView);
      if (barrierDeviceKeyValue == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.et_imei;
      // etImei is cast to EditText; a view with this id of another type throws ClassCastException
      // here rather than reaching the missing-view message.
      EditText etImei = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etImei == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_not_found;
      ImageView ivDeviceNotFound = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.layout_button;
      ConstraintLayout layoutButton = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_default;
      ConstraintLayout layoutDefault = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_device_found;
      ConstraintLayout layoutDeviceFound = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDeviceFound == null) {
        break missingId;
      }

      id = R.id.layout_device_not_found;
      ConstraintLayout layoutDeviceNotFound = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDeviceNotFound == null) {
        break missingId;
      }

      // The two RecyclerViews share a type and differ only by their numeric suffix, so swapping
      // them anywhere compiles without complaint.
      id = R.id.rv_device_key_value_1;
      RecyclerView rvDeviceKeyValue1 = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvDeviceKeyValue1 == null) {
        break missingId;
      }

      id = R.id.rv_device_key_value_2;
      RecyclerView rvDeviceKeyValue2 = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvDeviceKeyValue2 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      // tv_device_not_found is checked before tv_device_not_found_desc, so if both are absent the
      // message names tv_device_not_found.
      id = R.id.tv_device_not_found;
      TextView tvDeviceNotFound = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.tv_device_not_found_desc;
      TextView tvDeviceNotFoundDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDeviceNotFoundDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-two lookups succeed, so a wrong root type is
      // reported as ClassCastException even though every child was present.
      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, barrierContent,
          barrierDeviceKeyValue, btnAction, btnRetry, etImei, inputContainer, ivBack, ivClear,
          ivDevice, ivDeviceNotFound, ivHelp, layoutButton, layoutDefault, layoutDeviceFound,
          layoutDeviceNotFound, rvDeviceKeyValue1, rvDeviceKeyValue2, tvDescription,
          tvDeviceNotFound, tvDeviceNotFoundDesc, tvNoDevice, tvTitle);
    }
    // id holds the last assigned value. With everything up to tv_no_device found and tv_title
    // absent, the message names that resource in the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
