/*
 * Binds the view_science_banner layout by adding its views straight into a caller-supplied parent
 * and then using that parent as the binding's root. Only the parent-taking inflate overload
 * exists. bind resolves a mascot image and two text views, failing on the first one it cannot
 * find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ViewScienceBannerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view the caller passed to bind or inflate,
   * not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivScienceMascot;

  @NonNull
  public final TextView tvScienceDesc;

  @NonNull
  public final TextView tvScienceTitle;

  private ViewScienceBannerBinding(@NonNull View rootView, @NonNull ImageView ivScienceMascot,
      @NonNull TextView tvScienceDesc, @NonNull TextView tvScienceTitle) {
    this.rootView = rootView;
    this.ivScienceMascot = ivScienceMascot;
    this.tvScienceDesc = tvScienceDesc;
    this.tvScienceTitle = tvScienceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScienceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a message naming the argument instead
    // of failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why bind searches parent rather than the returned view.
    inflater.inflate(R.layout.view_science_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScienceBannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_science_mascot;
      ImageView ivScienceMascot = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivScienceMascot == null) {
        break missingId;
      }

      id = R.id.tv_science_desc;
      TextView tvScienceDesc = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvScienceDesc == null) {
        break missingId;
      }

      id = R.id.tv_science_title;
      TextView tvScienceTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvScienceTitle == null) {
        break missingId;
      }

      return new ViewScienceBannerBinding(rootView, ivScienceMascot, tvScienceDesc, tvScienceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
