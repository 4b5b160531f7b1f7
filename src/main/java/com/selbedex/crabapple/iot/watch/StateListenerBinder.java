package com.selbedex.crabapple.iot.watch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import rc.d_2;

/**
 * One untyped target serves both interfaces. It must match whichever method is called, because
 * each one casts it differently.
 */
public final class StateListenerBinder implements d_2, ListenerSet.Event {
    public final Object target;

    public StateListenerBinder(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        // Here target must be a SimpleBasePlayer.State, or the cast throws ClassCastException.
        SimpleBasePlayer.X((SimpleBasePlayer.State) this.target, (Player.Listener) value);
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        // Here target is cast to de.l_2 instead.
        WatchSdkManager.invokeForStateListenerBinder((de.l_2) this.target, value);
    }
}
