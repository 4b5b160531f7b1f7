/*
 * Wraps item_watch_alert, a CardView-rooted card with an icon and two text views, exposed as
 * public final fields. Inflation goes through bind, which resolves the three views by id and casts
 * the root to CardView, or throws naming the first id not found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * View binding for "res/layout/item_watch_alert.xml".
 */
public final class ItemWatchAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvAlertContent;

  @NonNull
  public final TextView tvAlertTitle;

  private ItemWatchAlertBinding(@NonNull CardView rootView, @NonNull ImageView ivAlertIcon,
      @NonNull TextView tvAlertContent, @NonNull TextView tvAlertTitle) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.tvAlertContent = tvAlertContent;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CardView and uses parent only for layout
    // params. Attaching is done afterwards, so bind never receives parent in its place.
    View root = inflater.inflate(R.layout.item_watch_alert, parent, false);
    if (attachToParent) {
      // A null parent throws here, so passing attachToParent as true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchAlertBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon, content, title; if both text views are absent, the message names
    // tv_alert_content because it is checked first.
    missingId: {
      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      TextView tvAlertContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      TextView tvAlertTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all three lookups succeed.
      return new ItemWatchAlertBinding((CardView) rootView, ivAlertIcon, tvAlertContent,
          tvAlertTitle);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
