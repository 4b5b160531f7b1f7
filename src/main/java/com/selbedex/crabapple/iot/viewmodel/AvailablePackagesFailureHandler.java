/*
 * Handles a failed load of orderable packages that was started by
 * TrafficViewModel.loadAvailableTrafficPackages, carrying the error text the repository reported.
 * It is launched on the main dispatcher. The coroutine runtime calls invoke, which builds a fresh
 * instance through create and runs invokeSuspend once; nothing in the body suspends, so it
 * finishes in that single call. It either publishes an empty package list or posts the message as
 * an error, and in both cases clears the shared loading flag.
 */
package com.selbedex.crabapple.iot.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;







@DebugMetadata(c = "com.selbedex.crabapple.iot.viewmodel.TrafficViewModel$loadAvailableTrafficPackages$1$onFailure$1", f = "TrafficViewModel.kt", l = {}, m = "invokeSuspend")
public final class AvailablePackagesFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Error text from the repository callback, compared against one specific reply to choose
    // between the empty-list branch and the error branch.
    public final String message;
    public final TrafficViewModel viewModel;

    public AvailablePackagesFailureHandler(TrafficViewModel trafficViewModel, String message, Continuation<? super AvailablePackagesFailureHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = trafficViewModel;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AvailablePackagesFailureHandler(this.viewModel, this.message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AvailablePackagesFailureHandler) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result; on a normal start the
        // argument is Unit, so this passes.
        ResultKt.throwOnFailure(result);
        // the "no orderable package found" reply means an empty list rather than an error
        if (Intrinsics.areEqual(this.message, "未查询到可订购的套餐")) {
            // setValue is allowed here because the launching code dispatches this coroutine on
            // Dispatchers.getMain(); observers of the package list see an empty list, and the
            // error field is left untouched.
            this.viewModel.getAvailableESimPackage().setValue(EmptyList.INSTANCE);
        } else {
            this.viewModel.getErrorMessage().postValue(this.message);
        }
        // Reached on both branches, so the loading state raised by loadAvailableTrafficPackages is
        // cleared after every failure.
        this.viewModel.isLoading().postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
