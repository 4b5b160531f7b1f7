/*
 * Keeps typed references to eight child views of the watch face editing layout, among them a
 * Button, two ImageViews, a RecyclerView, a ScrollView, a ConstraintLayout and a FrameLayout.
 * Instances are created by inflate followed by bind, or by bind alone on an existing tree. bind
 * looks up the ids one after another and calls the private constructor only once all of them have
 * been found. The object does not change afterwards, and getRoot returns the same ConstraintLayout
 * that bind was given.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentCustomWatchFaceEditBinding implements ViewBinding {
  /**
   * Every lookup in bind starts from this view, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSyncToDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWatchFacePreview;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final FrameLayout layoutUploadBg;

  @NonNull
  public final RecyclerView rvColorPicker;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and it has already rejected every null, so the arguments are stored
   * without further checks.
   */
  private FragmentCustomWatchFaceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSyncToDevice, @NonNull ImageView ivBack,
      @NonNull ImageView ivWatchFacePreview, @NonNull ConstraintLayout layoutTopBar,
      @NonNull FrameLayout layoutUploadBg, @NonNull RecyclerView rvColorPicker,
      @NonNull ScrollView scrollView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSyncToDevice = btnSyncToDevice;
    this.ivBack = ivBack;
    this.ivWatchFacePreview = ivWatchFacePreview;
    this.layoutTopBar = layoutTopBar;
    this.layoutUploadBg = layoutUploadBg;
    this.rvColorPicker = rvColorPicker;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWatchFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWatchFaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout's own top view; with attachToParent
    // true and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_watch_face_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWatchFaceEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order; the first one that finds nothing breaks out of the block, skips
    // the return and leaves its id for the error message.
    missingId: {
      id = R.id.btnSyncToDevice;
      Button btnSyncToDevice = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnSyncToDevice == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWatchFacePreview;
      ImageView ivWatchFacePreview = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivWatchFacePreview == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      ConstraintLayout layoutTopBar = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layoutUploadBg;
      FrameLayout layoutUploadBg = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutUploadBg == null) {
        break missingId;
      }

      id = R.id.rvColorPicker;
      RecyclerView rvColorPicker = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvColorPicker == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // Unlike the camelCase ids above, this lookup uses the snake_case tv_title, an id the
      // contact list and subscription layouts also use. The lookup only searches from rootView, so
      // same-id views in other layouts are not involved.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCustomWatchFaceEditBinding((ConstraintLayout) rootView, btnSyncToDevice,
          ivBack, ivWatchFacePreview, layoutTopBar, layoutUploadBg, rvColorPicker, scrollView,
          tvTitle);
    }
    // Example: if layoutUploadBg is missing, id holds R.id.layoutUploadBg, the four earlier views
    // were found, and rvColorPicker, scrollView and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
