/*
 * Wraps the activity_about layout in a typed holder: inflate expands the layout, optionally
 * attaches it, and passes the root to bind, which looks up the one FrameLayout by ID and builds
 * the instance or throws when that view is absent.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer1;

  /**
   * Private, so bind is the only way to get an instance, and its null check is what keeps
   * fragmentContainer1 non-null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer1) {
    this.rootView = rootView;
    this.fragmentContainer1 = fragmentContainer1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while attaching stays under this method's
    // control; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.fragment_container1;
      FrameLayout fragmentContainer1 = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, fragmentContainer1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
