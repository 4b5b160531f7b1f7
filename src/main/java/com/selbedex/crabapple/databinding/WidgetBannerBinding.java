/*
 * Binds the widget_banner layout, a LinearLayout holding an indicator container and a ViewPager2,
 * to typed fields. inflate creates the tree and bind resolves both children. bind builds the
 * object only when both ids are found; otherwise it throws with the missing id's resource name.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class WidgetBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ViewPager2 vpBanner;

  private WidgetBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, and attaching is done separately by addView.
    // Requesting attachment with a null parent therefore fails on that call.
    View root = inflater.inflate(R.layout.widget_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      // Checked after indicator_container, so when both are missing the message names
      // indicator_container. The cast needs the view to be a ViewPager2.
      ViewPager2 vpBanner = (ViewPager2) ViewUtils.findDescendantById(id, rootView);
      if (vpBanner == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new WidgetBannerBinding((LinearLayout) rootView, indicatorContainer, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
