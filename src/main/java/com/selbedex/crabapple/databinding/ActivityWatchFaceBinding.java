/*
 * Binds the activity_watch_face layout, with its ConstraintLayout root, to seven required views: a
 * back ImageView, a LinearLayout, a ConstraintLayout, three TextViews and a ViewPager2. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the views by id in
 * constructor order and casts each one. It throws a NullPointerException naming the first id that
 * yields null, so an instance exists only with every public field non-null.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * A view binding class for the layout file R.layout.activity_watch_face.
 */
public final class ActivityWatchFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final TextView tvTabCustomWatchFace;

  @NonNull
  public final TextView tvTabWatchFaceCenter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order must match the call at the end of bind; the three TextView parameters share a
   * type, so swapping two would compile and point each field at the other view.
   */
  private ActivityWatchFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutTabs, @NonNull ConstraintLayout layoutTopBar,
      @NonNull TextView tvTabCustomWatchFace, @NonNull TextView tvTabWatchFaceCenter,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTabs = layoutTabs;
    this.layoutTopBar = layoutTopBar;
    this.tvTabCustomWatchFace = tvTabCustomWatchFace;
    this.tvTabWatchFaceCenter = tvTabWatchFaceCenter;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true, addView attaches the
    // root and the parent must not be null.
    View root = inflater.inflate(R.layout.activity_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most ids in this layout are camelCase, such as ivBack and layoutTabs, while tv_title is
      // snake_case; each must match the layout exactly, or bind throws.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      ConstraintLayout layoutTopBar = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.tvTabCustomWatchFace;
      TextView tvTabCustomWatchFace = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabCustomWatchFace == null) {
        break missingId;
      }

      id = R.id.tvTabWatchFaceCenter;
      TextView tvTabWatchFaceCenter = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabWatchFaceCenter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout element to be a ViewPager2 or a subclass of it; any other
      // class throws ClassCastException rather than reaching the missing-id path.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewUtils.findDescendantById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWatchFaceBinding((ConstraintLayout) rootView, ivBack, layoutTabs,
          layoutTopBar, tvTabCustomWatchFace, tvTabWatchFaceCenter, tvTitle, viewPager);
    }
    // Reached only through a break, with id still holding the failed lookup's id: if only the
    // pager is missing, it is R.id.viewPager, and the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
