/*
 * Wraps the inflated contact list layout and keeps typed references to its six child views, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind can also be given a tree inflated elsewhere; it resolves each child by
 * id, casts it to its declared type and builds the object through the private constructor. The
 * object does not change after construction, and bind either returns it complete or throws, so a
 * partly filled binding never escapes.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentContactListBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot; bind casts whatever view it is given
   * to ConstraintLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnBack, @NonNull RecyclerView rvContacts,
      @NonNull TextView tvEmpty, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.rvContacts = rvContacts;
    this.tvEmpty = tvEmpty;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so the returned view is always the layout's own root for
    // bind to search; the parent, if given, still supplies layout params. Passing attachToParent
    // true with a null parent makes the addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Checks run top to bottom,
    // so if both btn_back and tv_tips are absent, id still holds btn_back's id when the error path
    // runs.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentContactListBinding((ConstraintLayout) rootView, btnAdd, btnBack,
          rvContacts, tvEmpty, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
