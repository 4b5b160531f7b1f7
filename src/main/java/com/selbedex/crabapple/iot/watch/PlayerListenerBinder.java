package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import rc.d_2;

/**
 * One untyped target serves both interfaces, so it suits only one of them.
 */
public final class PlayerListenerBinder implements d_2, ListenerSet.Event {
    public final Object target;

    public PlayerListenerBinder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // Here target must be a SimpleBasePlayer.State, or the cast throws ClassCastException.
        SimpleBasePlayer.p((SimpleBasePlayer.State) this.target, (Player.Listener) value);
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        // Here the same field is cast to de.l_2.
        WatchSdkManager.invokeForPlayerListenerBinder((de.l_2) this.target, value);
    }
}
