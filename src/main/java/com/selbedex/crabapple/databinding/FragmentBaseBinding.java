/*
 * Binds the fragment_base layout: a FrameLayout content area plus an included loading dialog whose
 * views get their own nested binding. bind looks up content and the dialog's root view, then
 * passes that view to DialogIosLoadingBinding.bind. The root view serves as both the private root
 * and the public parent field.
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

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Nested binding for the included dialog, built from the view found under ios_loading_dialog.
   */
  @NonNull
  public final DialogIosLoadingBinding iosLoadingDialog;

  /**
   * Same object as the one getRoot returns; bind passes one reference for both.
   */
  @NonNull
  public final ConstraintLayout parent;

  private FragmentBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull DialogIosLoadingBinding iosLoadingDialog, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.content = content;
    this.iosLoadingDialog = iosLoadingDialog;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewUtils.findDescendantById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.ios_loading_dialog;
      // Looked up as a plain View because it only serves as the starting point handed to the
      // dialog's own bind.
      View iosLoadingDialog = ViewUtils.findDescendantById(id, rootView);
      if (iosLoadingDialog == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method before the outer binding is
      // created.
      DialogIosLoadingBinding binding_iosLoadingDialog = DialogIosLoadingBinding.bind(iosLoadingDialog);

      // The root view itself is the "parent" layout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // parent is passed twice because the root and the parent field are the same view. A root
      // that is not a ConstraintLayout has already failed the cast above.
      return new FragmentBaseBinding(parent, content, binding_iosLoadingDialog, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
