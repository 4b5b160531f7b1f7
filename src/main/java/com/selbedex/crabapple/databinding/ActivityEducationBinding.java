/*
 * Binds the activity_education layout, whose root is a LinearLayout, to five required children: a
 * back ImageView, a RecyclerView and three TextViews. inflate builds the tree and passes it to
 * bind. bind resolves the IDs in order and throws at the first one it cannot find. The constructor
 * is private, so every instance carries all six views.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityEducationBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot and the final cast use that class, unlike the
   * ConstraintLayout roots of the neighbouring bindings.
   */
  private final LinearLayout rootView;

  public final ImageView ivBack;

  /**
   * Only the view is bound here. Nothing in this class sets an adapter or layout manager on it.
   */
  public final RecyclerView rvFaqList;

  public final TextView tvSubtitle;

  public final TextView tvTipText;

  public final TextView tvTitle;

  private ActivityEducationBinding(LinearLayout rootView, ImageView ivBack,
      RecyclerView rvFaqList, TextView tvSubtitle, TextView tvTipText,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvFaqList = rvFaqList;
    this.tvSubtitle = tvSubtitle;
    this.tvTipText = tvTipText;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEducationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEducationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the explicit addView below, while a non-null parent still provides
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_back, rv_faq_list, tv_subtitle, tv_tip_text, tv_title. If, say,
   * tv_tip_text is absent, the message names it and tv_title is never searched.
   */
  public static ActivityEducationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if a view with this ID exists but is not a
      // RecyclerView.
      id = R.id.rv_faq_list;
      RecyclerView rvFaqList = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvFaqList == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast to LinearLayout happens last,
      // after the children are known to exist.
      return new ActivityEducationBinding((LinearLayout) rootView, ivBack, rvFaqList, tvSubtitle,
          tvTipText, tvTitle);
    }
    // id holds the ID of the first lookup that returned null, which becomes the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
