/*
 * Shows the shop home screen: a banner carousel, a four-column category grid and a two-column hot
 * product grid, all fed by a ContentViewModel. The constructor wires a lazily created view model
 * from shared owner, store, extras and factory providers. onViewReady asks it to load data, and
 * initObservers attaches handlers to its three lists so each section is rebuilt whenever its list
 * changes. Banner auto-play is stopped on pause and restarted on resume only if enabled.
 */
package com.selbedex.crabapple.shop.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import shop.adapter.CategoryAdapter;
import shop.adapter.ProductAdapter;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentContentBinding;
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel;
import com.selbedex.crabapple.shop.widget.BannerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.shop.ui2.ShopSearchClickListener;

import app.ui.GridSpacingDecoration;
import app.ui.ViewUtils;

public final class ShopFragment extends BaseFragment<FragmentContentBinding> {
    
    public static final int DEFAULT_POSITION = 0;
    public final ViewModelLazy viewModel;

    public ShopFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE skips locking, so the owner lookup assumes a single thread. The store, extras and
        // factory providers share this one lazy so they resolve one owner.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ContentViewModel.class);
        StoreProvider storeProvider = new StoreProvider(lazyOwner);
        ExtrasProvider extrasProvider = new ExtrasProvider(lazyOwner);
        // The shared initializer is non-null, so the content view model is built by a new
        // ViewModelFactory.
        Function0 factoryProducer = ViewModelInitializer.INSTANCE;
        // Without a factory producer the owner's default factory is used
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass, storeProvider, extrasProvider, factoryProducer == null ? new FactoryProvider(this, lazyOwner) : factoryProducer);
    }

    
    /**
     * Inflates with the container's layout parameters but without attaching, leaving the view to
     * be added by the caller; a null inflater throws.
     */
    @Override
    public final FragmentContentBinding createContentBinding(LayoutInflater layoutInflater, FrameLayout container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return FragmentContentBinding.inflate(layoutInflater, container, false);
    }

        
    /**
     * The first getValue creates and caches the view model, then loadData starts filling the lists
     * observed below.
     */
    @Override
    public final void onViewReady() {
        ((ContentViewModel) this.viewModel.getValue()).loadData();
    }

        
    /**
     * Observers are bound to the view lifecycle, so they are dropped when the view is destroyed
     * and must be registered while a view exists.
     */
    @Override
    public final void initObservers() {
        final class BannerHandler extends Lambda implements Function1 {
            public BannerHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                // Each change of the banner list hands the whole new list to the banner view.
                BannerView bannerView = ShopFragment.bindingOf(ShopFragment.this).bannerView;
                bannerView.setBannerData(list);
                return Unit.INSTANCE;
            }
        }
        final class CategoryHandler extends Lambda implements Function1 {
            public CategoryHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                ShopFragment fragment = ShopFragment.this;
                RecyclerView rvCategory = ShopFragment.bindingOf(fragment).rvCategory;
                Context context = fragment.requireContext();
                // Each emission installs a new four-column layout manager and a new adapter over
                // the emitted list, replacing the previous ones.
                rvCategory.setLayoutManager(new GridLayoutManager(context, 4));
                fragment.getBinding().rvCategory.setAdapter(new CategoryAdapter(list));
                RecyclerView spacedCategory = fragment.getBinding().rvCategory;
                int spacing = ViewUtils.dpToPx(24);
                ViewUtils.dpToPx(24);
                // The spacing decoration is added only once; without the count check, every new
                // category list would stack another decoration on the grid.
                if (spacedCategory.getItemDecorationCount() == 0) spacedCategory.addItemDecoration(new GridSpacingDecoration(4, spacing));
                fragment.getBinding().rvCategory.setHasFixedSize(true);
                return Unit.INSTANCE;
            }
        }
        final class HotProductHandler extends Lambda implements Function1 {
            public HotProductHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                ShopFragment fragment = ShopFragment.this;
                RecyclerView rvHotProducts = ShopFragment.bindingOf(fragment).rvHotProducts;
                Context context = fragment.requireContext();
                // Same pattern as the categories, with two columns and 14 dp spacing but without
                // setHasFixedSize.
                rvHotProducts.setLayoutManager(new GridLayoutManager(context, 2));
                fragment.getBinding().rvHotProducts.setAdapter(new ProductAdapter(list));
                RecyclerView spacedHotProducts = fragment.getBinding().rvHotProducts;
                int spacing = ViewUtils.dpToPx(14);
                ViewUtils.dpToPx(14);
                if (spacedHotProducts.getItemDecorationCount() == 0) spacedHotProducts.addItemDecoration(new GridSpacingDecoration(2, spacing));
                return Unit.INSTANCE;
            }
        }
        ((ContentViewModel) this.viewModel.getValue()).getBannerList().observe(getViewLifecycleOwner(), new FunctionObserver(new BannerHandler()));
        ((ContentViewModel) this.viewModel.getValue()).getCategoryList().observe(getViewLifecycleOwner(), new FunctionObserver(new CategoryHandler()));
        ((ContentViewModel) this.viewModel.getValue()).getHotProductList().observe(getViewLifecycleOwner(), new FunctionObserver(new HotProductHandler()));
    }

        
    @Override
    public final void initListeners() {
        getBinding().etSearch.setOnClickListener(new ShopSearchClickListener(0, this));
    }

        
    @Override
    public final void onPause() {
        super.onPause();
        // Auto-play is stopped unconditionally so the banner does not keep scrolling while the
        // fragment is paused.
        getBinding().bannerView.stopAutoPlay();
    }

        
    @Override
    public final void onResume() {
        super.onResume();
        BannerView bannerView = getBinding().bannerView;
        // Playback restarts only when the banner's autoPlay flag is set, so a banner configured
        // without auto-play stays still.
        if (bannerView.autoPlay) {
            bannerView.startAutoPlay();
        }
    }

    
    /**
     * Static accessor that the local handler classes use to reach the binding; it returns the same
     * object as getBinding.
     */
    public static final FragmentContentBinding bindingOf(ShopFragment shopFragment) {
        return shopFragment.getBinding();
    }
}
