/*
 * Container screen that inflates the shared container layout and places a new SearchFragment in
 * its fragment container.
 */
package com.selbedex.crabapple.shop.activity;


import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.shop.fragment.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchActivity extends BaseActivity {

  @Override
  public final ViewBinding createBinding() {
    // Uses the same container binding as ProductDetailActivity.
    ActivityContainerBinding inflated = ActivityContainerBinding.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
    return inflated;
  }

  @Override
  public final void initData() {
    FragmentManager fm = this.getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    // replace removes any fragment already in the container, so each initData call leaves one
    // fresh SearchFragment. commit schedules the change rather than running it immediately.
    transaction.replace(R.id.fragment_container, new SearchFragment());
    transaction.commit();
  }
}
