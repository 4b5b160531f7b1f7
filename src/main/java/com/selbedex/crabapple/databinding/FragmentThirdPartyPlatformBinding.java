/*
 * Binds the third-party platform layout: a back button, a list layout, a description, a title and
 * five included rows, each with its own ItemThirdPartyPlatformBinding. bind checks nine ids in
 * field order. For each include, it first finds the included root as a plain View and then hands
 * it to ItemThirdPartyPlatformBinding.bind, so the nested bindings are built in the middle of the
 * outer scan. The first absent id ends the scan with an exception; otherwise the private
 * constructor receives all the results with the root cast to ConstraintLayout.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentThirdPartyPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * The five include fields share one binding type, so each exposes the same child fields; which
   * row a field refers to is decided only by the include id used in bind.
   */
  @NonNull
  public final ItemThirdPartyPlatformBinding includeNetease;

  @NonNull
  public final ItemThirdPartyPlatformBinding includeQqMusic;

  @NonNull
  public final ItemThirdPartyPlatformBinding includeSkyworth;

  @NonNull
  public final ItemThirdPartyPlatformBinding includeTcl;

  @NonNull
  public final ItemThirdPartyPlatformBinding includeXimalaya;

  @NonNull
  public final LinearLayout llPlatformList;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentThirdPartyPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ItemThirdPartyPlatformBinding includeNetease,
      @NonNull ItemThirdPartyPlatformBinding includeQqMusic,
      @NonNull ItemThirdPartyPlatformBinding includeSkyworth,
      @NonNull ItemThirdPartyPlatformBinding includeTcl,
      @NonNull ItemThirdPartyPlatformBinding includeXimalaya,
      @NonNull LinearLayout llPlatformList, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.includeNetease = includeNetease;
    this.includeQqMusic = includeQqMusic;
    this.includeSkyworth = includeSkyworth;
    this.includeTcl = includeTcl;
    this.includeXimalaya = includeXimalaya;
    this.llPlatformList = llPlatformList;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_third_party_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyPlatformBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // This layout uses camelCase ids for the back button and title (btnBack, tvTitle), unlike
      // the underscore ids such as tv_title in the other bindings, so R.id.tvTitle and
      // R.id.tv_title are separate resources.
      id = R.id.btnBack;
      Button btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.include_netease;
      // The include is looked up as a plain View because only its root is needed here; its inner
      // views are resolved by the nested bind call that follows.
      View includeNetease = ViewUtils.findDescendantById(id, rootView);
      if (includeNetease == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so any exception it throws leaves this
      // method at once and never reaches the missing-id message below.
      ItemThirdPartyPlatformBinding binding_includeNetease = ItemThirdPartyPlatformBinding.bind(includeNetease);

      id = R.id.include_qq_music;
      View includeQqMusic = ViewUtils.findDescendantById(id, rootView);
      if (includeQqMusic == null) {
        break missingId;
      }
      ItemThirdPartyPlatformBinding binding_includeQqMusic = ItemThirdPartyPlatformBinding.bind(includeQqMusic);

      id = R.id.include_skyworth;
      View includeSkyworth = ViewUtils.findDescendantById(id, rootView);
      if (includeSkyworth == null) {
        break missingId;
      }
      ItemThirdPartyPlatformBinding binding_includeSkyworth = ItemThirdPartyPlatformBinding.bind(includeSkyworth);

      id = R.id.include_tcl;
      View includeTcl = ViewUtils.findDescendantById(id, rootView);
      if (includeTcl == null) {
        break missingId;
      }
      ItemThirdPartyPlatformBinding binding_includeTcl = ItemThirdPartyPlatformBinding.bind(includeTcl);

      id = R.id.include_ximalaya;
      View includeXimalaya = ViewUtils.findDescendantById(id, rootView);
      if (includeXimalaya == null) {
        break missingId;
      }
      ItemThirdPartyPlatformBinding binding_includeXimalaya = ItemThirdPartyPlatformBinding.bind(includeXimalaya);

      // Worked case: if all five includes are found but ll_platform_list is absent, five nested
      // bindings have already been built and are dropped when the break fires.
      id = R.id.ll_platform_list;
      LinearLayout llPlatformList = ViewUtils.findDescendantById(id, rootView);
      if (llPlatformList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewUtils.findDescendantById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the include views, so callers reach each row's
      // children through the include fields without doing their own lookups.
      return new FragmentThirdPartyPlatformBinding((ConstraintLayout) rootView, btnBack,
          binding_includeNetease, binding_includeQqMusic, binding_includeSkyworth, binding_includeTcl,
          binding_includeXimalaya, llPlatformList, tvDescription, tvTitle);
    }
    // Converts the failing numeric id into its resource name so the message shows which of the
    // nine ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
