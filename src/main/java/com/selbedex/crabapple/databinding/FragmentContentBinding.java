/*
 * Keeps typed references to the five child views of the content layout, which include a
 * BannerView, a LinearLayout and two RecyclerViews. The inflate overloads create the tree and
 * delegate to bind, which looks up each child by id, casts it, and passes all of them to the
 * private constructor at once. bind either returns a complete binding or throws, so every public
 * field is non-null once an instance exists.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.widget.BannerView;

import app.sidesheet.ViewUtils;

public final class FragmentContentBinding implements ViewBinding {
  /**
   * bind requires the given root to be a LinearLayout; any other type fails at the cast there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * Declared as TextView, so bind accepts any TextView subclass at this id, and callers see only
   * the TextView API through this field.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvHotProducts;

  private FragmentContentBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView bannerView, @NonNull LinearLayout categoryContainer,
      @NonNull TextView etSearch, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvHotProducts) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.categoryContainer = categoryContainer;
    this.etSearch = etSearch;
    this.rvCategory = rvCategory;
    this.rvHotProducts = rvHotProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when attaching is requested; addView then places it as
    // the parent's last child.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order banner_view, category_container, et_search, rv_category,
    // rv_hot_products. The first absent id stops the scan and stays in id for the error below.
    missingId: {
      id = R.id.banner_view;
      BannerView bannerView = (BannerView) ViewUtils.findDescendantById(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.category_container;
      LinearLayout categoryContainer = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextView etSearch = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_hot_products;
      RecyclerView rvHotProducts = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvHotProducts == null) {
        break missingId;
      }

      return new FragmentContentBinding((LinearLayout) rootView, bannerView, categoryContainer,
          etSearch, rvCategory, rvHotProducts);
    }
    // getResourceName yields a package:type/entry string, so the message names the missing view by
    // its layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
