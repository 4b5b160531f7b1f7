/*
 * Binds the ripple animation content layout, which is inflated straight into a caller-supplied
 * parent instead of into a root of its own. inflate adds the layout's views to the parent and then
 * calls bind on that parent, so all seven lookups start from the parent. The binding's root is
 * therefore the parent itself. A missing id throws a NullPointerException naming it.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.view.RippleWaveView;

import app.sidesheet.ViewUtils;

public final class LayoutRippleAnimationContentBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, this is the parent ViewGroup, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ImageView ivConnectBracelet;

  @NonNull
  public final ImageView ivConnectPhone;

  @NonNull
  public final LinearLayout layoutConnectDots;

  /**
   * Custom view class from the app's view package; bind casts the looked-up view to it.
   */
  @NonNull
  public final RippleWaveView rippleWaveView;

  private LayoutRippleAnimationContentBinding(@NonNull View rootView, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull ImageView ivConnectBracelet,
      @NonNull ImageView ivConnectPhone, @NonNull LinearLayout layoutConnectDots,
      @NonNull RippleWaveView rippleWaveView) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivConnectBracelet = ivConnectBracelet;
    this.ivConnectPhone = ivConnectPhone;
    this.layoutConnectDots = layoutConnectDots;
    this.rippleWaveView = rippleWaveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag, because the layout's views always go into parent; no
   * standalone-root variant exists here.
   */
  @NonNull
  public static LayoutRippleAnimationContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required. An explicit check fails fast with the message "parent" before any
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Calling this method twice on
    // one parent adds a second set of views.
    inflater.inflate(R.layout.layout_ripple_animation_content, parent);
    // Binds from parent rather than from the inflate result, so the parent becomes the root
    // returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static LayoutRippleAnimationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot1;
      // dot1, dot2 and dot3 are kept as plain View, so no cast is applied and any view class with
      // these ids is accepted.
      View dot1 = ViewUtils.findDescendantById(id,rootView);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewUtils.findDescendantById(id,rootView);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewUtils.findDescendantById(id,rootView);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_connect_bracelet;
      ImageView ivConnectBracelet = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivConnectBracelet == null) {
        break missingId;
      }

      id = R.id.iv_connect_phone;
      ImageView ivConnectPhone = (ImageView) ViewUtils.findDescendantById(id,rootView);
      if (ivConnectPhone == null) {
        break missingId;
      }

      id = R.id.layout_connect_dots;
      LinearLayout layoutConnectDots = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (layoutConnectDots == null) {
        break missingId;
      }

      id = R.id.ripple_wave_view;
      // A view with this id that is not a RippleWaveView causes ClassCastException here, not the
      // missing-view exception.
      RippleWaveView rippleWaveView = (RippleWaveView) ViewUtils.findDescendantById(id,rootView);
      if (rippleWaveView == null) {
        break missingId;
      }

      return new LayoutRippleAnimationContentBinding(rootView, dot1, dot2, dot3, ivConnectBracelet,
          ivConnectPhone, layoutConnectDots, rippleWaveView);
    }
    // Only reached after a break; the stored id names the first view in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
