/*
 * Shared holder whose target is used in one of two ways. As a refresh listener it treats target as
 * a VocabularyFragment and reloads that fragment's vocabulary list. As an RxJava consumer it
 * treats target as a Kotlin Function1 and hands each emitted value to
 * WatchSdkManager.invokeCallback.
 */
package com.selbedex.crabapple.iot.fragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;

import com.selbedex.crabapple.iot.viewmodel.VocabularyViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VocabularyRefreshHandler implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, Consumer {
    public final Object target;

    public VocabularyRefreshHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        VocabularyFragment vocabularyFragment = (VocabularyFragment) this.target;
        Intrinsics.checkNotNullParameter(vocabularyFragment, "this$0");
        Intrinsics.checkNotNullParameter(layout, "it");
        VocabularyViewModel viewModel = vocabularyFragment.getViewModel();
        BaseBundle args = vocabularyFragment.getArguments();
        String deviceId;
        // The device id comes from the fragment's arguments under device_id. Missing arguments or
        // a missing key fall back to an empty string, and getVocabularyList always receives true
        // as its first argument.
        if (args == null || (deviceId = args.getString("device_id")) == null) {
            deviceId = "";
        }
        viewModel.getVocabularyList(true, deviceId);
    }

    @Override
    public final void accept(Object obj) {
        WatchSdkManager.invokeCallback((Function1) this.target, obj);
    }
}
