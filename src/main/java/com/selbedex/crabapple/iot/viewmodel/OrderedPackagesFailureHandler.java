/*
 * Handles a failed load of already-ordered packages that was started by
 * TrafficViewModel.loadOrderedTrafficPackages, carrying the repository's error message. It is
 * launched on the main dispatcher. invoke builds a fresh copy through create and runs
 * invokeSuspend once, and nothing in it suspends. Every message, whatever its text, becomes an
 * error, and the ordered-package list keeps its last value. The loading flag is then cleared.
 */
package com.selbedex.crabapple.iot.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;





@DebugMetadata(c = "com.selbedex.crabapple.iot.viewmodel.TrafficViewModel$loadOrderedTrafficPackages$1$onFailure$1", f = "TrafficViewModel.kt", l = {}, m = "invokeSuspend")
public final class OrderedPackagesFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrafficViewModel viewModel;
    // Error text from the repository, published unchanged.
    public final String message;

    public OrderedPackagesFailureHandler(TrafficViewModel trafficViewModel, String message, Continuation<? super OrderedPackagesFailureHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = trafficViewModel;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OrderedPackagesFailureHandler(this.viewModel, this.message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OrderedPackagesFailureHandler) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the coroutine was resumed with a failure; a normal start passes Unit.
        ResultKt.throwOnFailure(result);
        this.viewModel.getErrorMessage().postValue(this.message);
        this.viewModel.isLoading().postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
