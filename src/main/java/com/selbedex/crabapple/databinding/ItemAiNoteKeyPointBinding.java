/*
 * Holds typed references to the six child views of the item_ai_note_key_point layout, whose root
 * is a LinearLayout. Either inflate overload produces the tree and delegates to bind. bind fetches
 * the children one by one and either returns a complete holder or throws naming the first absent
 * ID.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemAiNoteKeyPointBinding implements ViewBinding {
  /**
   * The very view passed to bind, which getRoot hands back as the same instance.
   */
  private final LinearLayout rootView;

  public final EditText etKeyPointEdit;

  public final ImageView ivConfirm;

  public final ImageView ivDelete;

  public final LinearLayout layoutDisplay;

  public final LinearLayout layoutEdit;

  public final TextView tvKeyPoint;

  private ItemAiNoteKeyPointBinding(LinearLayout rootView,
      EditText etKeyPointEdit, ImageView ivConfirm, ImageView ivDelete,
      LinearLayout layoutDisplay, LinearLayout layoutEdit,
      TextView tvKeyPoint) {
    this.rootView = rootView;
    this.etKeyPointEdit = etKeyPointEdit;
    this.ivConfirm = ivConfirm;
    this.ivDelete = ivDelete;
    this.layoutDisplay = layoutDisplay;
    this.layoutEdit = layoutEdit;
    this.tvKeyPoint = tvKeyPoint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAiNoteKeyPointBinding inflate(LayoutInflater inflater) {
    // Convenience for callers with no container: it is equivalent to inflate(inflater, null,
    // false), so the item is returned detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  public static ItemAiNoteKeyPointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_note_key_point, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation rather than by the inflater, so the same bind path runs
      // whether or not the root ends up attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiNoteKeyPointBinding bind(View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Lookups run et_key_point_edit first and tv_key_point last. If both are absent, only
    // et_key_point_edit is reported, because the block exits on the first null.
    missingId: {
      id = R.id.et_key_point_edit;
      EditText etKeyPointEdit = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etKeyPointEdit == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_display;
      LinearLayout layoutDisplay = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.tv_key_point;
      TextView tvKeyPoint = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvKeyPoint == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is a ViewGroup other than LinearLayout.
      return new ItemAiNoteKeyPointBinding((LinearLayout) rootView, etKeyPointEdit, ivConfirm,
          ivDelete, layoutDisplay, layoutEdit, tvKeyPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
