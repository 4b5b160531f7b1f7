/*
 * Loads eSIM data packages for a device identified by eid and supplier, both those that can be
 * ordered and those already ordered, and submits an order for a chosen package. Each call raises
 * the shared isLoading flag and hands a ResultCallback to TrafficApi. The two list queries do not
 * change LiveData in their callbacks. Instead they launch a coroutine in viewModelScope on the
 * main dispatcher with the result or the message; the failure handlers post the error and clear
 * loading. submitOrder posts straight from its callback and reports success through
 * commitOrderSuccess.
 */
package com.selbedex.crabapple.iot.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.selbedex.crabapple.iot.model.AvailableESimPackage;
import com.selbedex.crabapple.iot.model.OrderedESimPackage;
import com.selbedex.crabapple.shop.model.SubmitOrder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.health.callbacks.TrafficApi;
import app.login.network.ResultCallback;
import app.ui2.OneShotLiveData;


import java.util.List;




import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

public final class TrafficViewModel extends ViewModel {
    private final MutableLiveData<List<AvailableESimPackage>> availableESimPackage;
    /**
     * Pairs the server's order with the package passed to submitOrder, so observers receive both
     * without tracking which package was chosen.
     */
    private final OneShotLiveData<Pair<SubmitOrder, AvailableESimPackage>> commitOrderSuccess;
    private final MutableLiveData<String> errorMessage;
    /**
     * Shared by all three operations: set true when a request starts, and cleared by whichever
     * result handling runs.
     */
    private final MutableLiveData<Boolean> isLoading;
    private final MutableLiveData<List<OrderedESimPackage>> orderedESimPackage;
    private final TrafficApi trafficRepository;

    public TrafficViewModel(TrafficApi trafficRepository) {
        Intrinsics.checkNotNullParameter(trafficRepository, "trafficRepository");
        this.trafficRepository = trafficRepository;
        this.availableESimPackage = new MutableLiveData<>();
        this.orderedESimPackage = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.commitOrderSuccess = new OneShotLiveData<>();
    }

    public final MutableLiveData<List<AvailableESimPackage>> getAvailableESimPackage() {
        return this.availableESimPackage;
    }

    public final MutableLiveData<List<OrderedESimPackage>> getOrderedESimPackage() {
        return this.orderedESimPackage;
    }

    public final MutableLiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final OneShotLiveData<Pair<SubmitOrder, AvailableESimPackage>> getCommitOrderSuccess() {
        return this.commitOrderSuccess;
    }

    public final void loadAvailableTrafficPackages(String eid, String supplier) {
        Intrinsics.checkNotNullParameter(eid, "eid");
        Intrinsics.checkNotNullParameter(supplier, "supplier");
        // Posted, so callers on any thread may start a load; it is applied on the next main-thread
        // pass.
        this.isLoading.postValue(Boolean.TRUE);
        this.trafficRepository.queryEsimPackages(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List packages = (List) data;
                // A null list throws here, before any coroutine is launched, so loading stays true
                // in that case.
                Intrinsics.checkNotNullParameter(packages, "data");
                TrafficViewModel trafficViewModel = TrafficViewModel.this;
                CoroutineScope scope = ViewModelKt.getViewModelScope(trafficViewModel);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The lambda is built with a null continuation; launch calls invoke, which calls
                // create with the real continuation, and Dispatchers.getMain() runs the body on
                // the main thread.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AvailableESimPackagesUpdate(trafficViewModel, packages, null));
            }

            @Override
            public void onError(int errorCode, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                TrafficViewModel trafficViewModel = TrafficViewModel.this;
                CoroutineScope scope = ViewModelKt.getViewModelScope(trafficViewModel);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Failures also hop to the main thread, which lets the handler publish the
                // empty-list case with setValue.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AvailablePackagesFailureHandler(trafficViewModel, message, null));
            }
        }, eid, supplier);
    }

    public final void loadOrderedTrafficPackages(String eid, String supplier) {
        Intrinsics.checkNotNullParameter(eid, "eid");
        Intrinsics.checkNotNullParameter(supplier, "supplier");
        // Same loading flag as the other queries, so a finishing query can clear it while this one
        // is still running.
        this.isLoading.postValue(Boolean.TRUE);
        this.trafficRepository.queryOrderedPackages(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List packages = (List) data;
                Intrinsics.checkNotNullParameter(packages, "data");
                TrafficViewModel trafficViewModel = TrafficViewModel.this;
                CoroutineScope scope = ViewModelKt.getViewModelScope(trafficViewModel);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OrderedESimPackagesUpdate(trafficViewModel, packages, null));
            }

            @Override
            public void onError(int errorCode, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                TrafficViewModel trafficViewModel = TrafficViewModel.this;
                CoroutineScope scope = ViewModelKt.getViewModelScope(trafficViewModel);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Every failure here becomes an error message, and the previously published
                // ordered list stays as it was.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OrderedPackagesFailureHandler(trafficViewModel, message, null));
            }
        }, eid, supplier);
    }

    public final void submitOrder(String eid, AvailableESimPackage simPackage) {
        Intrinsics.checkNotNullParameter(eid, "eid");
        Intrinsics.checkNotNullParameter(simPackage, "simPackage");
        this.isLoading.postValue(Boolean.TRUE);
        // simPackage is captured by the callback, so success can pair it with the order the server
        // returned.
        this.trafficRepository.submitEsimOrder(eid, simPackage, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                SubmitOrder order = (SubmitOrder) data;
                Intrinsics.checkNotNullParameter(order, "data");
                // Unlike the list queries, this callback posts directly without a coroutine, so it
                // works from any callback thread and is not cancelled with the ViewModel.
                isLoading().postValue(Boolean.FALSE);
                getCommitOrderSuccess().postValue(new Pair<>(order, simPackage));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                isLoading().postValue(Boolean.FALSE);
                getErrorMessage().postValue(errorMsg);
            }
        });
    }
}
