/*
 * Binds the activity_flash_recording layout: a ConstraintLayout root with a required FrameLayout,
 * fragment_container. Through inflate, the layout is built and given to bind. bind locates the
 * container under the root and returns the pair of views as a binding, or throws naming the ID
 * when it is missing.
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
 * Both fields are final and assigned only in the private constructor, so the view references never
 * change after bind returns.
 */
public final class ActivityFlashRecordingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  private ActivityFlashRecordingBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no parent layout parameters apply.
   */
  public static ActivityFlashRecordingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFlashRecordingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, so the returned view is always the layout's root,
    // which bind expects.
    View root = inflater.inflate(R.layout.activity_flash_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFlashRecordingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      // A null result breaks out of the block and skips the constructor entirely.
      FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findDescendantById(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast follows the successful lookup and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityFlashRecordingBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resource name of
    // fragment_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
