/*
 * Wraps the vocabulary screen. inflate builds the view tree from R.layout.fragment_vocabulary and
 * passes it to bind. bind fetches five required children by ID in a fixed order and then builds
 * the binding from them. A missing child stops the lookups and raises a NullPointerException that
 * names that child's resource, so a returned binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

/**
 * 词库页面
 */
public final class FragmentVocabularyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVocabulary;

  @NonNull
  public final TextView tvNoVocabulary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and two of them are TextViews, so swapping tvNoVocabulary and tvTitle
   * here or in bind would still compile but mix up the fields.
   */
  private FragmentVocabularyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVocabulary,
      @NonNull TextView tvNoVocabulary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvVocabulary = rvVocabulary;
    this.tvNoVocabulary = tvNoVocabulary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment happens only through the addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabularyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and id keeps the last one tried. Example: if refreshLayout
    // is missing, id is R.id.refreshLayout at the break, and the three later IDs are never
    // checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view with this ID but of another class makes the cast throw ClassCastException instead
      // of taking the missing-ID path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_vocabulary;
      RecyclerView rvVocabulary = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvVocabulary == null) {
        break missingId;
      }

      id = R.id.tv_no_vocabulary;
      TextView tvNoVocabulary = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoVocabulary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null views.
      return new FragmentVocabularyBinding((ConstraintLayout) rootView, ivBack, refreshLayout,
          rvVocabulary, tvNoVocabulary, tvTitle);
    }
    // Resources.getResourceName gives the full package:type/entry name of the first missing ID,
    // and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
