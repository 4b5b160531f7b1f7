package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * One untyped target serves both interfaces, so it suits only one of them.
 */
public final class PlayerListenerBinder implements Consumer, ListenerSet.Event {
    public final Object target;

    public PlayerListenerBinder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // Here target must be a SimpleBasePlayer.State, or the cast throws ClassCastException.
        SimpleBasePlayer.p((SimpleBasePlayer.State) this.target, (Player.Listener) value);
    }

    @Override // Consumer
    public final void accept(Object value) {
        // Here the same field is cast to Function1.
        WatchSdkManager.invokeForPlayerListenerBinder((Function1) this.target, value);
    }
}
