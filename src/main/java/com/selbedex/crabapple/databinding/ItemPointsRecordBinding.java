/*
 * Binds the item_points_record layout's ConstraintLayout root and its three text views to final
 * fields. Both inflate overloads delegate to bind, which finds tv_points_value, tv_record_time and
 * tv_record_type in that order and builds the binding only when all three exist. Otherwise it
 * throws a NullPointerException built from the resource name of the first missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemPointsRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPointsValue;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordType;

  private ItemPointsRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPointsValue, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordType) {
    this.rootView = rootView;
    this.tvPointsValue = tvPointsValue;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordType = tvRecordType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no parent-based layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_points_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_points_value;
      // A null from the lookup breaks out at once; for example, a missing tv_record_time leaves id
      // at R.id.tv_record_time and tv_record_type is never searched.
      TextView tvPointsValue = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPointsValue == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_type;
      TextView tvRecordType = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRecordType == null) {
        break missingId;
      }

      return new ItemPointsRecordBinding((ConstraintLayout) rootView, tvPointsValue, tvRecordTime,
          tvRecordType);
    }
    // Uses rootView's Resources to name the id; the result reads as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
