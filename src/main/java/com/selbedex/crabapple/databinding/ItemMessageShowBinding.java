/*
 * Binds the item_message_show layout, whose ConstraintLayout root holds three text views and a
 * divider view, to typed fields. Both inflate overloads end in bind, which looks up the four
 * children in a fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException carrying the name of the first missing id.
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

public final class ItemMessageShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  private ItemMessageShowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view sought; for
    // example, if tv_name is absent, tv_time and v_divider are never searched and the error names
    // tv_name.
    missingId: {
      id = R.id.tv_message;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // instead of the missing-view error.
      TextView tvMessage = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewUtils.findDescendantById(id, rootView);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of another type surfaces
      // as a ClassCastException at this point.
      return new ItemMessageShowBinding((ConstraintLayout) rootView, tvMessage, tvName, tvTime,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
