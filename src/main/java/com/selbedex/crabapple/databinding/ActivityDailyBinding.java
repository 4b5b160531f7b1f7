/*
 * Binds the activity_daily layout, whose root is used as a ConstraintLayout holding one required
 * FrameLayout with ID fragment_container. inflate builds the tree and defers to bind. bind checks
 * for the container, then either constructs the binding or throws with the missing ID's name.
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
 * Instances exist only with both views present, because the constructor is private and is called
 * only after the null check in bind.
 */
public final class ActivityDailyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  private ActivityDailyBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Returns the narrowed ConstraintLayout type in place of ViewBinding's View, saving callers a
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDailyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDailyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is non-null, but the inflater never attaches. The
    // explicit addView below handles that.
    View root = inflater.inflate(R.layout.activity_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDailyBinding bind(View rootView) {
    int id;
    missingId: {
      // fragment_container is the one ID checked. id is set first so the error path can name it.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityDailyBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and the resource name, for example ending in
    // id/fragment_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
