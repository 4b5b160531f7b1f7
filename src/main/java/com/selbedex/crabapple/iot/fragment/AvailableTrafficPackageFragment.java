/*
 * Shows the traffic packages available for the eid passed in the fragment arguments and lets the
 * user order one. The constructor sets up a lazily created TrafficViewModel owned by this
 * fragment. onViewReady asks it to load packages, and initObservers routes the package list,
 * loading state, error and order-success LiveData to observer classes. initViews binds an adapter
 * whose item callback submits an order. A successful commit reaches OrderCheckoutHandler through
 * LambdaObserver, which then navigates to checkout.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.TrafficPackageProvider;
import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.touch.TouchAreaUtils;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentBuyTrafficBinding;
import com.selbedex.crabapple.iot.model.AvailableESimPackage;
import com.selbedex.crabapple.iot.viewmodel.TrafficViewModel;




/**
 * 可用流量套餐列表
 */
public final class AvailableTrafficPackageFragment extends BaseFragment<FragmentBuyTrafficBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in initViews; any code that reads it before initViews runs sees null.
     */
    public TrafficPackageProvider trafficAdapter;
    /**
     * Resolved on the first getViewModel call. The view model is kept in this fragment's
     * ViewModelStore, so it outlives view recreation.
     */
    public final kotlin.Lazy viewModelDelegate;

    public final TrafficViewModel getViewModel() {
        return (TrafficViewModel) viewModelDelegate.getValue();
    }

    public AvailableTrafficPackageFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE mode resolves the owner without locking, so the first access is expected to happen
        // on a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(fragmentProvider));
        // The singleton is non-null, so the FactorySupplier branch below is never taken and
        // TrafficViewModelFactory always builds the view model.
        Function0 defaultFactory = DefaultTrafficFactory.INSTANCE;
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TrafficViewModel.class),
                new ViewModelStoreSupplier(ownerLazy),
                new CreationExtrasSupplier(ownerLazy),
                defaultFactory == null ? new FactorySupplier(this, ownerLazy) : defaultFactory
        );
    }

    @Override
    public FragmentBuyTrafficBinding createContentBinding(LayoutInflater inflater, FrameLayout parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentBuyTrafficBinding inflate = FragmentBuyTrafficBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onViewReady() {
        TrafficViewModel vm = getViewModel();
        // A missing arguments bundle, or a missing eid or supplier key, falls back to an empty
        // string, so loadAvailableTrafficPackages always receives non-null values.
        BaseBundle args = getArguments();
        String macRaw = (args != null) ? args.getString("eid") : null;
        String mac = (macRaw != null) ? macRaw : "";
        BaseBundle args2 = getArguments();
        String suppRaw = (args2 != null) ? args2.getString("supplier") : null;
        String supp = (suppRaw != null) ? suppRaw : "";
        vm.loadAvailableTrafficPackages(mac, supp);
    }

    /**
     * Each observer is bound to the view lifecycle owner, so LiveData stops delivering when the
     * view is destroyed and resumes on the new view.
     */
    @Override
    public void initObservers() {
        // 1) 套餐列表
        getViewModel().getAvailableESimPackage().observe(getViewLifecycleOwner(), new AvailableTrafficListObserver(this));

        // 2) 加载状态
        getViewModel().isLoading().observe(getViewLifecycleOwner(), new AvailableTrafficLoginObserver(this));

        // 3) 错误消息
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), new AvailableTrafficToastObserver());

        // 4) 提交订单成功
        getViewModel().getCommitOrderSuccess().observe(
                getViewLifecycleOwner(),
                new LambdaObserver(new OrderCheckoutHandler(this))
        );
    }

    @Override
    public void initViews() {
        // 适配器 & RecyclerView
        trafficAdapter = new TrafficPackageProvider(
                new Function1() {
                    @Override
                    public Object invoke(Object p1) {
                        // Tapping a package submits an order for it with the argument eid, or an
                        // empty string if there is none. The result comes back through
                        // getCommitOrderSuccess.
                        AvailableESimPackage pkg = (AvailableESimPackage) p1;
                        Intrinsics.checkNotNullParameter(pkg, "it");
                        TrafficViewModel vm = getViewModel();
                        BaseBundle args = getArguments();
                        String macRaw = (args != null) ? args.getString("eid") : null;
                        vm.submitOrder((macRaw != null) ? macRaw : "", pkg);
                        return Unit.INSTANCE;
                    }
                }
        );

        final RecyclerView recycler = ((FragmentBuyTrafficBinding) getBinding()).rvTrafficPackages;
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        TrafficPackageProvider adapter = trafficAdapter;
        // trafficAdapter was assigned just above, so the throwing branch only runs if that
        // assignment produced null.
        if (adapter != null) {
            recycler.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("trafficAdapter");
            throw null;
        }
    }

    @Override
    public void initListeners() {
        View back = ((FragmentBuyTrafficBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(back, "ivBack");
        // Enlarges the back icon's touch area using the arguments 15 and 15, so a tap slightly
        // outside the icon still counts.
        TouchAreaUtils.expandTouchArea(back, 15, 15);
        back.setOnClickListener(new ClickActionListener(0, this));

        ((FragmentBuyTrafficBinding) getBinding()).btnMyTrafficPackage.setOnClickListener(
                new TrafficPackageClickListener(this));
    }
}
