/*
 * Rx click consumer on a text view that opens the health chat screen by building a TheRouter
 * Navigator for the "/ai/health/chat" route and navigating from the health fragment's activity.
 */
package com.selbedex.crabapple.ai.fragment;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.therouter.router.interceptor.AutowiredParser;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedList;

import kotlin.Unit;

import com.therouter.router.Navigator;


public final class OpenChatConsumer<T> implements Consumer {
    public final Object view;
    public final AiHealthFragment fragment;

    public OpenChatConsumer(TextView textView, AiHealthFragment aiHealthFragment) {
        this.view = textView;
        this.fragment = aiHealthFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        TextView textView = (TextView) this.view;
        AiHealthFragment aiHealthFragment = this.fragment;
        // Reading the registry makes sure it is initialised before navigating.
        LinkedList<AutowiredParser> interceptors = com.therouter.TheRouter.getParserList();
        // requireActivity throws when the fragment is not attached, so a click delivered after
        // detach raises instead of navigating.
        new Navigator("/ai/health/chat").navigation(aiHealthFragment.requireActivity());
    }
}
