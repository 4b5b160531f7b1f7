/*
 * Wraps item_watch_face, a ConstraintLayout root with a watch face image, cancel and confirm
 * images, a LinearLayout of action buttons and a second ConstraintLayout, all stored as public
 * final fields. The inflate overloads end in bind, which resolves the five views by id in a fixed
 * order. It builds the binding only if all are present and otherwise throws with the missing
 * resource name.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_watch_face.xml".
 */
public final class ItemWatchFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivWatchFace;

  @NonNull
  public final LinearLayout layoutActionButtons;

  @NonNull
  public final ConstraintLayout layoutWatchFaceContainer;

  private ItemWatchFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivWatchFace,
      @NonNull LinearLayout layoutActionButtons,
      @NonNull ConstraintLayout layoutWatchFaceContainer) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivWatchFace = ivWatchFace;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutWatchFaceContainer = layoutWatchFaceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root; parent only supplies layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.item_watch_face, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids in this layout are camelCase, so each field and its resource entry share one name; a
      // missing cancel image gives a message ending in id/ivCancel.
      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivWatchFace;
      ImageView ivWatchFace = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivWatchFace == null) {
        break missingId;
      }

      id = R.id.layoutActionButtons;
      LinearLayout layoutActionButtons = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.layoutWatchFaceContainer;
      // Two ConstraintLayout casts occur in bind: this one on the looked-up container and the root
      // cast when the binding is built. Either fails with ClassCastException if the view has
      // another class.
      ConstraintLayout layoutWatchFaceContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutWatchFaceContainer == null) {
        break missingId;
      }

      return new ItemWatchFaceBinding((ConstraintLayout) rootView, ivCancel, ivConfirm, ivWatchFace, layoutActionButtons, layoutWatchFaceContainer);
    }
    // Lookups stop at the first null, so if ivConfirm and ivWatchFace are both missing, only
    // ivConfirm is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
