/*
 * Holds typed references to the close image and confirm button of a dialog layout whose root is a
 * FrameLayout, so callers reach them without repeated id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each child in turn and either returns a
 * binding or throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogSleepDurationInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  private DialogSleepDurationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepDurationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepDurationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself rather than the parent, which is what
    // bind must receive, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_sleep_duration_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepDurationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogSleepDurationInfoBinding((FrameLayout) rootView, btnClose, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
