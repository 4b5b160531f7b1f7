/*
 * Collects the views of the fragment_search layout into one object. The views are a search field,
 * back, search and setting images, a title bar, a related-products container, three lists for hot
 * searches, recommendations and results, and their labels. inflate builds the tree from the layout
 * and hands its root to bind. bind looks up thirteen required ids in a fixed order and either
 * returns a binding holding them or throws, naming the first id it could not find. The fields are
 * final, so a binding always reflects the one tree it was built from.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Unlike the other root views, this one is typed LinearLayout; bind casts the given view to it,
   * so the layout's top element must be a LinearLayout or binding throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final EditText etSearch;

  public final ImageView ivBack;

  public final ImageView ivSearchIcon;

  public final ImageView ivSetting;

  /**
   * Typed ConstraintLayout despite the ll prefix, because bind casts the view found for ll_title
   * to ConstraintLayout and would throw if it were another type.
   */
  public final ConstraintLayout llTitle;

  public final LinearLayout relatedProductsContainer;

  public final RecyclerView rvHotSearches;

  public final RecyclerView rvRecommendedProducts;

  public final RecyclerView rvSearchResults;

  public final TextView tvHotSearches;

  public final TextView tvRecommendedProducts;

  public final TextView tvSearch;

  public final TextView tvTitle;

  /**
   * Private, so that only bind, after confirming all thirteen views are non-null, can call it; the
   * three RecyclerView parameters share a type, so their order in the call matters.
   */
  private FragmentSearchBinding(LinearLayout rootView, EditText etSearch,
      ImageView ivBack, ImageView ivSearchIcon, ImageView ivSetting,
      ConstraintLayout llTitle, LinearLayout relatedProductsContainer,
      RecyclerView rvHotSearches, RecyclerView rvRecommendedProducts,
      RecyclerView rvSearchResults, TextView tvHotSearches,
      TextView tvRecommendedProducts, TextView tvSearch,
      TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSetting = ivSetting;
    this.llTitle = llTitle;
    this.relatedProductsContainer = relatedProductsContainer;
    this.rvHotSearches = rvHotSearches;
    this.rvRecommendedProducts = rvRecommendedProducts;
    this.rvSearchResults = rvSearchResults;
    this.tvHotSearches = tvHotSearches;
    this.tvRecommendedProducts = tvRecommendedProducts;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the view originally passed to bind, already typed as LinearLayout.
    return rootView;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the root's layout attributes become LayoutParams while still
    // returning the new root instead of parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Attaches manually after inflation; a true flag with a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of this layout; a root from another layout fails either at a lookup or at
   * the final LinearLayout cast.
   */
  public static FragmentSearchBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break leaves this block with id holding the failed lookup, skipping the constructor;
    // returning from inside it happens only when every lookup succeeds.
    missingId: {
      // id is set before each lookup; e.g. if et_search is present but iv_back is not, the
      // exception names iv_back.
      id = R.id.et_search;
      EditText etSearch = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.related_products_container;
      LinearLayout relatedProductsContainer = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (relatedProductsContainer == null) {
        break missingId;
      }

      id = R.id.rv_hot_searches;
      RecyclerView rvHotSearches = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvHotSearches == null) {
        break missingId;
      }

      id = R.id.rv_recommended_products;
      RecyclerView rvRecommendedProducts = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_hot_searches;
      TextView tvHotSearches = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHotSearches == null) {
        break missingId;
      }

      id = R.id.tv_recommended_products;
      TextView tvRecommendedProducts = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the arguments follow the constructor
      // order.
      return new FragmentSearchBinding((LinearLayout) rootView, etSearch, ivBack, ivSearchIcon,
          ivSetting, llTitle, relatedProductsContainer, rvHotSearches, rvRecommendedProducts,
          rvSearchResults, tvHotSearches, tvRecommendedProducts, tvSearch, tvTitle);
    }
    // Converts the failing numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
