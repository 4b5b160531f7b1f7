/*
 * Wraps the item_heart_rate_zone_high layout. inflate builds the view tree and bind collects the
 * ring view plus the zone name and range text views from it by id, storing them in final fields.
 * All three must exist and the root must be a LinearLayout, or bind throws before any binding
 * object exists.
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

public final class ItemHeartRateZoneHighBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeartRateZoneRingView ringZone;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneRange;

  private ItemHeartRateZoneHighBinding(@NonNull LinearLayout rootView,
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
  public static ItemHeartRateZoneHighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateZoneHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root while still using parent for
    // layout parameters. Attaching happens only through addView, which fails if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_heart_rate_zone_high, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateZoneHighBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a lookup returns null and breaks out, id is the
    // missing one. A layout lacking only tv_zone_name yields a message naming tv_zone_name.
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

      return new ItemHeartRateZoneHighBinding((LinearLayout) rootView, ringZone, tvZoneName,
          tvZoneRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
