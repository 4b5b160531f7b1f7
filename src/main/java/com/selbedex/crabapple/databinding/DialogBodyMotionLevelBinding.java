/*
 * Binds the body motion level dialog layout, a FrameLayout root with a close image and a
 * current-status text view, to typed fields; inflate leads to bind, which throws
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogBodyMotionLevelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView btnClose;

  public final TextView tvCurrentStatus;

  private DialogBodyMotionLevelBinding(FrameLayout rootView, ImageView btnClose,
      TextView tvCurrentStatus) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCurrentStatus = tvCurrentStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogBodyMotionLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is then added through
   * parent.addView.
   */
  public static DialogBodyMotionLevelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_body_motion_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnClose first, then tvCurrentStatus; if only the status view is missing, id holds
   * R.id.tvCurrentStatus when the block is left. These ids are camel case, so they differ in form
   * from the snake_case ids of the other dialog layouts.
   */
  public static DialogBodyMotionLevelBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a different root type throws ClassCastException here,
      // after both lookups succeed.
      return new DialogBodyMotionLevelBinding((FrameLayout) rootView, btnClose, tvCurrentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
