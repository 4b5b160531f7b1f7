package com.obdevex.aizo.ble.base;

import kotlinx.coroutines.CompletableJob;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;


public final class ACoroutineScope implements CoroutineScope {
    private final CompletableJob needJob = JobKt.Job((Job) null);

    @Override
    public CoroutineContext getCoroutineContext() {
        // The context is rebuilt on every call around one parent job kept by the scope.
        return needJob.plus(Dispatchers.getMain().getImmediate());
    }

    public final void cancleChildren(){
        CoroutineScope scope = this;
        JobKt.cancelChildren(scope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
    }
}
