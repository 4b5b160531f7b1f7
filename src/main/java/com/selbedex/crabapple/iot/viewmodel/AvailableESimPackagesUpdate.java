/*
 * Coroutine body that publishes a loaded list of available eSIM packages to TrafficViewModel and
 * ends its loading state. invoke builds a fresh copy through create, carrying the same view model
 * and list, and then runs invokeSuspend at once with Unit. The body never suspends. Both updates
 * use postValue, which hands the value to the main thread, so any dispatcher can run this
 * coroutine.
 */
package com.selbedex.crabapple.iot.viewmodel;

import com.selbedex.crabapple.iot.model.AvailableESimPackage;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.selbedex.crabapple.iot.viewmodel.TrafficViewModel$loadAvailableTrafficPackages$1$onSuccess$1", f = "TrafficViewModel.kt", l = {}, m = "invokeSuspend")
public final class AvailableESimPackagesUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrafficViewModel viewModel;
    public final List<AvailableESimPackage> packages;

    public AvailableESimPackagesUpdate(TrafficViewModel trafficViewModel, List<AvailableESimPackage> list, Continuation<? super AvailableESimPackagesUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = trafficViewModel;
        this.packages = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AvailableESimPackagesUpdate(this.viewModel, this.packages, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailableESimPackagesUpdate) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before either LiveData is
        // touched.
        ResultKt.throwOnFailure(obj);
        TrafficViewModel trafficViewModel = this.viewModel;
        trafficViewModel.getAvailableESimPackage().postValue(this.packages);
        // Posted after the list, so observers get the packages queued before loading is turned
        // off.
        trafficViewModel.isLoading().postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
