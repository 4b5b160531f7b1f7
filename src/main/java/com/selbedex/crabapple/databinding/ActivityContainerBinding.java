/*
 * Binds the activity_container layout: a ConstraintLayout root with one required FrameLayout,
 * fragment_container. Both inflate overloads end in bind, which searches the tree for that ID.
 * bind wraps the result with the root, or throws when the view is absent.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Immutable after construction: both references are final and come only from bind.
 */
public final class ActivityContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  private ActivityContainerBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so layout parameters on
   * the root element are dropped.
   */
  public static ActivityContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    // Attaching happens before bind, so a failed bind still leaves the root inside parent. A true
    // flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      // A null result is the sole failure signal checked. It sends control past the return to the
      // exception below.
      FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityContainerBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    // Converts the numeric ID to its resource name, so the message reads as a name rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
