/*
 * Gives typed, final access to the child views of the R.layout.fragment_ai_translator layout.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up eleven child
 * ids in a fixed order, casts each result to its field type and hands them with the root to the
 * private constructor. Instances hold nothing but these references, set once. If any lookup yields
 * null, bind throws instead of returning, so every field of a returned binding is non-null.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentAiTranslatorBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. bind casts it to ConstraintLayout only after
   * all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTabFaceIcon;

  @NonNull
  public final ImageView ivTabSimultaneousIcon;

  @NonNull
  public final ImageView ivTabTextIcon;

  @NonNull
  public final ConstraintLayout layoutTabBar;

  @NonNull
  public final TextView tvTabFace;

  @NonNull
  public final TextView tvTabSimultaneous;

  @NonNull
  public final TextView tvTabText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class carrying this id.
   */
  @NonNull
  public final View viewTopGradient;

  /**
   * Called only from bind, once every lookup has returned non-null, which is what makes the
   * NonNull annotations hold.
   */
  private FragmentAiTranslatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTabFaceIcon, @NonNull ImageView ivTabSimultaneousIcon,
      @NonNull ImageView ivTabTextIcon, @NonNull ConstraintLayout layoutTabBar,
      @NonNull TextView tvTabFace, @NonNull TextView tvTabSimultaneous,
      @NonNull TextView tvTabText, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager,
      @NonNull View viewTopGradient) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTabFaceIcon = ivTabFaceIcon;
    this.ivTabSimultaneousIcon = ivTabSimultaneousIcon;
    this.ivTabTextIcon = ivTabTextIcon;
    this.layoutTabBar = layoutTabBar;
    this.tvTabFace = tvTabFace;
    this.tvTabSimultaneous = tvTabSimultaneous;
    this.tvTabText = tvTabText;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewTopGradient = viewTopGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no LayoutParams from a parent and the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentAiTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. parent only lets the inflater
    // build LayoutParams for the root, and addView below does the attaching, so bind always
    // receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_ai_translator, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTranslatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the return at its end is
    // reached only when all eleven views are found.
    missingId: {
      id = R.id.iv_back;
      // The cast runs before the null check, so a view with this id but of another class fails
      // with ClassCastException, not the missing-view message.
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tab_face_icon;
      ImageView ivTabFaceIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTabFaceIcon == null) {
        break missingId;
      }

      id = R.id.iv_tab_simultaneous_icon;
      ImageView ivTabSimultaneousIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTabSimultaneousIcon == null) {
        break missingId;
      }

      id = R.id.iv_tab_text_icon;
      ImageView ivTabTextIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTabTextIcon == null) {
        break missingId;
      }

      id = R.id.layout_tab_bar;
      ConstraintLayout layoutTabBar = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.tv_tab_face;
      TextView tvTabFace = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabFace == null) {
        break missingId;
      }

      id = R.id.tv_tab_simultaneous;
      TextView tvTabSimultaneous = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabSimultaneous == null) {
        break missingId;
      }

      id = R.id.tv_tab_text;
      TextView tvTabText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTabText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewUtils.findDescendantById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_gradient;
      View viewTopGradient = ViewUtils.findDescendantById(id, rootView);
      if (viewTopGradient == null) {
        break missingId;
      }

      return new FragmentAiTranslatorBinding((ConstraintLayout) rootView, ivBack, ivTabFaceIcon,
          ivTabSimultaneousIcon, ivTabTextIcon, layoutTabBar, tvTabFace, tvTabSimultaneous,
          tvTabText, tvTitle, viewPager, viewTopGradient);
    }
    // id still holds the lookup that broke the block. If iv_back is found but iv_tab_face_icon is
    // not, id is R.id.iv_tab_face_icon and its full resource name goes into the message. Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
