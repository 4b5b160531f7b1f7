/*
 * Wraps the item_heart_rate_zone layout. inflate creates the views and hands the root to bind,
 * which fetches the ring view, zone name text and zone range text by id into public final fields.
 * If any of the three is missing, bind throws instead of returning a partial binding. The root
 * must be a LinearLayout.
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

public final class ItemHeartRateZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeartRateZoneRingView ringZone;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final TextView tvZoneRange;

  private ItemHeartRateZoneBinding(@NonNull LinearLayout rootView,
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
  public static ItemHeartRateZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the layout parameters. With
    // attachToParent true, addView attaches the row, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_heart_rate_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateZoneBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out past the return with id still set to the id just searched. If
    // ring_zone and tv_zone_name exist but tv_zone_range does not, the thrown message names
    // tv_zone_range.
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

      return new ItemHeartRateZoneBinding((LinearLayout) rootView, ringZone, tvZoneName, tvZoneRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
