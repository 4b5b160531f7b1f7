/*
 * Binds the activity_contact_list layout. The root is cast to ConstraintLayout, and
 * fragment_container is a required FrameLayout child. inflate creates the tree and passes its root
 * to bind, which either returns a binding holding both views or throws, naming the absent ID.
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

public final class ActivityContactListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed. Its ID, fragment_container, is also looked up by several other
   * bindings here, each in its own layout.
   */
  public final FrameLayout fragmentContainer;

  private ActivityContactListBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityContactListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the attach step below runs only on request,
    // while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after the child check succeeds. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after fragment_container was
      // found.
      return new ActivityContactListBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    // Reached only by the break, so id here is always R.id.fragment_container, the single lookup
    // this binding makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
