package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.huawei.hms.network.embedded.m9_2;
import com.huawei.hms.network.embedded.z8_2;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * There are three roles over one target: player state, m9_2 factory source, or Function1. Each path
 * casts it to its own type.
 */
public final class MediaSourceFactoryBinder implements Consumer, ListenerSet.Event, m9_2.b_2 {
    public final Object target;

    public MediaSourceFactoryBinder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // Here target must be a SimpleBasePlayer.State.
        SimpleBasePlayer.e((SimpleBasePlayer.State) this.target, (Player.Listener) value);
    }

    @Override // com.huawei.hms.network.embedded.m9_2.b_2
    public final m9_2 create(z8_2 source) {
        // Each create call passes source together with the stored m9_2 to m9_2.a.
        return m9_2.a((m9_2) this.target, source);
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForMediaSourceFactoryBinder((Function1) this.target, value);
    }
}
