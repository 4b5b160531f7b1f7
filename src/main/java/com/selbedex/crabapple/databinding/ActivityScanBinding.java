/*
 * Binds R.layout.activity_scan to typed fields for its nine required children: a Button, a
 * CheckBox, a FrameLayout, two LinearLayouts, an ImageView, two TextViews, and one child typed
 * only as View. inflate builds the tree and passes its root to bind. bind looks up each id in
 * order, casts it, and calls the private constructor only when all nine are found. An absent id
 * makes bind throw, reporting the first one missing in that order.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animLineView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CheckBox cbLight;

  @NonNull
  public final FrameLayout container;

  /**
   * bind casts the view under fl_album to LinearLayout, so changing that element's type in the
   * layout means changing this field too.
   */
  @NonNull
  public final LinearLayout flAlbum;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final LinearLayout scanView;

  @NonNull
  public final TextView tvLightState;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull View animLineView,
      @NonNull Button btnBack, @NonNull CheckBox cbLight, @NonNull FrameLayout container,
      @NonNull LinearLayout flAlbum, @NonNull ImageView ivAlbum, @NonNull LinearLayout scanView,
      @NonNull TextView tvLightState, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.animLineView = animLineView;
    this.btnBack = btnBack;
    this.cbLight = cbLight;
    this.container = container;
    this.flAlbum = flAlbum;
    this.ivAlbum = ivAlbum;
    this.scanView = scanView;
    this.tvLightState = tvLightState;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind needs. The parent,
    // when given, supplies layout params, and addView attaches the root only on request.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.anim_line_view;
      // Kept as a plain View with no cast, so any view class under anim_line_view is accepted;
      // only an absent id fails here.
      View animLineView = ViewUtils.findDescendantById(id, rootView);
      if (animLineView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cb_light;
      // The cast succeeds for a CheckBox or a subclass of it. Any other view under cb_light throws
      // ClassCastException rather than the missing-view error.
      CheckBox cbLight = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (cbLight == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_album;
      LinearLayout flAlbum = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (flAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.scan_view;
      LinearLayout scanView = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tv_light_state;
      TextView tvLightState = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLightState == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPhoto == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must be given a ConstraintLayout.
      return new ActivityScanBinding((ConstraintLayout) rootView, animLineView, btnBack, cbLight,
          container, flAlbum, ivAlbum, scanView, tvLightState, tvPhoto);
    }
    // Reported by resource name, e.g. "com.selbedex.crabapple:id/tv_photo".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from receiving a binding with a null field. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
