/*
 * Collects the two views of the fragment_second layout, a button and a text view under a
 * NestedScrollView root, into one object. inflate builds the tree and passes its root to bind.
 * bind returns a binding only if both ids are found and otherwise throws, naming the missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentSecondBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final Button buttonSecond;

  public final TextView textviewSecond;

  private FragmentSecondBinding(NestedScrollView rootView, Button buttonSecond,
      TextView textviewSecond) {
    this.rootView = rootView;
    this.buttonSecond = buttonSecond;
    this.textviewSecond = textviewSecond;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentSecondBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSecondBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up button_second first, so if both views are missing only button_second is reported.
   */
  public static FragmentSecondBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.button_second;
      Button buttonSecond = (Button) ViewUtils.findDescendantById(id, rootView);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.textview_second;
      TextView textviewSecond = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (textviewSecond == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, otherwise binding throws
      // ClassCastException.
      return new FragmentSecondBinding((NestedScrollView) rootView, buttonSecond, textviewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
