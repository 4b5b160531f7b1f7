/*
 * Wraps item_language_menu, a LinearLayout row with a check image and a language name text.
 * inflate builds the views and bind fetches both children by id into final fields. bind returns a
 * binding only when both exist; otherwise it throws with the missing id's resource name.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLanguageMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLanguageCheck;

  @NonNull
  public final TextView tvLanguageName;

  private ItemLanguageMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLanguageCheck, @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.ivLanguageCheck = ivLanguageCheck;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, with attaching left to addView. That call fails
    // on a null parent, so attachToParent true requires one.
    View root = inflater.inflate(R.layout.item_language_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check image is searched first. If both children are missing, the exception names
      // iv_language_check and tv_language_name is never looked up.
      id = R.id.iv_language_check;
      ImageView ivLanguageCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageCheck == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      TextView tvLanguageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      return new ItemLanguageMenuBinding((LinearLayout) rootView, ivLanguageCheck, tvLanguageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
