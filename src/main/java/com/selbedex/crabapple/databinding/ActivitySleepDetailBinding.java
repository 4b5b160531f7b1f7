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

/**
 * A view binding class for the layout {@code layout/activity_sleep_detail.xml}.
 */
public final class ActivitySleepDetailBinding implements ViewBinding {
  /**
   * Outer view of activity_sleep_detail; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySleepDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Inflates a view binding from {@code layout/activity_sleep_detail.xml}.
   *
   * <p>This method does not attach the inflated view to a parent.
   *
   * @param inflater The {@link android.view.LayoutInflater}.
   * @return A view binding.
   */
  @NonNull
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, /* parent= */ null, /* attachToParent= */ false);
  }

  /**
   * Inflates a view binding from {@code layout/activity_sleep_detail.xml}.
   *
   * @param inflater The {@link android.view.LayoutInflater}.
   * @param parent The optional {@link android.view.ViewGroup} to attach the inflated hierarchy to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}
   *     parameter.
   * @return A view binding.
   */
  @NonNull
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root, not the parent; the
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_sleep_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code view} to a new binding instance.
   *
   * @param view The root view of the layout; must be a {@link ConstraintLayout}.
   * @return A view binding.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ActivitySleepDetailBinding bind(@NonNull View view) {
    // Declared outside the labeled block so the throw below can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewUtils.findDescendantById(id, view);
      // A null lookup result counts as missing; break skips the return and falls through to the
      // throw.
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivitySleepDetailBinding((ConstraintLayout) view, fragmentContainer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
