/*
 * Binds the item_health_message_ai layout, a ConstraintLayout root, to eleven child views: four
 * images, a nested ConstraintLayout, a LinearLayout and five text views. inflate builds the tree
 * and passes its root to bind. bind fetches each id in a fixed order. It either returns a holder
 * with every field set or throws a NullPointerException naming the first id whose lookup returned
 * null. Nothing here changes any view's state; the class only collects references.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemHealthMessageAiBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * dot1, dot2 and dot3 are three separate required views, and bind fails if any one of them is
   * absent.
   */
  public final ImageView dot1;

  public final ImageView dot2;

  public final ImageView dot3;

  public final ImageView ivRetry;

  /**
   * A nested ConstraintLayout under the root, a different view from rootView.
   */
  public final ConstraintLayout layoutAiMessage;

  public final LinearLayout loadingLayout;

  public final TextView tvAiMessage;

  public final TextView tvAvatarLabel;

  public final TextView tvLoadingText;

  public final TextView tvName;

  public final TextView tvTimestamp;

  private ItemHealthMessageAiBinding(ConstraintLayout rootView, ImageView dot1,
      ImageView dot2, ImageView dot3, ImageView ivRetry,
      ConstraintLayout layoutAiMessage, LinearLayout loadingLayout,
      TextView tvAiMessage, TextView tvAvatarLabel,
      TextView tvLoadingText, TextView tvName, TextView tvTimestamp) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivRetry = ivRetry;
    this.layoutAiMessage = layoutAiMessage;
    this.loadingLayout = loadingLayout;
    this.tvAiMessage = tvAiMessage;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvLoadingText = tvLoadingText;
    this.tvName = tvName;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no container supplies layout params and nothing is attached.
   */
  public static ItemHealthMessageAiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHealthMessageAiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; attaching happens by hand and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_health_message_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type; a view of another class under one of these ids
   * throws ClassCastException rather than the missing-id error.
   */
  public static ItemHealthMessageAiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dot1;
      ImageView dot1 = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.layout_ai_message;
      ConstraintLayout layoutAiMessage = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutAiMessage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_message;
      TextView tvAiMessage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAiMessage == null) {
        break missingId;
      }

      // tvAvatarLabel, tvName and tvTimestamp use the same R.id constants as the user message
      // binding, but each binding searches only under its own root.
      id = R.id.tvAvatarLabel;
      TextView tvAvatarLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTimestamp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast can still throw
      // ClassCastException if the layout root is another type.
      return new ItemHealthMessageAiBinding((ConstraintLayout) rootView, dot1, dot2, dot3, ivRetry,
          layoutAiMessage, loadingLayout, tvAiMessage, tvAvatarLabel, tvLoadingText, tvName,
          tvTimestamp);
    }
    // Example: if dot1 and dot2 are found but dot3 is null, id is R.id.dot3 and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
