/*
 * Binds the content_main layout, whose root is a ConstraintLayout, to typed references for a frame
 * container, a bottom tab bar and five tabs, each with a layout, an icon and a label. Callers
 * either inflate the layout through one of the two inflate overloads or hand an existing view to
 * bind. Both paths end in bind, which looks up all seventeen child views and builds the instance
 * only when every one is found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor,
 * so the view references cannot be swapped after binding.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this one is never null, because bind refuses to construct
   * the binding if any lookup returns null.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The icon, layout and label for one tab share a suffix, for example ivTabHome, tabHome and
   * tvTabHome; the binding only stores them and sets no state on them.
   */
  @NonNull
  public final ImageView ivTabAi;

  @NonNull
  public final ImageView ivTabContent;

  @NonNull
  public final ImageView ivTabDevice;

  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ConstraintLayout layoutBottomTab;

  @NonNull
  public final ConstraintLayout tabAi;

  @NonNull
  public final ConstraintLayout tabContent;

  @NonNull
  public final ConstraintLayout tabDevice;

  @NonNull
  public final ConstraintLayout tabHome;

  @NonNull
  public final ConstraintLayout tabMine;

  @NonNull
  public final TextView tvTabAi;

  @NonNull
  public final TextView tvTabContent;

  @NonNull
  public final TextView tvTabDevice;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabMine;

  /**
   * Private, so bind is the only way to create an instance. Arguments are assigned by position and
   * several share a type, so swapping two ImageView arguments would compile but put views in the
   * wrong fields.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivTabAi, @NonNull ImageView ivTabContent, @NonNull ImageView ivTabDevice,
      @NonNull ImageView ivTabHome, @NonNull ImageView ivTabMine,
      @NonNull ConstraintLayout layoutBottomTab, @NonNull ConstraintLayout tabAi,
      @NonNull ConstraintLayout tabContent, @NonNull ConstraintLayout tabDevice,
      @NonNull ConstraintLayout tabHome, @NonNull ConstraintLayout tabMine, @NonNull TextView tvTabAi,
      @NonNull TextView tvTabContent, @NonNull TextView tvTabDevice, @NonNull TextView tvTabHome,
      @NonNull TextView tvTabMine) {
    this.rootView = rootView;
    this.container = container;
    this.ivTabAi = ivTabAi;
    this.ivTabContent = ivTabContent;
    this.ivTabDevice = ivTabDevice;
    this.ivTabHome = ivTabHome;
    this.ivTabMine = ivTabMine;
    this.layoutBottomTab = layoutBottomTab;
    this.tabAi = tabAi;
    this.tabContent = tabContent;
    this.tabDevice = tabDevice;
    this.tabHome = tabHome;
    this.tabMine = tabMine;
    this.tvTabAi = tvTabAi;
    this.tvTabContent = tvTabContent;
    this.tvTabDevice = tvTabDevice;
    this.tvTabHome = tvTabHome;
    this.tvTabMine = tvTabMine;
  }

  /**
   * Returns the root with its covariant ConstraintLayout type, so callers can use layout-specific
   * API on it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached root: with no parent, the root gets no parent-supplied LayoutParams
   * and the caller must attach it.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * LayoutParams; the root is then added by hand and bound. attachToParent true needs a non-null
   * parent, otherwise addView runs on null and throws NullPointerException.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the earliest missing view is
   * reported; if tab_home and tv_tab_mine were both absent, the message would name tab_home.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block used as a forward jump. Each failed lookup breaks out of it, while full
    // success returns from inside, so the code after the block runs only on failure, with id
    // holding the failed lookup's ID.
    missingId: {
      id = R.id.container;
      // The cast assumes this ID resolves to a FrameLayout; a view of another type here throws
      // ClassCastException instead of being reported as missing.
      FrameLayout container = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_tab_ai;
      ImageView ivTabAi = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivTabAi == null) {
        break missingId;
      }

      id = R.id.iv_tab_content;
      ImageView ivTabContent = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivTabContent == null) {
        break missingId;
      }

      id = R.id.iv_tab_device;
      ImageView ivTabDevice = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivTabDevice == null) {
        break missingId;
      }

      id = R.id.iv_tab_home;
      ImageView ivTabHome = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.iv_tab_mine;
      ImageView ivTabMine = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.layout_bottom_tab;
      ConstraintLayout layoutBottomTab = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutBottomTab == null) {
        break missingId;
      }

      id = R.id.tab_ai;
      ConstraintLayout tabAi = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (tabAi == null) {
        break missingId;
      }

      id = R.id.tab_content;
      ConstraintLayout tabContent = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tab_device;
      ConstraintLayout tabDevice = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (tabDevice == null) {
        break missingId;
      }

      id = R.id.tab_home;
      ConstraintLayout tabHome = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      ConstraintLayout tabMine = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tv_tab_ai;
      TextView tvTabAi = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabAi == null) {
        break missingId;
      }

      id = R.id.tv_tab_content;
      TextView tvTabContent = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabContent == null) {
        break missingId;
      }

      id = R.id.tv_tab_device;
      TextView tvTabDevice = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabDevice == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabMine == null) {
        break missingId;
      }

      // The root cast runs only after all lookups, so a root that is not a ConstraintLayout passes
      // them and fails at this point.
      return new ContentMainBinding((ConstraintLayout) rootView, container, ivTabAi, ivTabContent,
          ivTabDevice, ivTabHome, ivTabMine, layoutBottomTab, tabAi, tabContent, tabDevice, tabHome,
          tabMine, tvTabAi, tvTabContent, tvTabDevice, tvTabHome, tvTabMine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
