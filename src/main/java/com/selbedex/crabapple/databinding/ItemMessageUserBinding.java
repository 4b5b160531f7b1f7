/*
 * Holds typed references to the views of the item_message_user layout: a ConstraintLayout root and
 * four text views. inflate builds the view tree and passes the root to bind. bind fetches each
 * text view by id and returns a new binding once all four are present, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemMessageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAvatarLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvUserMessage;

  private ItemMessageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAvatarLabel, @NonNull TextView tvName, @NonNull TextView tvTimestamp,
      @NonNull TextView tvUserMessage) {
    this.rootView = rootView;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvName = tvName;
    this.tvTimestamp = tvTimestamp;
    this.tvUserMessage = tvUserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added by hand below only when attachToParent
    // is true; that path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids use two naming styles (tvAvatarLabel, tvName and tvTimestamp, then
      // tv_user_message); each must match the id in the layout exactly, or the lookup yields null
      // and bind reports it.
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

      return new ItemMessageUserBinding((ConstraintLayout) rootView, tvAvatarLabel, tvName,
          tvTimestamp, tvUserMessage);
    }
    // getResourceName turns the int id into its full package:type/entry form, such as one ending
    // in id/tvTimestamp when that lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
