/*
 * Binds the item_sleep_date layout, a FrameLayout root holding one date-label TextView. Both
 * inflate overloads end in bind, which throws a NullPointerException naming tv_date_label when
 * that view cannot be found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemSleepDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDateLabel;

  private ItemSleepDateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDateLabel) {
    this.rootView = rootView;
    this.tvDateLabel = tvDateLabel;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the optional parent only supplies layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sleep_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_date_label;
      // The cast assumes tv_date_label is a TextView; a view of another type with this id would
      // throw ClassCastException rather than the missing-id error.
      TextView tvDateLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDateLabel == null) {
        break missingId;
      }

      return new ItemSleepDateBinding((FrameLayout) rootView, tvDateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
