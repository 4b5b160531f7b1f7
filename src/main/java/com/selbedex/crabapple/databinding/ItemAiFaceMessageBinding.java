/*
 * Binds the item_ai_face_message layout to typed view references. inflate builds the tree from the
 * layout resource and passes its root to bind. bind fetches five children by ID and stores them
 * with the root in a holder whose fields never change. bind also works on a tree inflated
 * elsewhere, provided the root is a ConstraintLayout and every ID resolves.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemAiFaceMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivPlay;

  public final ConstraintLayout layoutBubble;

  public final TextView tvSource;

  public final TextView tvTranslated;

  public final View viewDivider;

  private ItemAiFaceMessageBinding(ConstraintLayout rootView, ImageView ivPlay,
      ConstraintLayout layoutBubble, TextView tvSource,
      TextView tvTranslated, View viewDivider) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.layoutBubble = layoutBubble;
    this.tvSource = tvSource;
    this.tvTranslated = tvTranslated;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAiFaceMessageBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams from the root's XML layout_
    // attributes, so the container the caller later adds it to supplies them.
    return inflate(inflater, null, false);
  }

  public static ItemAiFaceMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes layout params and attaching happens by
    // hand below. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_ai_face_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiFaceMessageBinding bind(View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below without building a holder. For example, if iv_play
    // resolves but layout_bubble does not, id still holds R.id.layout_bubble and the message names
    // it.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      ConstraintLayout layoutBubble = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_translated;
      TextView tvTranslated = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTranslated == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewUtils.findDescendantById(id, rootView);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all five children were found.
      return new ItemAiFaceMessageBinding((ConstraintLayout) rootView, ivPlay, layoutBubble,
          tvSource, tvTranslated, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
