/*
 * Wraps item_hot_search, a LinearLayout root holding one keyword TextView. inflate creates the
 * view tree and bind finds the text view by id, throwing with the resource name if it is absent.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchKeyword;

  private ItemHotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchKeyword) {
    this.rootView = rootView;
    this.tvSearchKeyword = tvSearchKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout parameters. addView attaches
    // afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_search_keyword;
      TextView tvSearchKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKeyword == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only once the child is found, so a missing
      // keyword view is reported before a wrong root type.
      return new ItemHotSearchBinding((LinearLayout) rootView, tvSearchKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
