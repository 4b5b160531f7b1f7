package com.selbedex.crabapple.ai.fragment;

import android.widget.TextView;

import intrinsics.n_2;

import interceptor.RouteInterceptor;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.LinkedList;

import app.cast.s_2;

import app.device2.RouteBuilder;

import routing.RouteRegistry;

/**
 * Opens the health chat screen when the text view is clicked.
 */
public final class OpenChatConsumer<T> implements Consumer {
    public final Object view;
    public final AiHealthFragment fragment;

    public OpenChatConsumer(TextView textView, AiHealthFragment aiHealthFragment) {
        this.view = textView;
        this.fragment = aiHealthFragment;
    }

    @Override
    public final void accept(Object obj) {
        n_2.g((s_2) obj, "it");
        TextView textView = (TextView) this.view;
        AiHealthFragment aiHealthFragment = this.fragment;
        // Reading the registry makes sure it is initialised before navigating.
        LinkedList<RouteInterceptor> interceptors = RouteRegistry.interceptors;
        // requireActivity throws if the fragment is detached, so this must only run while it is
        // attached.
        RouteBuilder.launch(new RouteBuilder("/ai/health/chat"), aiHealthFragment.requireActivity(), 2);
    }
}
