/*
 * One class serving three unrelated callback roles, each casting delegate to the type its role
 * needs. As an Rx Consumer it forwards values to a Kotlin function through WatchSdkManager. As a
 * load-more listener it fetches the next vocabulary page, and as an ExoPlayer adaptive factory it
 * builds a random track selection. An instance must get a delegate that matches the role it is
 * used in, or the cast throws ClassCastException.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;

import com.selbedex.crabapple.iot.viewmodel.VocabularyViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class DelegatingCallback implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, Consumer, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    /**
     * The field is typed Object because its real type depends on the role: a Function1 for accept
     * and a VocabularyFragment for onLoadMore.
     */
    public final Object delegate;

    public DelegatingCallback(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object o) {
        WatchSdkManager.forwardResult((Function1) this.delegate, o);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        VocabularyFragment fragment = (VocabularyFragment) this.delegate;
        VocabularyViewModel model = fragment.getViewModel();
        BaseBundle arguments = fragment.getArguments();
        String deviceId;
        // Missing arguments and a missing device_id both fall back to an empty string, so the
        // request still runs.
        if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
            deviceId = "";
        }
        model.getVocabularyList(false, deviceId);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // This method ignores delegate and creates a new Random for each call.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, new java.util.Random());
    }
}
