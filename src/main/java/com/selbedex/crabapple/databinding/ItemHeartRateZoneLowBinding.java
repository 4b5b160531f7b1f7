/*
 * Wraps the item_heart_rate_zone_low layout. inflate turns the resource into views and bind picks
 * out the ring view and the zone name and range text views by id. The binding is built only once
 * all three are found, with the root cast to LinearLayout; a missing child ends in an exception
 * naming its id.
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

public final class ItemHeartRateZoneLowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeartRateZoneRingView ringZone;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneRange;

  private ItemHeartRateZoneLowBinding(@NonNull LinearLayout rootView,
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
  public static ItemHeartRateZoneLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateZoneLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build matching layout parameters, but attaching is left
    // to the addView call. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_heart_rate_zone_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateZoneLowBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return, so control reaches the throw with id set to the lookup that
    // failed. If ring_zone itself is absent, the message names ring_zone and the later ids are
    // never searched.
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

      return new ItemHeartRateZoneLowBinding((LinearLayout) rootView, ringZone, tvZoneName,
          tvZoneRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
