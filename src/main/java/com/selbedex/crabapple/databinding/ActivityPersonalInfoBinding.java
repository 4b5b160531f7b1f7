/*
 * Binds the personal info layout to typed fields. inflate builds the tree from
 * R.layout.activity_personal_info and hands its root to bind. bind looks up each required id
 * beneath that root, casts each view to its declared widget type, and only then calls the private
 * constructor. The picker panel is wrapped in its own LayoutPersonalInfoPickerPanelBinding instead
 * of being kept as a raw view. Callers may skip inflate and call bind on a tree they already have.
 * Either way, a binding comes back with every field set, or none is made because the first missing
 * id makes bind throw.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutFields;

  /**
   * A nested binding, not a view. Its root is the view with id layout_picker_panel, and the
   * panel's own children are reached through it.
   */
  @NonNull
  public final LayoutPersonalInfoPickerPanelBinding layoutPickerPanel;

  @NonNull
  public final ConstraintLayout rowBirthday;

  @NonNull
  public final ConstraintLayout rowGender;

  @NonNull
  public final ConstraintLayout rowHeight;

  @NonNull
  public final ConstraintLayout rowWeight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayLabel;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightLabel;

  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivBack, @NonNull LinearLayout layoutFields,
      @NonNull LayoutPersonalInfoPickerPanelBinding layoutPickerPanel,
      @NonNull ConstraintLayout rowBirthday, @NonNull ConstraintLayout rowGender,
      @NonNull ConstraintLayout rowHeight, @NonNull ConstraintLayout rowWeight,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayLabel, @NonNull TextView tvGender,
      @NonNull TextView tvGenderLabel, @NonNull TextView tvHeight, @NonNull TextView tvHeightLabel,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.layoutFields = layoutFields;
    this.layoutPickerPanel = layoutPickerPanel;
    this.rowBirthday = rowBirthday;
    this.rowGender = rowGender;
    this.rowHeight = rowHeight;
    this.rowWeight = rowWeight;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvGender = tvGender;
    this.tvGenderLabel = tvGenderLabel;
    this.tvHeight = tvHeight;
    this.tvHeightLabel = tvHeightLabel;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWeightLabel = tvWeightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller has to place it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent while leaving attaching to the next step. It also makes the inflater return
    // the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      // Reached only when attaching was asked for. addView is called directly on parent, so
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // Inflated trees go through the same lookups as direct bind calls, so a layout without a
    // required id fails here in the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Each lookup casts to the declared type. A view that exists under this id but has another
      // class fails with ClassCastException rather than the missing-view error below.
      TextView btnConfirm = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutFields == null) {
        break missingId;
      }

      id = R.id.layout_picker_panel;
      // Kept as a plain View because only its id is checked here; typed access comes from the
      // nested binding built from it.
      View layoutPickerPanel = ViewUtils.findDescendantById(id, rootView);
      if (layoutPickerPanel == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the rows are looked up,
      // so anything it throws surfaces ahead of a later missing id.
      LayoutPersonalInfoPickerPanelBinding binding_layoutPickerPanel = LayoutPersonalInfoPickerPanelBinding.bind(layoutPickerPanel);

      // Lookups run in a fixed order, and only the first absent id is reported. For example, with
      // both row_gender and tv_tip missing, the message names row_gender.
      id = R.id.row_birthday;
      ConstraintLayout rowBirthday = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowBirthday == null) {
        break missingId;
      }

      id = R.id.row_gender;
      ConstraintLayout rowGender = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowGender == null) {
        break missingId;
      }

      id = R.id.row_height;
      ConstraintLayout rowHeight = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowHeight == null) {
        break missingId;
      }

      id = R.id.row_weight;
      ConstraintLayout rowWeight = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (rowWeight == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_label;
      TextView tvBirthdayLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_label;
      TextView tvGenderLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_height_label;
      TextView tvHeightLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_label;
      TextView tvWeightLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWeightLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the view given to bind is not a
      // ConstraintLayout, this throws ClassCastException even though all children were found.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, btnConfirm, ivBack,
          layoutFields, binding_layoutPickerPanel, rowBirthday, rowGender, rowHeight, rowWeight,
          tvBirthday, tvBirthdayLabel, tvGender, tvGenderLabel, tvHeight, tvHeightLabel, tvTip,
          tvTitle, tvWeight, tvWeightLabel);
    }
    // The id is reported by resource name, e.g. "com.selbedex.crabapple:id/tv_tip", so the
    // message matches the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    // The message is the fixed prefix followed directly by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
