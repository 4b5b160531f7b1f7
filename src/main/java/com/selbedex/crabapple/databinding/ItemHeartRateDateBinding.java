/*
 * Binds the item_heart_rate_date layout, whose root view is itself its only TextView, so there is
 * no child lookup: inflate builds the view and bind wraps it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

public final class ItemHeartRateDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDateItem;

  private ItemHeartRateDateBinding(@NonNull TextView rootView, @NonNull TextView tvDateItem) {
    this.rootView = rootView;
    this.tvDateItem = tvDateItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartRateDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_heart_rate_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind throws ClassCastException for a root of any other type; rootView and tvDateItem hold
    // the same object.
    TextView tvDateItem = (TextView) rootView;

    return new ItemHeartRateDateBinding((TextView) rootView, tvDateItem);
  }
}
