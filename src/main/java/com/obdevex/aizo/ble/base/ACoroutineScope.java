package com.obdevex.aizo.ble.base;

import c8.c_2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import oe.h1_2;
import oe.v1_2;

import te.r_2;

public final class ACoroutineScope implements CoroutineScope {
    @Override
    public CoroutineContext getCoroutineContext() {
        // The context is rebuilt on every call. The scope stores nothing between reads.
        v1_2 needJob = h1_2.a();
        return needJob.plus(r_2.a.I());
    }

    public final void cancleChildren(){
        CoroutineScope scope = this;
        c_2.d(scope.getCoroutineContext());
    }
}
