/*
 * Hosts the product detail screen. It reads a product id from the launching intent, finishes with
 * a toast when the id is missing or empty, and otherwise shows a ProductDetailFragment for that
 * id. Two ViewModels are created lazily through ViewModelLazy from supplier objects bound to this
 * activity, so each lives in the activity's ViewModelStore. Addresses are loaded only when the
 * session holds none, and product error messages appear as toasts.
 */
package com.selbedex.crabapple.shop.activity;


import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.mine.viewmodel.AddressViewModel;
import com.selbedex.crabapple.shop.fragment.ProductDetailFragment;
import com.selbedex.crabapple.shop.viewmodel.ProductDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import user.session.UserSession;

import app.ui.ToastUtils;

import java.util.Collection;

public final class ProductDetailActivity extends BaseActivity {
  public final ViewModelLazy productViewModel;
  public final ViewModelLazy addressViewModel;

  public ProductDetailActivity() {
    // DefaultShopStateFactory.INSTANCE is assigned at class initialization, so the product
    // ViewModel is built with a new ViewModelFactory rather than the activity's default factory.
    Function0 productFactory = DefaultShopStateFactory.INSTANCE != null
        ? DefaultShopStateFactory.INSTANCE
        : new ProductViewModelFactorySupplier(this);
    this.productViewModel = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(ProductDetailViewModel.class),
        new ProductViewModelStoreSupplier(this),
        productFactory,
        new ProductCreationExtrasSupplier(this));

    // The address ViewModel, by contrast, uses the activity's default factory.
    AddressViewModelFactorySupplier addressFactory = new AddressViewModelFactorySupplier(this);
    this.addressViewModel = new ViewModelLazy(
        Reflection.getOrCreateKotlinClass(AddressViewModel.class),
        new AddressViewModelStoreSupplier(this),
        addressFactory,
        new AddressCreationExtrasSupplier(this));
  }

  @Override
  public final ViewBinding createBinding() {
    ActivityContainerBinding inflated = ActivityContainerBinding.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
    return inflated;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String productId = this.getIntent().getStringExtra("product_id");
    // A null id and an empty id both end the screen. The return also skips the fragment setup and
    // the error observer below.
    if (productId == null || productId.length() == 0) {
      ToastUtils.show2(ToastUtils.INSTANCE, "\u5546\u54c1ID\u4e3a\u7a7a");
      this.finish();
      return;
    } else {
      UserSession.INSTANCE.getClass();
      Collection<Address> addresses = (Collection) UserSession.addresses;
      // A null or empty session list triggers loading. This is the first access to the address
      // ViewModel, so it is created here.
      if (addresses == null || addresses.isEmpty()) {
        ((AddressViewModel) this.addressViewModel.getValue()).loadAddressList();
      }

      Fragment fragment = new ProductDetailFragment();
      Bundle arguments = new Bundle();
      arguments.putString("product_id", productId);
      // The product argument is set to null, leaving only the id to identify the product.
      arguments.putParcelable("product", null);
      fragment.setArguments(arguments);
      FragmentManager fm = this.getSupportFragmentManager();

      FragmentTransaction transaction = fm.beginTransaction();
      transaction.replace(R.id.fragment_container, fragment);
      transaction.commit();
    }

    ((ProductDetailViewModel) this.productViewModel.getValue()).getErrorMessage().observe(this, new FunctionObserver(ErrorToastAction.INSTANCE));
  }
}
