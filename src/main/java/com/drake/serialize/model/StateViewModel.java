/*
 * A ViewModel base that keeps the SavedStateHandle it is given, so subclasses can store values
 * through it. The handle can be replaced later, but never with null.
 */
package com.drake.serialize.model;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public class StateViewModel extends ViewModel {
    public StateViewModel(SavedStateHandle stateHandle) {
        Intrinsics.checkNotNullParameter(stateHandle, "stateHandle");
        this.stateHandle = stateHandle;
    }

    private SavedStateHandle stateHandle;

    public final SavedStateHandle getStateHandle() {
        return stateHandle;
    }

    public final void setStateHandle(SavedStateHandle stateHandle) { // 设置私有属性
        // The Kotlin check throws NullPointerException on null, naming the parameter <set-?>.
        Intrinsics.checkNotNullParameter(stateHandle, "<set-?>");
        this.stateHandle = stateHandle;
    }
}
