/*
 * Binds the activity_do_not_disturb layout to a ConstraintLayout root and one required
 * FrameLayout, fragment_container. Both inflate forms funnel into bind. bind returns a binding
 * when the container is found and throws naming the ID when it is not. An existing root can be
 * passed to bind directly.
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

public final class ActivityDoNotDisturbBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by searching under the root for R.id.fragment_container.
   */
  public final FrameLayout fragmentContainer;

  private ActivityDoNotDisturbBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach step, leaving the root's declared layout parameters
   * unapplied.
   */
  public static ActivityDoNotDisturbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDoNotDisturbBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_do_not_disturb, parent, false);
    // The root is added to parent before bind is called, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDoNotDisturbBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the exception code below report exactly this ID.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityDoNotDisturbBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not defined in the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
