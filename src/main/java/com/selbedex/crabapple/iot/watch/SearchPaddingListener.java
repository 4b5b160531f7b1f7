package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

import androidx.core.view.WindowInsetsCompat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;


/**
 * One untyped target covers three roles: player state, SearchView padding and Function1. Each path
 * casts it to its own type.
 */
public final class SearchPaddingListener implements Consumer, ListenerSet.Event, com.google.android.material.internal.a0_2.b_2 {
    public final Object target;

    public SearchPaddingListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object value) {
        SimpleBasePlayer.k((SimpleBasePlayer.State) this.target, (Player.Listener) value);
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForSearchPaddingListener((Function1) this.target, value);
    }

    @Override // com.google.android.material.internal.a0_2.b_2
    public final WindowInsetsCompat a(View view, WindowInsetsCompat insets, com.google.android.material.internal.a0_2.c_2 padding) {
        // Padding is applied to the SearchView's h_3 view, not to the view passed in.
        View paddedView = ((SearchView) this.target).h_3;
        // In a reversed layout the start and end paddings swap sides.
        boolean reversed = com.google.android.material.internal.a0_2.f(paddedView);
        // E.g. with padding a=8 and c=16, normal gives left 8 and right 16, while reversed gives
        // left 16 and right 8.
        int leftPadding = reversed ? padding.c : padding.a;
        int rightPadding = reversed ? padding.a : padding.c;
        // insets.c() adds to the left side and insets.d() to the right. Top and bottom keep
        // padding.b and padding.d with no inset added.
        paddedView.setPadding(insets.c() + leftPadding, padding.b, insets.d() + rightPadding, padding.d);
        return insets;
    }
}
