/*
 * Wraps the item_heart_rate_zone_abnormal layout. inflate builds the view tree from that resource
 * and passes its root to bind, which looks up a ring view and two text views by id and keeps them
 * in final fields. A binding is produced only when all three children are found and the root is a
 * LinearLayout; otherwise bind throws.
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
import com.selbedex.crabapple.view.HeartRateZoneRingView;

import androidx.viewbinding.ViewBindings;

public final class ItemHeartRateZoneAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeartRateZoneRingView ringZone;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneRange;

  private ItemHeartRateZoneAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull HeartRateZoneRingView ringZone, @NonNull TextView tvZoneName,
      @NonNull TextView tvZoneRange) {
    this.rootView = rootView;
    this.ringZone = ringZone;
    this.tvZoneName = tvZoneName;
    this.tvZoneRange = tvZoneRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartRateZoneAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateZoneAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout parameters
    // without adding it. The explicit addView then attaches it, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_heart_rate_zone_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateZoneAbnormalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id not
    // found, in lookup order. For example, if ring_zone is found but tv_zone_name is not, the
    // exception message names tv_zone_name.
    missingId: {
      id = R.id.ring_zone;
      HeartRateZoneRingView ringZone = (HeartRateZoneRingView) ViewBindings.findChildViewById(rootView, id);
      if (ringZone == null) {
        break missingId;
      }

      id = R.id.tv_zone_name;
      TextView tvZoneName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
        break missingId;
      }

      id = R.id.tv_zone_range;
      TextView tvZoneRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZoneRange == null) {
        break missingId;
      }

      return new ItemHeartRateZoneAbnormalBinding((LinearLayout) rootView, ringZone, tvZoneName,
          tvZoneRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
