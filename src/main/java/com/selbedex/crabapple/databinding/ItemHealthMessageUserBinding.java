/*
 * Binds the item_health_message_user layout, a ConstraintLayout root with four text views. inflate
 * creates the tree and passes its root to bind. bind fetches the four ids in order and returns a
 * holder only if all are non-null. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemHealthMessageUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvAvatarLabel;

  public final TextView tvName;

  public final TextView tvTimestamp;

  public final TextView tvUserMessage;

  private ItemHealthMessageUserBinding(ConstraintLayout rootView,
      TextView tvAvatarLabel, TextView tvName, TextView tvTimestamp,
      TextView tvUserMessage) {
    this.rootView = rootView;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvName = tvName;
    this.tvTimestamp = tvTimestamp;
    this.tvUserMessage = tvUserMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params from a container and no attachment; the caller places
   * getRoot() itself.
   */
  public static ItemHealthMessageUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHealthMessageUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; addView then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHealthMessageUserBinding bind(View rootView) {
    int id;
    missingId: {
      // These three ids are the same R.id constants the AI message binding uses; only
      // tv_user_message is specific to this item.
      id = R.id.tvAvatarLabel;
      TextView tvAvatarLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAvatarLabel == null) {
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

      id = R.id.tv_user_message;
      TextView tvUserMessage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvUserMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ItemHealthMessageUserBinding((ConstraintLayout) rootView, tvAvatarLabel, tvName,
          tvTimestamp, tvUserMessage);
    }
    // Example: if the first three views are found and tv_user_message is null, id is
    // R.id.tv_user_message, and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
