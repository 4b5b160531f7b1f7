/*
 * Binds the item_feedback_type layout, whose single required child is a text view, to a typed
 * field. inflate creates the tree and passes the root to bind, which either wraps that view with
 * the root or throws naming its id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFeedbackType;

  private ItemFeedbackTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFeedbackType) {
    this.rootView = rootView;
    this.btnFeedbackType = btnFeedbackType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root, and its XML layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView below attaches when asked and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnFeedbackType;
      TextView btnFeedbackType = ViewUtils.findDescendantById(id, rootView);
      // This is the only lookup, so the exception below always names btnFeedbackType.
      if (btnFeedbackType == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws instead of the
      // missing-view error.
      return new ItemFeedbackTypeBinding((ConstraintLayout) rootView, btnFeedbackType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
