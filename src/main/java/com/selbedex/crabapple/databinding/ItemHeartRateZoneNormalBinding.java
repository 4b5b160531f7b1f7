/*
 * Wraps the item_heart_rate_zone_normal layout. inflate builds the view tree and bind resolves the
 * ring view, zone name and zone range by id into public final fields. bind returns a binding only
 * if every child is present and the root is a LinearLayout; otherwise it throws with the missing
 * resource name.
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

public final class ItemHeartRateZoneNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeartRateZoneRingView ringZone;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneRange;

  private ItemHeartRateZoneNormalBinding(@NonNull LinearLayout rootView,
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
  public static ItemHeartRateZoneNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateZoneNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so parent only provides layout parameters. The explicit
    // addView does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_heart_rate_zone_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateZoneNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving id on that entry. With
    // tv_zone_range absent and the other two present, the message reports tv_zone_range.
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

      return new ItemHeartRateZoneNormalBinding((LinearLayout) rootView, ringZone, tvZoneName,
          tvZoneRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
