/*
 * Gives typed, direct access to the views of the address edit layout, so callers read and change
 * the form through fields instead of looking each view up. Callers either inflate the layout with
 * one of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which looks up all 23 required views and only then calls the private constructor. If any view is
 * missing, bind throws rather than returning a partly filled object, so every instance has all
 * fields set. The fields are final, so a binding keeps pointing at the views of the root it was
 * built from.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout. The field is private,
   * so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Each of the five rb fields is typed CheckBox, so callers use CheckBox methods such as
   * isChecked and setChecked on them. bind only checks that they exist, and nothing here links
   * them to rgAddressTag.
   */
  @NonNull
  public final CheckBox rbCompany;

  @NonNull
  public final CheckBox rbFriend;

  @NonNull
  public final CheckBox rbHome;

  @NonNull
  public final CheckBox rbParents;

  @NonNull
  public final CheckBox rbSchool;

  @NonNull
  public final RadioGroup rgAddressTag;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Like every field here, the lookup result is assigned straight to this type. A view of an
   * unrelated class under switch_default therefore fails with ClassCastException during bind
   * rather than coming back null.
   */
  @NonNull
  public final SwitchCompat switchDefault;

  @NonNull
  public final TextView tvDefaultLabel;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionLabel;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there. The arguments are stored as given, in the same order as bind's lookups.
   */
  private ActivityAddressEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etDetail, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutTop, @NonNull CheckBox rbCompany,
      @NonNull CheckBox rbFriend, @NonNull CheckBox rbHome, @NonNull CheckBox rbParents,
      @NonNull CheckBox rbSchool, @NonNull RadioGroup rgAddressTag, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat switchDefault, @NonNull TextView tvDefaultLabel,
      @NonNull TextView tvDetailLabel, @NonNull TextView tvNameLabel, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvRegion, @NonNull TextView tvRegionLabel, @NonNull TextView tvTag,
      @NonNull TextView tvTagLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDetail = etDetail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.rbCompany = rbCompany;
    this.rbFriend = rbFriend;
    this.rbHome = rbHome;
    this.rbParents = rbParents;
    this.rbSchool = rbSchool;
    this.rgAddressTag = rgAddressTag;
    this.scrollView = scrollView;
    this.switchDefault = switchDefault;
    this.tvDefaultLabel = tvDefaultLabel;
    this.tvDetailLabel = tvDetailLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvRegion = tvRegion;
    this.tvRegionLabel = tvRegionLabel;
    this.tvTag = tvTag;
    this.tvTagLabel = tvTagLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Performs no lookup and returns the root given to bind. For an instance from inflate, that is
   * the newly inflated layout, not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
   * layout_ attributes from the XML are not turned into LayoutParams here.
   */
  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root itself rather than the
    // parent. The parent is used only to supply LayoutParams, and any attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached before bind runs, so if a view is missing, the exception is
    // thrown while the incomplete layout stays inside parent.
    return bind(root);
  }

  /**
   * Checks the 23 views in a fixed order and stops at the first one that is missing. The root must
   * be a ConstraintLayout, because it is cast only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed check leaves this labelled block with a break, skipping the return and reaching
    // the throw below with id still holding the failed lookup.
    missingId: {
      // Order decides what gets reported. Say btn_save and et_detail are found but et_name is not:
      // id is then R.id.et_name, the block is left, and the message names et_name, whatever else
      // is also missing.
      id = R.id.btn_save;
      TextView btnSave = ViewUtils.findDescendantById(id, rootView);
      if (btnSave != null) {
        id = R.id.et_detail;
        EditText etDetail = ViewUtils.findDescendantById(id, rootView);
        if (etDetail != null) {
          id = R.id.et_name;
          EditText etName = ViewUtils.findDescendantById(id, rootView);
          if (etName != null) {
            id = R.id.et_phone;
            EditText etPhone = ViewUtils.findDescendantById(id, rootView);
            if (etPhone != null) {
              id = R.id.iv_back;
              ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
              if (ivBack != null) {
                id = R.id.layout_top;
                ConstraintLayout layoutTop = ViewUtils.findDescendantById(id, rootView);
                if (layoutTop != null) {
                  id = R.id.rb_company;
                  CheckBox rbCompany = ViewUtils.findDescendantById(id, rootView);
                  if (rbCompany != null) {
                    id = R.id.rb_friend;
                    CheckBox rbFriend = ViewUtils.findDescendantById(id, rootView);
                    if (rbFriend != null) {
                      id = R.id.rb_home;
                      CheckBox rbHome = ViewUtils.findDescendantById(id, rootView);
                      if (rbHome != null) {
                        id = R.id.rb_parents;
                        CheckBox rbParents = ViewUtils.findDescendantById(id, rootView);
                        if (rbParents != null) {
                          id = R.id.rb_school;
                          CheckBox rbSchool = ViewUtils.findDescendantById(id, rootView);
                          if (rbSchool != null) {
                            id = R.id.rg_address_tag;
                            RadioGroup rgAddressTag = ViewUtils.findDescendantById(id, rootView);
                            if (rgAddressTag != null) {
                              id = R.id.scroll_view;
                              ScrollView scrollView = ViewUtils.findDescendantById(id, rootView);
                              if (scrollView != null) {
                                id = R.id.switch_default;
                                SwitchCompat switchDefault = ViewUtils.findDescendantById(id, rootView);
                                if (switchDefault != null) {
                                  id = R.id.tv_default_label;
                                  TextView tvDefaultLabel = ViewUtils.findDescendantById(id, rootView);
                                  if (tvDefaultLabel != null) {
                                    id = R.id.tv_detail_label;
                                    TextView tvDetailLabel = ViewUtils.findDescendantById(id, rootView);
                                    if (tvDetailLabel != null) {
                                      id = R.id.tv_name_label;
                                      TextView tvNameLabel = ViewUtils.findDescendantById(id, rootView);
                                      if (tvNameLabel != null) {
                                        id = R.id.tv_phone_label;
                                        TextView tvPhoneLabel = ViewUtils.findDescendantById(id, rootView);
                                        if (tvPhoneLabel != null) {
                                          id = R.id.tv_region;
                                          TextView tvRegion = ViewUtils.findDescendantById(id, rootView);
                                          if (tvRegion != null) {
                                            id = R.id.tv_region_label;
                                            TextView tvRegionLabel = ViewUtils.findDescendantById(id, rootView);
                                            if (tvRegionLabel != null) {
                                              id = R.id.tv_tag;
                                              TextView tvTag = ViewUtils.findDescendantById(id, rootView);
                                              if (tvTag != null) {
                                                id = R.id.tv_tag_label;
                                                TextView tvTagLabel = ViewUtils.findDescendantById(id, rootView);
                                                if (tvTagLabel != null) {
                                                  id = R.id.tv_title;
                                                  TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
                                                  if (tvTitle != null) {
                                                    // Reached only when all 23 lookups returned
                                                    // non-null. A root that is not a ConstraintLayout
                                                    // throws ClassCastException here, not the
                                                    // missing-view error.
                                                    return new ActivityAddressEditBinding((ConstraintLayout) rootView,
                                                        btnSave, etDetail, etName, etPhone, ivBack, layoutTop, rbCompany,
                                                        rbFriend, rbHome, rbParents, rbSchool, rgAddressTag, scrollView,
                                                        switchDefault, tvDefaultLabel, tvDetailLabel, tvNameLabel,
                                                        tvPhoneLabel, tvRegion, tvRegionLabel, tvTag, tvTagLabel,
                                                        tvTitle);
                                                  }
                                                  // Every break from here outward does the same job.
                                                  // Its position in the nesting matches the lookup
                                                  // that failed, and id was set just before that
                                                  // lookup.
                                                  break missingId;
                                                }
                                                break missingId;
                                              }
                                              break missingId;
                                            }
                                            break missingId;
                                          }
                                          break missingId;
                                        }
                                        break missingId;
                                      }
                                      break missingId;
                                    }
                                    break missingId;
                                  }
                                  break missingId;
                                }
                                break missingId;
                              }
                              break missingId;
                            }
                            break missingId;
                          }
                          break missingId;
                        }
                        break missingId;
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // getResourceName turns the numeric id into the full name, of the form package:id/entry. The
    // local name can match the label because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, so the crash names the
    // absent view instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
