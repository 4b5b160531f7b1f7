/*
 * Binds the address list layout: it finds its ten required child views and exposes them, with the
 * root, as final fields. Callers either use inflate, which inflates the layout, optionally adds it
 * to a parent and then calls bind, or call bind directly on an existing root. bind returns a
 * binding only when every view is present and otherwise throws, naming the first missing id in
 * lookup order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * fabAddAddress is a ConstraintLayout, not a button class, so callers handle it as a plain view
   * group, for example for click listeners.
   */
  @NonNull
  public final ConstraintLayout fabAddAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutSelectAll;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * bind only finds the list view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvExitManage;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull CheckBox cbSelectAll, @NonNull ConstraintLayout fabAddAddress,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutSelectAll,
      @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView rvAddressList,
      @NonNull TextView tvExitManage, @NonNull TextView tvManage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbSelectAll = cbSelectAll;
    this.fabAddAddress = fabAddAddress;
    this.ivBack = ivBack;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutTop = layoutTop;
    this.rvAddressList = rvAddressList;
    this.tvExitManage = tvExitManage;
    this.tvManage = tvManage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root, not the parent, and bind is run
    // on that root.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    // With attachToParent true, parent must be non-null. The view is added before bind, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten views in the order btn_delete through tv_title and casts the root only after
   * all are found. If cb_select_all is absent, for example, id holds R.id.cb_select_all when the
   * block is left, and that name is reported.
   */
  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewUtils.findDescendantById(id, rootView);
      if (btnDelete != null) {
        id = R.id.cb_select_all;
        CheckBox cbSelectAll = ViewUtils.findDescendantById(id, rootView);
        if (cbSelectAll != null) {
          id = R.id.fab_add_address;
          ConstraintLayout fabAddAddress = ViewUtils.findDescendantById(id, rootView);
          if (fabAddAddress != null) {
            id = R.id.iv_back;
            ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
            if (ivBack != null) {
              id = R.id.layout_select_all;
              ConstraintLayout layoutSelectAll = ViewUtils.findDescendantById(id, rootView);
              if (layoutSelectAll != null) {
                id = R.id.layout_top;
                ConstraintLayout layoutTop = ViewUtils.findDescendantById(id, rootView);
                if (layoutTop != null) {
                  id = R.id.rv_address_list;
                  RecyclerView rvAddressList = ViewUtils.findDescendantById(id, rootView);
                  if (rvAddressList != null) {
                    id = R.id.tv_exit_manage;
                    TextView tvExitManage = ViewUtils.findDescendantById(id, rootView);
                    if (tvExitManage != null) {
                      id = R.id.tv_manage;
                      TextView tvManage = ViewUtils.findDescendantById(id, rootView);
                      if (tvManage != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
                        if (tvTitle != null) {
                          // A root that is not a ConstraintLayout fails here with
                          // ClassCastException, after every lookup has passed.
                          return new ActivityAddressListBinding((ConstraintLayout) rootView, btnDelete, cbSelectAll,
                              fabAddAddress, ivBack, layoutSelectAll, layoutTop, rvAddressList, tvExitManage, tvManage,
                              tvTitle);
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
    // Converts the failing numeric id into its full resource name for the message. The local
    // variable reuses the label's name, which Java allows because they are in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
