/*
 * Holds the ConstraintLayout root of the item_app_notification layout together with an icon, a
 * switch and two text views. Inflation always routes through bind. bind resolves the four children
 * by id in a fixed order and throws if any is absent, so a returned instance has no null fields.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemAppNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchCompat switchAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  private ItemAppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull SwitchCompat switchAction, @NonNull TextView tvName,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.switchAction = switchAction;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters; attaching happens below when
    // attachToParent is true, which requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppNotificationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Writing id before every lookup means the break leaves id on the view that failed; for
    // example, a missing tv_name stops the search after the icon and switch are found, with id
    // equal to R.id.tv_name.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switch_action;
      SwitchCompat switchAction = (SwitchCompat) ViewUtils.findDescendantById(id, rootView);
      if (switchAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemAppNotificationBinding((ConstraintLayout) rootView, ivIcon, switchAction,
          tvName, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
