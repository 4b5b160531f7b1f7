/*
 * Wraps the root of fragment_one_key_login and looks up no child views, so the binding carries
 * only that root. Both inflate overloads inflate the layout and pass it to bind, which null-checks
 * and casts it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

public final class FragmentOneKeyLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private FragmentOneKeyLoginBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOneKeyLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOneKeyLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOneKeyLoginBinding bind(View rootView) {
    // Without this check a null root would pass the cast and be stored, because casting null never
    // fails in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new FragmentOneKeyLoginBinding((ConstraintLayout) rootView);
  }
}
