/*
 * Rx click consumer that calls the session fragment's toggleRecording for every event it receives,
 * so each emission flips recording once.
 */
package com.selbedex.crabapple.ai.fragment;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class ClickConsumer<T> implements Consumer {
    public final Object view;
    public final AiNoteSessionFragment fragment;

    public ClickConsumer(ImageView imageView, AiNoteSessionFragment aiNoteSessionFragment) {
        this.view = imageView;
        this.fragment = aiNoteSessionFragment;
    }

    @Override
    public final void accept(Object obj) {
        // The event must be a non-null Unit; any other value fails the cast or the null check
        // before the fragment is reached.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View imageView = (View) this.view;
        this.fragment.toggleRecording();
    }
}
